// Plain stand-in for the host messenger's class of this name: writes to android.util.Log.
package com.tencent.qphone.base.util;

import android.util.Log;

public class QLog {
    public static final int CLR = 2;

    public static boolean isColorLevel() {
        return true;
    }

    public static boolean isDevelopLevel() {
        return Log.isLoggable("QLog", Log.DEBUG);
    }

    public static void d(String tag, int level, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, int level, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, int level, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, int level, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
