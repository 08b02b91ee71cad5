/*
 * Forwards upload progress from the HTTP client to a notifier handler that is held through a
 * WeakReference, so the handler may already be gone when progress arrives.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.attachment.DingdongFileAttachmentUploadTask;
import com.sydatra.base.DingdongHttpClient;

import mqq.util.WeakReference;

/**
 * 进度回调
 */
public class ProgressForwarder implements DingdongHttpClient.ProgressCallback {
    private WeakReference handlerRef;
    final DingdongFileAttachmentUploadTask uploadTask;

    public ProgressForwarder(DingdongFileAttachmentUploadTask task, DingdongAttachment.CallbackNotifierHandler handler) {
        this.uploadTask = task;
        this.handlerRef = new WeakReference(handler);
    }

    @Override
    public void onProgress(long current, long total) {
        // get() may return null once the handler is gone; the progress report is then dropped, not
        // queued or retried.
        DingdongAttachment.CallbackNotifierHandler handler = (DingdongAttachment.CallbackNotifierHandler) this.handlerRef.get();
        if (handler != null) {
            handler.notifyProgress(current, total);
        }
    }
}
