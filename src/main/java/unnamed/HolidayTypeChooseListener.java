/*
 * Validates and commits a change to a holiday field whose value fills the start-ampm position of
 * checkEndTime. Before the change, it reads the start time, end time and end ampm from the
 * activity's views and returns checkEndTime's verdict. After the commit, it recomputes the day
 * count, rewrites the duration text together with the weekend flag and refreshes the submit
 * button.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class HolidayTypeChooseListener
    implements ApprovalSimpleChooseItemView.ValueChangedListener
{

    final ApprovalHolidayActivity activity;

    public HolidayTypeChooseListener(ApprovalHolidayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String value)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmEXg5ZQzkAoY+o0lGW4M13DG2IGc5nrE3T3PgDEVNtbuCF8Lt3xbuN9Q7Nnc0yySNqwGqiBpvzPHh4gUCj1hO0K1rdpwcAAeDY=");
        String beginTime = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        String endAp = ApprovalHolidayActivity.getEndTimeAmpmView(activity).getValue();
        // The value takes the second argument, where the other listeners pass the start ampm, and
        // the last argument is true as in the listener that fills the start-time slot.
        return ApprovalHolidayActivity.checkEndTime(activity, beginTime, value, endTime, endAp, true);
    }

    @Override
    public void onValueCommitted()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmEXg5ZQzkAoY+o0lGW4M13DG2IGc5nrE3T3PgDEVNtbuCF8Lt3xbuN9GUQRu5KQ8456k486wk88Z2F1CGPlu3W1");
        Float day = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, day, ApprovalHolidayActivity.includesWeekend(activity));
        activity.updateSubmitButton();
    }
}
