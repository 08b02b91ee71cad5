/*
 * Turns off dragging on the group list while a row's right-side swipe menu is shown and turns it
 * back on when the menu hides, so the list cannot be dragged while the menu is open.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongGroupListActivity;
import com.tencent.widget.SwipListView;

public class GroupListMenuListener implements SwipListView.RightIconMenuListener {
    final DingdongGroupListActivity activity;

    public GroupListMenuListener(DingdongGroupListActivity activity) {
        this.activity = activity;
    }

    public void onRightIconMenuShow(View parent) {
        DingdongGroupListActivity.peekListView(this.activity).setDragEnable(false);
    }

    public void onRightIconMenuHide(View parent) {
        DingdongGroupListActivity.peekListView(this.activity).setDragEnable(true);
    }
}
