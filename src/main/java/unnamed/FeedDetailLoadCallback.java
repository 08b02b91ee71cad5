/*
 * Handles the reply to loading a single feed for the detail screen. Success needs retCode 1000,
 * result 0 and a non-empty list, and the first feed is then shown. Otherwise result picks a
 * message, which is shown as prompt text in the screen, and the failure is logged.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class FeedDetailLoadCallback
  implements DingdongProtoManager.GetSingleOrListFeedsCallback
{
  final DingdongDetailActivity activity;

  public FeedDetailLoadCallback(DingdongDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  @Override
  public void onFeeds(int retCode, int result, String errMsg, boolean isEnd, ArrayList feedsList)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaAQFbsA6AkAamOWAJHFv/jfvvUwl3H6jYRFX8qVAa0W8clV91tp90jE0iweL0wzcgTjhJPAT723LxpLTHoPfIiNc=");
    // The null and empty checks guard get(0): retCode 1000 and result 0 with an empty list reach
    // the default branch and show the unknown-error text.
    if ((1000 == retCode) && (result == 0) && (feedsList != null) && (!feedsList.isEmpty()))
    {
      // Only element 0 is used; any further entries and isEnd are ignored.
      DingdongDetailActivity.showFeed(this.activity, (DingdongFeedsData)feedsList.get(0));
      return;
    }
    String message;
    switch (result)
    {
    case 130:
      // The not-member text is formatted with the status string for the activity's source type.
      message = this.activity.getString(R.string.dingdong_load_failed_not_member, new Object[] { DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(this.activity)) });
      break;
    case 132:
      message = this.activity.getString(R.string.dingdong_feed_deleted);
      break;
    default:
      message = this.activity.getString(R.string.dingdong_error_unknown);
      break;
    }
    // Shown inside the screen rather than as a toast.
    DingdongDetailActivity.showPromptText(this.activity, message);
    QLog.e("DingdongBaseActivity", 1, "load data error -> feeId[" + DingdongDetailActivity.getFeedId(this.activity) + "],retCode[" + retCode + "],result[" + result + "],errMsg[" + errMsg + "].");
  }
}
