/*
 * Forwards upload byte progress to a notifier handler held through a weak reference, so this
 * listener does not keep the handler alive. Once the handler is gone, updates are dropped without
 * error.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongHttpClient;

import mqq.util.WeakReference;

public class UploadProgressListener implements DingdongHttpClient.ProgressCallback {
    final DingdongFileAttachmentUploadTask task;
    private WeakReference handlerRef;

    public UploadProgressListener(DingdongFileAttachmentUploadTask task, DingdongAttachment.CallbackNotifierHandler handler) {
        this.task = task;
        this.handlerRef = new WeakReference(handler);
    }

    @Override
    public void onProgress(long current, long total) {
        DingdongAttachment.CallbackNotifierHandler handler = (DingdongAttachment.CallbackNotifierHandler) this.handlerRef.get();
        if (handler != null){
            handler.notifyProgress(current, total);
        }
    }
}
