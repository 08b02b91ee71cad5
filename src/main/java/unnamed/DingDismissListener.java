/*
 * Clears the ding screen's dialog-showing flag whenever a dialog it is attached to is dismissed;
 * the dialog argument itself is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class DingDismissListener
  implements DialogInterface.OnDismissListener
{
  final DingdongDingActivity activity;

  public DingDismissListener(DingdongDingActivity dingActivity)
  {
    this.activity = dingActivity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0N7q5E8OsHAInEHsJ7eCyag9LifRJfPEnF6Vxzsr79V7jElR+TMI2/ZmfPer7yflXkwYQgkRgxtXMXl+fXg77L/dPkd1PPEsKDbceuuJDTIWUa89jMcq5gCgnUzv5RuimHe0EDijZyDdWWyLJYA9+UW/qh75xHHB8T0KF7qDg0dR9xDztM81t1LsIarWCOlUc=");
    // Android calls dismiss listeners for cancel as well as explicit dismiss, so the flag resets
    // however the dialog closes.
    DingdongDingActivity.setDialogShowing(this.activity, false);
  }
}
