/*
 * Validates and applies a change to one holiday time field. While the value is changing, it reads
 * the other three time fields from the activity's views and asks checkEndTime whether the
 * combination is acceptable. Once the change is committed, it recomputes the day count, refreshes
 * the duration text and re-evaluates the submit button. The activity's views are the shared state,
 * so the other fields are read fresh on each call.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class HolidayDateChooseListener
    implements ApprovalSimpleChooseItemView.ValueChangedListener
{

    final ApprovalHolidayActivity activity;

    public HolidayDateChooseListener(ApprovalHolidayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String value)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmEXg5ZQzkAoYzJeR6GXDuFtsuhCipXAJbABFvErNA/dtLhg36kII4w2KeQEfXQndN9B4kzhBDYD9JBNOyP5EvVunivA/P4xVL0=");
        String beginAp = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String endAp = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();
        // The candidate value fills the first time slot, where the other listeners pass the start
        // time, and the last argument is true. The boolean result is returned unchanged.
        return ApprovalHolidayActivity.checkEndTime(activity, value, beginAp, endTime, endAp, true);
    }

    @Override
    public void onValueCommitted()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmEXg5ZQzkAoYzJeR6GXDuFtsuhCipXAJbABFvErNA/dtLhg36kII4w25yM/mMLguC9g7DiyOwcOssxRscquykUN");
        Float day = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, day, ApprovalHolidayActivity.includesWeekend(activity));
        activity.updateSubmitButton();
    }
}
