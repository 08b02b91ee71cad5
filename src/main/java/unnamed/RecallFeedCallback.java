/*
 * Handles the reply to deleting the feed shown on the detail screen. On success (retCode 1000,
 * result 0) it sends a report built from the source type, an event code and the entry source type,
 * then finishes the activity. On failure result picks a message, the more button is re-enabled, a
 * toast shows the message and an error is logged.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

public class RecallFeedCallback
  implements DingdongProtoManager.AddOrDelFeedCallback
{
  final DingdongDetailActivity activity;

  public RecallFeedCallback(DingdongDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  @Override
  public void onFeedChanged(int retCode, int result, String errMsg, String feedId)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaAYqCHT2+O8VP5S6HVeDyDOOkT4cBFifcLtPWuH4CEJxGy33qkiZKStuxfAOtVQFTwQ==");
    if ((1000 == retCode) && (result == 0))
    {
      // Reported before finish(); the return skips all failure handling.
      DingdongPluginHelper.report(DingdongDetailActivity.getSrcType(this.activity), "0X8005EB6", DingdongDetailActivity.getEnterSrcType(this.activity));
      this.activity.finish();
      return;
    }
    String message;
    switch (result)
    {
    // Result codes 68 and 85 are handled as in ConfirmFeedCallback, but 68 uses the delete-failed
    // text here.
    case 68:
      message = this.activity.getString(R.string.dingdong_delete_failed, new Object[] { DingdongHelper.getStatusString(DingdongDetailActivity.getSrcType(this.activity)) });
      break;
    case 85:
      message = this.activity.getString(R.string.dingdong_feed_notexist);
      break;
    default:
      message = this.activity.getString(R.string.dingdong_error_unknown);
      break;
    }
    // Restores the more button so deletion can be tried again.
    DingdongDetailActivity.getMoreButton(this.activity).setEnabled(true);
    DingdongHelper.showToastText(message, 0);
    // Unlike the other callbacks, this log uses the feedId argument from the reply.
    QLog.e("DingdongBaseActivity", 1, "recall error -> feedId[" + feedId + "],retCode[" + retCode + "]result[" + result + ",errMsg[" + errMsg + "].");
  }
}
