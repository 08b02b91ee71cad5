/*
 * Shows a one-item delete context menu when an attachment row is long-pressed. The row position
 * goes to the delete handler and the pressed view goes to the dismiss handler.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.BubbleContextMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.AdapterView;

public class AttachmentItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final DingdongDingActivity activity;
	
	public AttachmentItemLongClickListener2(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	public boolean onItemLongClick(AdapterView<?> list, View view, int position, long id) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEuTl1N/19TCTDZhrfVWXRmj4bqEu9XSzqIiQOMlB4mRrDZhrfVWXRmhbB9SX0st+VUWbv9cMnjXmJ9+bszRkpq6zRlxA7n5wGw==");
		// Long presses reported for any other list show nothing.
		if (list == DingdongDingActivity.getAttachmentListView(activity)) {
			QQCustomMenu menu = new QQCustomMenu();
			menu.addItem(R.id.delete, activity.getString(R.string.dingdong_ding_append_attachment_menu_delete));
			// The row is marked selected and pressed before the menu appears, and the same view is
			// handed to the dismiss listener.
			view.setSelected(true);
			view.setPressed(true);
			
			BubbleContextMenu.show(view, menu, new MenuDeleteClickListener(this, position), new MenuDismissListener(this, view));
		}
		// Returns false whether or not the menu was shown.
		return false;
	}
}
