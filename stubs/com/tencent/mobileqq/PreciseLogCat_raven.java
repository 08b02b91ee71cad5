// Plain stand-in for the host messenger's class of this name: a trace logger. The strings it gets
// are logged exactly as given; nothing is decoded.
package com.tencent.mobileqq;

import android.util.Log;

public class PreciseLogCat_raven {
    private static final String TAG = "PreciseLogCat";
    private static final PreciseLogCat_raven INSTANCE = new PreciseLogCat_raven();

    public static PreciseLogCat_raven getInstance() {
        return INSTANCE;
    }

    public static PreciseLogCat_raven a() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.v(TAG, msg);
    }

    public void log(Object owner, String msg) {
        Log.v(TAG, owner.getClass().getName() + " " + msg);
    }

    public void a(Object owner, String msg) {
        log(owner, msg);
    }
}
