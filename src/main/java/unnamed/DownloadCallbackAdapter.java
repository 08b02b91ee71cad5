package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.manager.DingdongAttachmentTaskManager;

/**
 * The callback every download task reports to: it frees the task's running slot once the task has
 * ended (state 3) and starts the next one, and passes each report on to the callback the caller
 * gave, kept in params.extras.
 */
public class DownloadCallbackAdapter extends TaskCallbackAdapter implements DingdongAttachment.DownloadCallback {
    public DownloadCallbackAdapter(DingdongAttachmentTaskManager manager) {
        super(manager);
    }

    @Override
    public void onProgress(int taskId, DingdongAttachment.DownloadParams params, long done, long total) {
        DingdongAttachment.DownloadCallback callback = realCallback(params.extras);
        if (callback != null) {
            callback.onProgress(taskId, params, done, total);
        }
    }

    @Override
    public void onResult(int taskId, DingdongAttachment.DownloadParams params, DingdongAttachment.DownloadContext context) {
        if (freeSlot(3 == context.state, DingdongAttachmentTaskManager.getRunningDownloads(this.manager), taskId)) {
            DingdongAttachmentTaskManager.startNextDownloadFor(this.manager);
        }
        DingdongAttachment.DownloadCallback callback = realCallback(params.extras);
        if (callback != null) {
            callback.onResult(taskId, params, context);
        }
    }
}
