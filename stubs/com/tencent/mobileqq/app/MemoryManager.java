// Plain stand-in for the host messenger's class of this name: memory figures of this process.
package com.tencent.mobileqq.app;

public class MemoryManager {
    /** The most memory this process may use, in bytes. */
    public static long a() {
        return Runtime.getRuntime().maxMemory();
    }
}
