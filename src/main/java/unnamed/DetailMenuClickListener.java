/*
 * Reacts to a press in the detail screen's action sheet. Button index 0 deletes the shown feed
 * when the network is connected. The delete request goes through the manager returned by
 * getManager(6), and the activity's addOrDelCallback receives the reply. Offline, only a toast is
 * shown. Every other index does nothing, and the sheet is dismissed in every case.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

public class DetailMenuClickListener
  implements ActionSheet.OnButtonClickListener
{
  final DingdongDetailActivity activity;
  final ActionSheet sheet;

  public DetailMenuClickListener(DingdongDetailActivity detailActivity, ActionSheet actionSheet)
  {
    this.activity = detailActivity;
    this.sheet = actionSheet;
  }

  public void OnClick(View view, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaARwhAmmqMIVlmDJOedFzIuHnqyYjM5L1nqdTkAcmTre0JMMUi6Pr9Umvpc16vRf79MUwhuZlEDcdgy7kYPeDme9WbUvF9IhlFJ4rwPz+MVS9");
    switch (which)
    {
    case 0:
      if (DingdongNetwork.isNetworkConnected())
      {
        // Disabled before the request goes out so it cannot be pressed again while the delete is
        // pending.
        DingdongDetailActivity.getMoreButton(this.activity).setEnabled(false);
        ((DingdongProtoManager)this.activity.getAppInterface().getManager(6)).deleteFeed(DingdongDetailActivity.getSrcCode(this.activity), DingdongDetailActivity.getSrcType(this.activity), DingdongDetailActivity.getFeedId(this.activity), this.activity.addOrDelCallback);
        break;
      }
      // Offline: no request is sent and the more button stays enabled.
      DingdongHelper.showToastText(this.activity.getString(R.string.dingdong_wifi_alert_manage), 1);
      break;
    default:
      break;
    }
    // Runs after the switch whatever the index or network state, so the sheet never stays open.
    this.sheet.dismiss();
  }
}
