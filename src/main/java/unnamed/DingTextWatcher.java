/*
 * Keeps the ding screen's send button in step with the text field by calling updateSendButton
 * after every edit. TextWatcher calls beforeTextChanged, onTextChanged and then afterTextChanged
 * for each change. The button update therefore runs once the new text is in place, while the other
 * two hooks only make the log call.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class DingTextWatcher
  implements TextWatcher
{
  final DingdongDingActivity activity;

  public DingTextWatcher(DingdongDingActivity dingActivity)
  {
    this.activity = dingActivity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEg3WTtdyM8p9fq6Kh7IHt6Kd6O/ycQKXZXBKr6/KZmGJZg/lTmA5QF3eoehuW9+Dw5eh6KyAmFYg");
    DingdongDingActivity.updateSendButton(this.activity);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEg3WTtdyM8p9fq6Kh7IHt6Kd6O/ycQKXZeGRJ+OHpcVHs5HDZknkrQzE/FguOstLRhYa2zdLcHjVys2/hwSrXi43pPQlANlvQw==");
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEg3WTtdyM8p9fq6Kh7IHt6Kd6O/ycQKXZQgUQZq9GEHayP33s4mnMWFDmD1paubfzv75d8PJUQ4MeDfswQV0X4g=");
  }
}
