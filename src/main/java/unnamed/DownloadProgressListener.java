/*
 * Forwards download byte progress to a notifier handler held through a weak reference, so this
 * listener does not keep the handler alive. Once the handler is gone, progress updates are dropped
 * without error.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.attachment.DingdongFileAttachmentDownloadTask;
import com.sydatra.base.DingdongHttpClient;

import mqq.util.WeakReference;

public class DownloadProgressListener implements DingdongHttpClient.ProgressCallback {
    final DingdongFileAttachmentDownloadTask task;
    private WeakReference handlerRef;

    public DownloadProgressListener(DingdongFileAttachmentDownloadTask task, DingdongAttachment.CallbackNotifierHandler handler) {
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
