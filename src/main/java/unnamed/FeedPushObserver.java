/*
 * Applies pushed changes to the feed the detail activity shows. acceptsNotification lets in only
 * the Integer key 1, and onNotified acts only when the Intent's _feed_id_ equals the activity's
 * feed id.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.base.activity.DingdongDetailActivity;

public class FeedPushObserver implements DingdongObserver {

	final DingdongDetailActivity activity;

	public FeedPushObserver(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNotified(Object object) {
		// Precondition: the notified object is an Intent; any other type throws ClassCastException
		// here.
		Intent intent = (Intent) object;
		String feedId = intent.getStringExtra("_feed_id_");
		// Pushes for other feeds, or with no feed id extra, fail this test and are ignored.
		if (DingdongDetailActivity.getFeedId(activity).equals(feedId)) {
			String fromUin = intent.getStringExtra("_from_uin_");
			int changedType = intent.getIntExtra("_changed_type_", 0);
			// Proto 1 with change type 1 or 2 passes the sender to markConfirmed; proto 2 with
			// change type 6 cancels all transfers.
			switch (intent.getIntExtra("_push_proto_", 0)) {
			case 1:
				if (2 == changedType || 1 == changedType) {
					DingdongDetailActivity.markConfirmed(activity, fromUin);
				}
				break;
			case 2:
				if (6 == changedType) {
					DingdongDetailActivity.stopTransfers(activity);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean acceptsNotification(Object object) {
		return (object instanceof Integer) ? 1 == ((Integer) object)
				.intValue() : false;
	}
}
