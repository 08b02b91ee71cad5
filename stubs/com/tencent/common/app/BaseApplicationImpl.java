// Plain stand-in for the host messenger's class of this name: the host application, holding the
// runtime that was last created for it and the shared image cache.
package com.tencent.common.app;

import android.support.v4.util.MQLruCache;

import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;

public class BaseApplicationImpl extends BaseApplication {
    public static BaseApplicationImpl appContext;
    /** Size of the shared image cache. */
    public static int a;
    /** The shared image cache. */
    public static MQLruCache<String, Object> a_2;

    private AppRuntime runtime;

    public BaseApplicationImpl() {
        appContext = this;
    }

    public static BaseApplicationImpl getApplication() {
        return appContext;
    }

    public AppRuntime getRuntime() {
        return runtime;
    }

    public void setRuntime(AppRuntime runtime) {
        this.runtime = runtime;
    }
}
