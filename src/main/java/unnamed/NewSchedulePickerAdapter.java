/*
 * Supplies row counts and labels for a three-column IphonePickerView, according to the activity's
 * picker mode. In mode 0 the columns are a day spanning the current and next year, an hour, and a
 * minute step. In mode 1 they are a year (this one or the next), a month and a day. The mode 1 day
 * count reads the view's current year and month selections, so setPickerView must be called first;
 * until then that column reports 0 rows. Row indices here are the same values
 * NewScheduleDatePickListener turns into times.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewSchedulePickerAdapter implements IphonePickerView.PickerViewAdapter{
    final NewScheduleActivity activity;
    private IphonePickerView pickerView;
    private NewSchedulePickerAdapter(NewScheduleActivity activity){
        this.activity = activity;
    }
    public NewSchedulePickerAdapter(NewScheduleActivity activity, EnterKeyListener enterKeyListener){
        this(activity);
    }
    public void setPickerView(IphonePickerView pickerView){
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznJayVin+HWp82hOczEthgKfEcJUqWDSvKVutoDNPhmwDnivA/P4xVL0=");
        this.pickerView = pickerView;
    }
    public int getColumnCount() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznDk0Ed76c6dOuBlqo/LPDBbMUbHKrspFDQ==");
        return 3;
    }

    /**
     * Adds the lengths of the server-time current year and the next year, for example 365 + 366 =
     * 731. That total is the row count of the mode 0 day column.
     */
    private int getDaysInTwoYears(){
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznGAJLDPhGlQ6OafXA80AJ7OeK8D8/jFUvQ==");
        int daysInOneYear;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
        int currentYear = calendar.get(1);
        calendar.set(6,1);
        // Rolling DAY_OF_YEAR back from 1 wraps to the last day of the same year, so the value
        // read is the year's length.
        calendar.roll(6,-1);
        daysInOneYear = calendar.get(6);
        // Rolling forward first returns to day 1 before the year is advanced, so the next roll
        // again measures a whole year.
        calendar.roll(6,1);
        calendar.set(1,currentYear+1);
        calendar.set(6,1);
        calendar.roll(6,-1);
        daysInOneYear += calendar.get(6);
        return daysInOneYear;
    }

    /**
     * `month` is 1-based. Any value outside 1 to 12 yields 0 days.
     */
    public int getDaysInMonth(int offset, int month) {
        int daysInMonth = 0;
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznGAJLDPhGlQ6RazGhGdAMEvurJNiM/RmnZ4rwPz+MVS9");
        if (month >= 1 && month <= 12){
            Calendar calendar = Calendar.getInstance();
            if (month < 12){
                // Calendar months are 0-based, so the 1-based month selects the 1st of the
                // following month. Stepping back one day lands on the last day of the wanted
                // month. For example, month 2 gives March 1, then February 28 or 29.
                calendar.set(calendar.get(1) + offset, month, 1);   // 某月，1号
            } else {
                calendar.set(offset + 1, 0, 1);                     // 下一年，1月，1号
            }
            calendar.add(5, -1);                                    // 计算得某个月有多少天
            daysInMonth = calendar.get(5);
        }
        return daysInMonth;
    }
    public int getRowCount(int column) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznADS4WqSpED+Donwe3YpqSV6GgNdoDbX3g==");
        if(NewScheduleActivity.getPickerMode(activity) == 0) {
            switch (column){
                case 0:
                    return getDaysInTwoYears();
                case 1:
                    return 24;
                case 2:
                    // One row per minute step, for example 12 rows with interval 5.
                    return 60/NewScheduleActivity.getMinuteInterval(activity);
            }
        }
        if(NewScheduleActivity.getPickerMode(activity) == 1){
            switch (column) {
                case 0:
                    return 2;
                case 1:
                    return 12;
                case 2:
                    if (pickerView != null) {
                        int offset = pickerView.getSelection(0);
                        // Column 1's selection is 0-based, while getDaysInMonth expects 1 to 12.
                        int month = pickerView.getSelection(1) + 1;
                        return getDaysInMonth(offset, month);
                    }
            }
        }
        // This is reached for an unknown mode or column, and for mode 1's day column while
        // pickerView is null.
        return 0;
    }

    //设置picker中每个项的格式
    public String getText(int column, int value) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwmSctwn2w5dw/8sjMDLcQDKOkMIooz9D7UMu1ohFONuHjlhw30FaI14qcOsAvBeZ6TlW9TZpj6C0ja0FBQByeDi2UkiEFOXznIM4mpG8Kb72pn1/1GYFfgB6GgNdoDbX3g==");
        String temp = "";
        if(NewScheduleActivity.getPickerMode(activity) == 0) {
            switch(column) {
                case 0:
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
                    // The day index is applied to the current server-time year. Lenient Calendar
                    // carries indices past the year's end into next year, matching the two-year
                    // row count.
                    calendar.set(6, value + 1);

                    // The format is created once and cached on the activity, so later labels reuse
                    // it.
                    if (NewScheduleActivity.getDateFormat(activity) == null){
                        NewScheduleActivity.setDateFormat(activity, new SimpleDateFormat("yyyy年M月d日E"));
                    }
                    temp = NewScheduleActivity.getDateFormat(activity).format(calendar.getTime());
                    break;
                case 1:
                    temp = value + "点";
                    break;
                case 2:
                    temp = value * NewScheduleActivity.getMinuteInterval(activity) + "分";
                    break;
            }
        } else if (NewScheduleActivity.getPickerMode(activity) == 1){
            switch(column) {
                case 0:
                    Calendar calendar = Calendar.getInstance();
                    // The year label is the device's current year plus the row index. Month and
                    // day labels add 1 to their 0-based index.
                    temp = calendar.get(1) + value + "年";
                    break;
                case 1:
                    temp = value + 1 + "月";
                    break;
                case 2:
                    temp = value + 1 + "日";
                    break;
            }
        }
        return temp;
    }
}
