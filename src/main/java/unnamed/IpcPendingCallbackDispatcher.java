/*
 * Empties the sender's pending-request queue and hands each request's bundle to its own callback.
 * The queue is copied into an array and cleared while holding the sender's monitor. The callbacks
 * run only after that lock is released, so a callback that calls back into the sender does not run
 * inside it.
 */
package unnamed;

import com.sydatra.ipc.DingdongIpcSender;

public class IpcPendingCallbackDispatcher implements Runnable {

    final DingdongIpcSender sender;

    public IpcPendingCallbackDispatcher(DingdongIpcSender scheduleIPCSender) {
        this.sender = scheduleIPCSender;
    }

    @Override
    public void run() {
        DingdongIpcSender.PendingRequest[] requests = null;
        synchronized (this.sender) {
            if (!DingdongIpcSender.getPendingRequests(this.sender).isEmpty()) {
                requests = new DingdongIpcSender.PendingRequest[DingdongIpcSender.getPendingRequests(this.sender).size()];
                DingdongIpcSender.getPendingRequests(this.sender).toArray(requests);
                DingdongIpcSender.getPendingRequests(this.sender).clear();
            }
        }

        if (null != requests) {
            for (DingdongIpcSender.PendingRequest request : requests) {
                request.callback.onCallback(request.bundle);
            }
        }
    }
}
