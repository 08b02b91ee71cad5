/*
 * Handles the notification that a discussion was created for the Ding activity.
 * acceptsNotification lets in only the Integer key 2, and onNotified expects an Intent whose
 * reqCode is 5 and whose isSuccess is true. On success it calls DingdongPluginHelper.a according
 * to createdFlag, then stores the room id and name on the activity before calling
 * onDiscussCreated, so that callback can read both.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

public class DiscussCreatedObserver implements DingdongObserver {

	final DingdongDingActivity activity;

	public DiscussCreatedObserver(DingdongDingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNotified(Object object) {
		// Precondition: the notified object is an Intent; any other type throws ClassCastException
		// here.
		Intent intent = (Intent) object;
		if (intent.getIntExtra("reqCode", 0) == 5) {
			boolean success = intent.getBooleanExtra("isSuccess", false);
			if (success) {
				long discussId = intent.getLongExtra("roomId", 0);
				String discussName = intent.getStringExtra("discussName");
				int from = intent.getIntExtra("createdFlag", 0);
				QLog.d("DingdongBaseActivity", 4,
						"REQ_DISCUSS_CREATED_NOTIFY roomId: " + discussId
								+ " dis name: " + discussName
								+ " createdFlag: " + from);

				// Flag 0 and flag 1 each pass their own code; any other flag skips the call but
				// the discussion is still stored.
				if (from == 0){
					DingdongPluginHelper.a(DingdongDingActivity.getSourceType(activity),
							"0X8006373", DingdongDingActivity.getOriginalFrom(activity));
					
				}
					
				else if (from == 1){
					DingdongPluginHelper.a(DingdongDingActivity.getSourceType(activity),
							"0X8006374", DingdongDingActivity.getOriginalFrom(activity));
				}
					
				
				// The long id becomes a string; a missing roomId extra defaults to 0 and is stored
				// as "0".
				DingdongDingActivity.setDiscussId(activity, discussId + "");
				DingdongDingActivity.setDiscussName(activity, discussName);
				// Called last, after the id and name are set, so it sees the new discussion.
				DingdongDingActivity.onDiscussCreated(activity);
			}
		}

	}

	@Override
	public boolean acceptsNotification(Object object) {
		return (object instanceof Integer) ? (2 == ((Integer) object)
				.intValue()) : false;
	}
}
