/*
 * When an attachment item reports action 4, this opens an action sheet over the choose-attachment
 * view's activity; other actions are ignored. The sheet gets two rows with ids 3 and 6 and a third
 * text added through d, all taken from string resources. Its clicks go to
 * AttachmentChooseMenuClickListener, which receives this listener, the first argument i and the
 * sheet.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.approval.widget.ApprovalAttachmentChooseItemView;
import com.tencent.qdui.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

public class AttachmentItemClickListener
    implements DingdongAttachmentViewAdapter.OnAttachmentItemClickListener
{

    public AttachmentItemClickListener(final ApprovalAttachmentChooseItemView view)
    {
        this.view = view;
    }

    @Override
    public void onAction(int i, int j)
    {
        if (4 == j)
        {
            ActionSheet actionSheet = (ActionSheet)(Object)ActionSheetHelper.a(view.activity, null);
            actionSheet.b(view.activity.getString(2131559188), 3);
            actionSheet.b(view.activity.getString(2131559112), 6);
            actionSheet.d(view.activity.getString(2131559113));
            actionSheet.a(new AttachmentChooseMenuClickListener(this, i, actionSheet));
            actionSheet.show();
        }
    }

    final ApprovalAttachmentChooseItemView view;
}
