/*
 * Receives attachment upload events for the approval form. A successful upload moves on to the
 * activity's onSubmit. A failed one resets the submit state, shows a toast with desp appended to a
 * failure prefix and reports a click event. Clearing the attachments re-evaluates the submit
 * button, and progress events are ignored.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;

public class ApprovalAttachmentUploadListener implements ApprovalAttachmentChooseItemView.UploadAttachmentListener {
    final ApprovalBaseapproActivity activity;

    public ApprovalAttachmentUploadListener(ApprovalBaseapproActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadProgress(int total, long size) {
    }

    @Override
    public void onUploadFinished(int total, boolean succeed, String desp) {
        if (succeed) {
            this.activity.onSubmit();
            return;
        }
        this.activity.resetSubmitState();
        DingdongHelper.showToastText("附件上传失败:" + desp, 0);
        ApprovalUtil.reportClick("0X80062B4");
    }

    @Override
    public void onAttachmentsCleared() {
        this.activity.updateSubmitButton();
    }
}
