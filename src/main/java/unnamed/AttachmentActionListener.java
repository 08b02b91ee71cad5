package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.qdui.widget.ActionSheet;

public class AttachmentActionListener implements ActionSheet.OnButtonClickListener {
	
	final DingdongDingActivity activity;

	final ActionSheet sheet;
	
	final int position;
	
	public AttachmentActionListener(DingdongDingActivity activity,int position, ActionSheet sheet) {
		this.activity = activity;
		this.position = position;
		this.sheet = sheet;
	}

	/**
	 * Button 0 retries the upload of the item at position, online only; button 1 deletes it.
	 */
	public void OnClick(View v, int rc) {
		boolean update = false;
		switch (rc) {
		case 0:
			if (DingdongNetwork.isNetworkConnected()) {
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) DingdongDingActivity
						.getAttachmentAdapter(activity).getItem(position);
				DingdongDingActivity.retryUploadAttachment(activity, item);
				DingdongDingActivity.getAttachmentAdapter(activity)
						.notifyDataSetChanged();
				update = true;
			} else {
				DingdongHelper.showToastText(activity
						.getString(2131558840),
						Toast.LENGTH_LONG);
			}
			break;
		case 1:
			update = true;
			DingdongDingActivity.deleteAttachment(activity, position);

		}
		// refreshAttachments runs only when a retry or delete happened; a failed network check only
		// shows a toast.
		if (update)
			DingdongDingActivity.refreshAttachments(activity);
		sheet.dismiss();
	}
}
