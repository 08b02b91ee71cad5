/*
 * Opens the contact manager activity to remove approvers, but only when the choose item view
 * reports it is editable; the outcome comes back to that view's activity under request code 20003.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

public class DeleteApproverClickListener  implements View.OnClickListener {
    final ApprovalContactChooseItemView chooseItemView;
    public DeleteApproverClickListener(ApprovalContactChooseItemView param0)
    {
        this.chooseItemView = param0;
    }
    
    public void onClick(View paramView)
    {
    	if (chooseItemView.checkEditable()){
	      ArrayList localArrayList = chooseItemView.getApproverContacts();
	      Intent localIntent = new Intent(chooseItemView.activity, ApprovalContactManagerActivity.class);
	      // The approver list goes through DingdongHelper.toExchangeData, and the intent carries only
	      // the returned key under "_data_uuid_".
	      localIntent.putExtra("_data_uuid_", DingdongHelper.toExchangeData(localArrayList));
	      // The title extra is an escaped string literal passed through unchanged.
	      localIntent.putExtra("_title_", "\u5220\u9664\u5ba1\u6279\u4eba");
	      // The result arrives in the hosting activity's onActivityResult with code 20003, so that
	      // handler must check for this same number to pick up the edited approver list.
	      this.chooseItemView.activity.startActivityForResult(localIntent, 20003);
    	}
    }
}
