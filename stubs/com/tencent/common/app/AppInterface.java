// Plain stand-in for the host messenger's class of this name: a runtime that belongs to a
// process of the host application.
package com.tencent.common.app;

import mqq.app.AppRuntime;

public class AppInterface extends AppRuntime {
    protected BaseApplicationImpl a;

    /** The process name is not needed here: the plug-in and the host share this process. */
    public AppInterface(BaseApplicationImpl application, String processName) {
        super(application);
        this.a = application;
    }
}
