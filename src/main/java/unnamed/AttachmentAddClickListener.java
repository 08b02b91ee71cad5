/*
 * Click handler for the attachment add button: it caps the list at five items and opens the file
 * chooser only when the view allows editing.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.sydatra.util.DingdongHelper;

/**
 * attachment add listener.
 */
public class AttachmentAddClickListener implements View.OnClickListener {

    final ApprovalAttachmentChooseItemView view;

    public AttachmentAddClickListener(ApprovalAttachmentChooseItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With five or more items a toast is shown and the chooser is not opened, even if editing
        // is allowed.
        if (this.view.attachmentAdapter.getCount() >= 5) {
            DingdongHelper.showToastText("最多选择5个附件", 0);
            return;
        }
        if (this.view.checkEditable()) {
            ApprovalAttachmentChooseItemView.showFileChooser(this.view);
        }
    }
}
