/*
 * Validates and commits a change to a holiday field whose new value fills the end-ampm position of
 * checkEndTime. Before the change, it gathers the start time, start ampm and end time from the
 * activity's views and returns checkEndTime's verdict. After the commit, it recomputes the days,
 * updates the duration text with the weekend flag and refreshes the submit button.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalHolidayActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class HolidayEndChooseListener
    implements ApprovalSimpleChooseItemView.ValueChangedListener
{

    final ApprovalHolidayActivity activity;

    public HolidayEndChooseListener(ApprovalHolidayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onValueChanging(String value)
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmFv2o+ZpNi6eegS/NdLWNTeoZKIEYJexHxHXtCNoBf9gitMegLOT0Hv5+Ef2+3WwOP/TUSVzIDiwShgGVq4uy6Fs0ZcQO5+cBs=");
        String beginTime = ApprovalHolidayActivity.getStartTimeView(activity).getValue();
        String beginAp = ApprovalHolidayActivity.getStartTimeAmpmView(activity).getValue();
        String endTime = ApprovalHolidayActivity.getEndTimeView(activity).getValue();
        // Passing false matches the other listener whose value fills an end-side slot, while the
        // start-side listeners pass true.
        return ApprovalHolidayActivity.checkEndTime(activity, beginTime, beginAp, endTime, value, false);
    }

    @Override
    public void onValueCommitted()
    {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTNt987Db4NWmbVP9lMbXaAZO43quMI6IibiZf6LG0LmFv2o+ZpNi6eegS/NdLWNTeoZKIEYJexHxHXtCNoBf9gitMegLOT0HvFCbpWatf4Y0M/kjbC2MJd3Wy1b7XLtFD");
        Float day = ApprovalHolidayActivity.getDays(activity);
        ApprovalHolidayActivity.updateDurationText(activity, day, ApprovalHolidayActivity.includesWeekend(activity));
        activity.updateSubmitButton();
    }
}
