/*
 * Offers a one-entry context menu on long-press of an attachment row, built from resource ids. The
 * row is marked selected and pressed while the bubble menu is up; MenuDeleteClickListener deletes
 * the row's attachment, and MenuDismissListener clears that mark.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.utils.BubbleContextMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.AdapterView;

public class AttachmentItemLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final DingdongDingActivity activity;

    public AttachmentItemLongClickListener(DingdongDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(AdapterView<?> adapterView, View view, int index,
            long id) {
        // Long-presses on any other adapter view are ignored.
        if (adapterView == DingdongDingActivity.getAttachmentListView(activity)) {
        	QQCustomMenu menu = new QQCustomMenu();
            menu.a(2131370862, activity.getString(2131559112));
            
    		// Stays set until MenuDismissListener clears it when the menu closes.
    		view.setSelected(true);
    		view.setPressed(true);
            
            BubbleContextMenu.a(view, menu, new MenuDeleteClickListener(this, index),
            		new MenuDismissListener(this, view));
        }
        // Returns false in every case, including after the menu was shown.
        return false;
    }
}
