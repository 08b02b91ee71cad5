package com.sydatra.base;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mobileqq.app.ThreadManager;

/* Runs tasks on a dedicated database thread. */
public class DingdongThreadService extends ThreadManager {
    private static final String DB_THREAD_NAME = "DingdongDBThread";
    private static Handler handler = null;
    
    /**
     * The database thread is created on first post and reused afterwards, so all runnables run one
     * at a time, in posting order, on that single thread.
     */
    public static synchronized void postToDbThread(Runnable runnable) {
        if (handler == null) {
            // create the database thread and get the handler of its looper
            HandlerThread dbThread = newHandlerThread(DB_THREAD_NAME, 0);
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive.
            dbThread.start();
            handler = new Handler(dbThread.getLooper());
        }
        handler.post(runnable);
    }
}
