/*
 * Turns off dragging on the uin list while a row's swipe menu is open and turns it back on when
 * the menu closes. Each time the menu opens, an event is reported with the activity's reportFrom
 * value.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.tencent.widget.SwipListView;

import cooperation.dingdong.DingdongPluginHelper;

public class UinListMenuListener implements SwipListView.RightIconMenuListener {
    final DingdongUinListActivity activity;

    public UinListMenuListener(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    public void onRightIconMenuHide(View parent) {
        DingdongUinListActivity.getListView(this.activity).setDragEnable(true);
    }

    public void onRightIconMenuShow(View parent) {
        DingdongUinListActivity.getListView(this.activity).setDragEnable(false);
        DingdongPluginHelper.report(0, "0X8006491", this.activity.reportFrom);
    }
}
