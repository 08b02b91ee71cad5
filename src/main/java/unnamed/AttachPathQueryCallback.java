/*
 * Receives the local path found for a feed attachment and, when that file exists on disk, stores
 * the path on the matching item of the detail activity's attachment adapter and refreshes the
 * list.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongFile;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongDataProxyManager;

public class AttachPathQueryCallback implements DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack {

	final DingdongDetailActivity activity;

	public AttachPathQueryCallback(DingdongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryFeedAttachPath(int bid, String localPath, String fileId, int type,
			String url, String name) {
		// A path whose file does not exist is ignored, so items never point at a missing file.
		if (DingdongFile.fileExists(localPath)) {
			int position = DingdongDetailActivity
					.getAttachmentAdapter(activity).indexOfFile(name);
			// The item is found by the name value passed in; when nothing matches, -1 comes back
			// and nothing changes.
			if (-1 != position) {
				DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) DingdongDetailActivity
						.getAttachmentAdapter(activity).getItem(position);
				item.localPath = localPath;
				// Redraws the list so the item reflects its new local path.
				DingdongDetailActivity.getAttachmentAdapter(activity)
						.notifyDataSetChanged();
			}
		}
	}
}
