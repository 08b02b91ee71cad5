// Plain stand-in for the host messenger's class of this name: the host's shared threads.
package com.tencent.mobileqq.app;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static HandlerThread newHandlerThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    /** Runs the job on a background thread; type, callback and canAutoRetrieve are not used. */
    public static void post(Runnable job, int type, Object callback, boolean canAutoRetrieve) {
        POOL.execute(job);
    }
}
