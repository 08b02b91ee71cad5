package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.manager.DingdongAttachmentTaskManager;

/**
 * The callback every upload task reports to: it frees the task's running slot once the task has
 * ended (state 4) and starts the next one, and passes each report on to the callback the caller
 * gave, kept in params.extras.
 */
public class UploadCallbackAdapter extends TaskCallbackAdapter implements DingdongAttachment.UploadCallback {
    public UploadCallbackAdapter(DingdongAttachmentTaskManager manager) {
        super(manager);
    }

    @Override
    public void onProgress(int taskId, DingdongAttachment.UploadParams params, long done, long total) {
        DingdongAttachment.UploadCallback callback = realCallback(params.extras);
        if (callback != null) {
            callback.onProgress(taskId, params, done, total);
        }
    }

    @Override
    public void onResult(int taskId, DingdongAttachment.UploadParams params, DingdongAttachment.UploadContext context) {
        if (freeSlot(4 == context.state, DingdongAttachmentTaskManager.getRunningUploads(this.manager), taskId)) {
            DingdongAttachmentTaskManager.startNextUploadFor(this.manager);
        }
        DingdongAttachment.UploadCallback callback = realCallback(params.extras);
        if (callback != null) {
            callback.onResult(taskId, params, context);
        }
    }
}
