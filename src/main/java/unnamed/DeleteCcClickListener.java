/*
 * Opens the contact manager activity to remove notifiers, but only when the choose item view
 * reports it is editable; the outcome returns to that view's activity under request code 20004.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

public class DeleteCcClickListener implements View.OnClickListener {
    final ApprovalContactChooseItemView chooseItemView;
    public DeleteCcClickListener(ApprovalContactChooseItemView param0)
    {
        this.chooseItemView = param0;
    }
    
    public void onClick(View paramView)
    {
    	if (chooseItemView.checkEditable()){
	      ArrayList localArrayList = chooseItemView.getNotifierContacts();
	      Intent localIntent = new Intent(chooseItemView.activity, ApprovalContactManagerActivity.class);
	      // The notifier list goes through DingdongHelper.toExchangeData, and only the returned key
	      // travels in the intent.
	      localIntent.putExtra("_data_uuid_", DingdongHelper.toExchangeData(localArrayList));
	      // The title extra is an escaped string literal passed through unchanged.
	      localIntent.putExtra("_title_", "\u5220\u9664\u77e5\u4f1a\u4eba");
	      // The hosting activity's onActivityResult must match code 20004 to pick up the edited
	      // notifier list.
	      this.chooseItemView.activity.startActivityForResult(localIntent, 20004);
    	}
    }
}
