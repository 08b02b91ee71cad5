/*
 * Handles the reply to a request that confirms a feed from the detail screen. A reply counts as
 * success only when retCode is 1000 and result is 0; the feed is then marked confirmed for the
 * current account. Any other reply has its result turned into a message, re-enables the confirm
 * button, shows a toast and logs an error.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class ConfirmFeedCallback
  implements DingdongProtoManager.SetFeedsStateCallback
{
  /**
   * The detail screen whose static helpers this callback reads and updates.
   */
  final DingdongDetailActivity activity;

  public ConfirmFeedCallback(DingdongDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  @Override
  public void onFeedsStateSet(int retCode, int result, String errMsg, String feedId, int state, List successList, List failList)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaAaVZctcmVlUchFOEGZeXDfMN+dBsmM+V/+6sk2Iz9GadB9qcBmoi7BJAlHH0Lh6xMYjr8qLkpY1qP6ssYUsZQnA=");
    // Both checks must pass: retCode 1000 with result 68 still falls through to the error branch.
    if ((1000 == retCode) && (result == 0))
    {
      // Returning here leaves the confirm button as it is; only the failure path re-enables it.
      DingdongDetailActivity.markConfirmed(this.activity, this.activity.getAppInterface().getCurrentAccount());
      return;
    }
    String message;
    switch (result)
    {
    case 68:
      // The not-member text is formatted with a status string derived from the activity's source
      // type.
      message = this.activity.getString(R.string.dingdong_confirm_failed_not_member, new Object[] { DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(this.activity)) });
      break;
    case 85:
      message = this.activity.getString(R.string.dingdong_feed_notexist);
      break;
    default:
      message = this.activity.getString(R.string.dingdong_error_unknown);
      break;
    }
    // Re-enabled on failure so the user can press confirm again.
    DingdongDetailActivity.getConfirmButton(this.activity).setEnabled(true);
    DingdongHelper.showToastText(message, 1);
    // The feed id comes from the activity, not from the feedId argument of the reply.
    QLog.e("DingdongBaseActivity", 1, "confirm error -> feedId[" + DingdongDetailActivity.getFeedId(this.activity) + "],retCode[" + retCode + "],result[" + result + ",errMsg[" + errMsg + "].");
  }
}
