/*
 * Keeps the group list activity's menu-shown flag in step with the swipe list's right-side icon
 * menu. Opening the menu sets the flag to true and closing it sets it to false, and the view
 * passed in is not used.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongGroupListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.SwipListView;

public class GroupListSwipMenuListener implements SwipListView.RightIconMenuListener {
	final DingdongGroupListActivity activity;
	
	public GroupListSwipMenuListener(DingdongGroupListActivity activity) {
		this.activity = activity;
	}
	
	public void onMenuClose(View view) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhuG82DOkunj/0uUIPMAlaTV1k1TWKQPXZ0j/hlfmFkKrvBlelE7RVM3wDF1SFOG+SGRkcL0+hErEDBlelE7RVM39JCwJm02pXvIlB/H+gB/Is=");
		activity.setMenuShown(false);
	}
	
	public void onMenuOpen(View view) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhuG82DOkunj/0uUIPMAlaTV1k1TWKQPXZ0j/hlfmFkKrvBlelE7RVM3wDF1SFOG+SGRkcL0+hErEDBlelE7RVM30ViJ+m+9bXnIlB/H+gB/Is=");
		activity.setMenuShown(true);
	}
}
