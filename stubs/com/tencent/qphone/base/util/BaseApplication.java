// Plain stand-in for the host messenger's class of this name: the host's Application, reachable
// statically once it exists.
package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    protected static BaseApplication context;

    public BaseApplication() {
        context = this;
    }

    public static BaseApplication getContext() {
        return context;
    }
}
