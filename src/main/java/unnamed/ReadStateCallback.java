/*
 * Receives the reply to setting a feed's read state and writes an error log when it is not success
 * (retCode 1000 with result 0). Neither outcome changes the screen.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class ReadStateCallback
  implements DingdongProtoManager.SetFeedsStateCallback
{
  final DingdongDetailActivity activity;

  public ReadStateCallback(DingdongDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  @Override
  public void onFeedsStateSet(int retCode, int result, String errMsg, String feedId, int state, List successList, List failList)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaAX5xdHaF8CQaOh1skf1ameeJvAs/Xf2nQX/upTKckkECo0mF2H6o6aLiqYpyiig3VZIosrgkkNSDehoDXaA2194=");
    // Logs the feed id held by the activity; the feedId, state and both list arguments are not
    // read.
    if ((1000 != retCode) || (result != 0)) {
      QLog.e("DingdongBaseActivity", 1, "setReadState error -> feedId[" + DingdongDetailActivity.getFeedId(this.activity) + "],retCode[" + retCode + "],result[" + result + "],errMsg[" + errMsg + "].");
    }
  }
}
