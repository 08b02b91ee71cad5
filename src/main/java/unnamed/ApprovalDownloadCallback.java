package unnamed;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalDownloadParams;

/**
 * Keeps the downloaded attachment's progress on its accessory record and, once the file is saved,
 * its local path (the approval is then stored), and forwards every event to the caller's callback.
 */
public class ApprovalDownloadCallback implements DingdongAttachment.DownloadCallback {
    final ApprovalEngine engine;
    final ApprovalDownloadParams params;
    final DingdongAttachment.DownloadCallback callback;

    public ApprovalDownloadCallback(ApprovalEngine engine, ApprovalDownloadParams params, DingdongAttachment.DownloadCallback callback) {
        this.engine = engine;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onProgress(int taskId, DingdongAttachment.DownloadParams downloadParams, long done, long total) {
        if (params.accessory != null)
            params.accessory.setPos(done);
        if (callback != null)
            callback.onProgress(taskId, downloadParams, done, total);
    }

    @Override
    public void onResult(int taskId, DingdongAttachment.DownloadParams downloadParams, DingdongAttachment.DownloadContext context) {
        // state 3 ends the task; errorCode 0 means the file was saved at savePath
        if (params.accessory != null && context != null && 3 == context.state && 0 == context.errorCode) {
            params.accessory.setLocalpath(context.savePath);
            if (params.approval != null)
                engine.dataCenter.saveApproval(params.approval);
        }
        if (callback != null)
            callback.onResult(taskId, downloadParams, context);
    }
}
