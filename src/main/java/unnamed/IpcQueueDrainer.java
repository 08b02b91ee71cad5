/*
 * Sends every queued request of the sender through sendRemoteCommand, polling one at a time until
 * the queue reports empty.
 */
package unnamed;

import com.sydatra.ipc.DingdongIpcSender;

public class IpcQueueDrainer implements Runnable {

    final DingdongIpcSender sender;

    public IpcQueueDrainer(DingdongIpcSender scheduleIPCSender) {
        this.sender = scheduleIPCSender;
    }

    @Override
    public void run() {
        while (!DingdongIpcSender.getPendingRequests(this.sender).isEmpty()) {
            DingdongIpcSender.PendingRequest request = (DingdongIpcSender.PendingRequest) DingdongIpcSender.getPendingRequests(this.sender).poll();
            // A null returned by poll is skipped rather than sent.
            if (null != request) {
                this.sender.sendRemoteCommand(request.bundle, request.callback);
            }
        }
    }
}
