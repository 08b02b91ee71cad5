// Plain stand-in for the host messenger's class of this name: the server's time in seconds.
package com.tencent.mobileqq.service.message;

import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class MessageCache {
    public static long a() {
        return getTimeInSeconds();
    }

    public static long getTimeInSeconds() {
        return NetConnInfoCenter.getServerTime();
    }
}
