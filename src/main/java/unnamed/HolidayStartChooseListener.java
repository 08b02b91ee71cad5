/*
 * Validates and commits a change to a holiday field whose value fills the end-time position of
 * checkEndTime. Before the change, it reads the start time, start ampm and end ampm from the
 * activity's views and returns checkEndTime's result. After the commit, it recomputes the day
 * count, rewrites the duration text with the weekend flag and updates the submit button state.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class HolidayStartChooseListener
    implements ApprovalSimpleChooseItemView.ValueChangedListener
{

    final ApprovalHolidayActivity activity;

    public HolidayStartChooseListener(ApprovalHolidayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String value)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmFv2o+ZpNi6eZKzcXR3+hnwkGUK35tNj1Gai1SU3Cu6/MUwhuZlEDcd9cg0BNlIz6Uxr0F4St4aGC96X6AwMl6N");
        String beginTime = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String beginAp = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        String endAp = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();
        // The value takes the fourth argument, where the other listeners pass the end time, and
        // the last argument is false like the end-ampm listener's.
        return ApprovalHolidayActivity.checkEndTime(activity, beginTime, beginAp, value, endAp, false);
    }

    @Override
    public void onValueCommitted()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmFv2o+ZpNi6eZKzcXR3+hnwkGUK35tNj1Gai1SU3Cu6/MUwhuZlEDcdk9AsxtDmha6srVvFt2LDWS7CGq1gjpVH");
        Float day = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, day, ApprovalHolidayActivity.includesWeekend(activity));
        activity.updateSubmitButton();
    }
}
