/*
 * Reacts to the swipe list's right-side menu by showing the activity footer while the menu is open
 * and hiding it when the menu closes. Only the hide event also sends a report tagged with the
 * activity's reportFrom value.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.SwipListView;

import cooperation.dingdong.DingdongPluginHelper;

public class UinListRightIconMenuListener
  implements SwipListView.RightIconMenuListener
{
  final DingdongUinListActivity activity;

  public UinListRightIconMenuListener(DingdongUinListActivity activity)
  {
    this.activity = activity;
  }

  public void onMenuHide(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhueJnDMn644S95UW0y7iSyBl8lzR12l5Z0UQTt3yJ6Uf5qYWUPm9uaBwpMZQeNVSG9nQxL2Ob+1xVqYWUPm9uaB2C8hBYSDQsi23iHHDrxwq4=");
    // The footer is hidden again whenever the menu closes, undoing onMenuShow.
    this.activity.setFooterVisible(false);
    // The report is sent after the footer change, with source type 0 and the activity's
    // reportFrom.
    DingdongPluginHelper.report(0, "0X8006491", this.activity.reportFrom);
  }

  public void onMenuShow(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhueJnDMn644S95UW0y7iSyBl8lzR12l5Z0UQTt3yJ6Uf5qYWUPm9uaBwpMZQeNVSG9nQxL2Ob+1xVqYWUPm9uaB3G0jfQofVhE23iHHDrxwq4=");
    // Showing the menu does not send a report, unlike hiding it.
    this.activity.setFooterVisible(true);
  }
}
