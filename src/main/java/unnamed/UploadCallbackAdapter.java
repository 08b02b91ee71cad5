package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.manager.DingdongAttachmentTaskManager;

/**
 * The callback every upload task reports to: it frees the task's running slot once the task has
 * ended (state 4) and starts the next one, and passes each report on to the callback the caller
 * gave, kept in params.extras.
 */
public class UploadCallbackAdapter implements DingdongAttachment.UploadCallback {
    final DingdongAttachmentTaskManager manager;

    public UploadCallbackAdapter(DingdongAttachmentTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(int taskId, DingdongAttachment.UploadParams params, long done, long total) {
        DingdongAttachment.UploadCallback callback = (DingdongAttachment.UploadCallback) params.extras.get("_task_real_callback_");
        if (callback != null) {
            callback.onProgress(taskId, params, done, total);
        }
    }

    @Override
    public void onResult(int taskId, DingdongAttachment.UploadParams params, DingdongAttachment.UploadContext context) {
        if (4 == context.state && DingdongAttachmentTaskManager.getRunningUploads(this.manager).get(taskId) != null) {
            DingdongAttachmentTaskManager.getRunningUploads(this.manager).delete(taskId);
            DingdongAttachmentTaskManager.startNextUploadFor(this.manager);
        }
        DingdongAttachment.UploadCallback callback = (DingdongAttachment.UploadCallback) params.extras.get("_task_real_callback_");
        if (callback != null) {
            callback.onResult(taskId, params, context);
        }
    }
}
