/*
 * Keeps the holiday form in step with its reason text field. Any edit re-evaluates the submit
 * button, and clearing the field only sends a click report with a fixed event tag. Clearing does
 * not itself refresh the submit button here.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class HolidayReasonEditListener
    implements ApprovalTextEditItemView.onValueChangedListener
{

    final ApprovalHolidayActivity activity;

    public HolidayReasonEditListener(ApprovalHolidayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmF77GIE9+g2CPfdE8qPeGT+suhCipXAJbABFvErNA/dtLhg36kII4w25yM/mMLguC9g7DiyOwcOsiAC+ozgzFfWLsIarWCOlUc=");
        // This runs on every change, so the button's state follows the current reason text with no
        // validation in this listener.
        activity.updateSubmitButton();
    }

    @Override
    public void onValueCleared()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmF77GIE9+g2CPfdE8qPeGT+suhCipXAJbABFvErNA/dtLhg36kII4w2Vnobtcos4FNss0b2Hkyft66krhfb3+6M");
        ApprovalUtil.reportClick("0X80062E4");
    }
}
