package unnamed;

import android.os.Bundle;

import com.sydatra.manager.DingdongIpcManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An asynchronous IPC request waiting for its reply: the request, its callback and the time after
 * which it counts as timed out.
 */
public class PendingCall {
    final DingdongIpcManager manager;
    public final Bundle request;
    public final AtomicReference<DingdongIpcManager.IpcCallback> callbackRef;
    public final long expireMillis;

    public PendingCall(DingdongIpcManager manager, Bundle request, DingdongIpcManager.IpcCallback callback, long timeoutMillis) {
        this.manager = manager;
        this.request = request;
        this.callbackRef = new AtomicReference<DingdongIpcManager.IpcCallback>(callback);
        this.expireMillis = System.currentTimeMillis() + timeoutMillis;
    }
}
