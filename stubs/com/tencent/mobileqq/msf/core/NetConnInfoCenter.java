// Plain stand-in for the host messenger's class: the server's clock. Here the server is the
// in-process backend replacement, so its clock is this device's.
package com.tencent.mobileqq.msf.core;

public class NetConnInfoCenter {
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
