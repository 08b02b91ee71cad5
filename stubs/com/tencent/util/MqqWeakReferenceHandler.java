// Plain stand-in for the host messenger's class of this name: a main-thread Handler that holds
// its callback weakly, so it does not keep the callback's owner alive.
package com.tencent.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MqqWeakReferenceHandler extends Handler {
    private final WeakReference<Handler.Callback> callback;

    public MqqWeakReferenceHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<Handler.Callback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback cb = callback.get();
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }
}
