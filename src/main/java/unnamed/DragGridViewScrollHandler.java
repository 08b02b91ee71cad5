/*
 * Handler that scrolls the grid's scroll view to x 0 and the y offset carried in each message's
 * what field.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.business.officecenter.view.OfficeDragGridView;

public class DragGridViewScrollHandler extends Handler {
	private OfficeDragGridView gridView;

	public DragGridViewScrollHandler(OfficeDragGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void handleMessage(Message msg) {
		OfficeDragGridView.getScrollView(gridView)
				.scrollTo(0, msg.what);
	}
}
