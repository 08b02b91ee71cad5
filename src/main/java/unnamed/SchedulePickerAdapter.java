/*
 * Supplies the row counts and labels for a three-column picker in NewScheduleActivity, in one of
 * two layouts chosen by the activity's picker mode. In mode 0 the columns are day of year across
 * this year and next, hour, and minute step; in mode 1 they are year offset, month and day of
 * month. The mode 1 day column reads the picker's current selections, so it reports 0 rows until
 * setPickerView has been called.
 */
package unnamed;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SchedulePickerAdapter implements IphonePickerView.PickerViewAdapter
{
  private IphonePickerView pickerView;

    public SchedulePickerAdapter(NewScheduleActivity activity)
  {
     this.activity = activity;
  }

  public void setPickerView(IphonePickerView pickerView)
  {
    this.pickerView = pickerView;
  }

   public int getColumnCount()
  {
    return 3;
  }

  /**
   * Sums the lengths of the server-time year and the year after it. Setting day 1 and rolling the
   * day of year back one wraps to the last day without changing the year, so get(6) is the year's
   * length. For example, a leap year followed by a common year gives 366 + 365 = 731.
   */
  private int getDayCountOfTwoYears()
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
    int i = calendar.get(1);
    calendar.set(6, 1);
    calendar.roll(6, -1);
    int j = calendar.get(6);
    calendar.roll(6, 1);
    calendar.set(1, i + 1);
    calendar.set(6, 1);
    calendar.roll(6, -1);
    return j + calendar.get(6);
  }
  /**
   * Takes a month from 1 to 12 and returns 0 for any other month. Calendar months are 0-based, so
   * the 1-based month is also the index of the following month. The code sets day 1 of that month
   * and steps back one day. For example, month 2 in a leap year sets March 1, and stepping back
   * gives 29.
   */
  public int getDaysOfMonth(int yearOffset, int month)
  {
    int days = 0;
    if ((month >= 1) && (month <= 12))
    {
      Calendar calendar = Calendar.getInstance();
      if (month < 12)
        calendar.set(yearOffset + calendar.get(1), month, 1);
      else
        calendar.set(1 + yearOffset, 0, 1);
      calendar.add(Calendar.DATE, -1);
      days = calendar.get(Calendar.DATE);
    }
    return days;
  }

   /**
    * An unknown mode or column gives 0 rows.
    */
   public int getRowCount(int column)
  {
       int result = 0;
    if( NewScheduleActivity.getPickerMode(this.activity)==0 ) {
    switch (column) {
        case 0:
            result = getDayCountOfTwoYears();
            break;
        case 1:
            result = 24;
            break;
        case 2:
            // With a minute step of 5 this gives 12 rows, labelled 0 to 55.
            result = 60 / NewScheduleActivity.getMinuteStep(this.activity);
            break;


    }}
  else if( NewScheduleActivity.getPickerMode(this.activity)==1){
      switch (column) {
          case 0: {
              result =2;
              break;
          }
          case 1:
              result = 12;
              break;
          case 2:
              if (this.pickerView != null) {
                  // Selection 0 is already the year offset, and selection 1 is the 0-based month,
                  // hence the + 1 to fit getDaysOfMonth's 1 to 12 range.
                  result = getDaysOfMonth(this.pickerView.getSelection(0), this.pickerView.getSelection(1) + 1);
              }
              break;
      }
  }
       return result;
  }

  public String getText(int column, int row)
  {
        String str = "";
        if( NewScheduleActivity.getPickerMode(this.activity)==0) {

            switch (column) {

                case 0: {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(NetConnInfoCenter.getServerTimeMillis());
                    // Row n is day n + 1 of the server-time year. Rows past the year's end spill
                    // into the next year because Calendar is lenient by default.
                    calendar.set(6, row + 1);
                    // The formatter is created once, cached on the activity and reused for every
                    // later label.
                    if (NewScheduleActivity.getDateFormat(this.activity) == null) {
                        NewScheduleActivity.setDateFormat(this.activity, new SimpleDateFormat("yyyy年M月d日E"));
                    }
                    str = NewScheduleActivity.getDateFormat(this.activity).format(calendar.getTime());

                    break;
                }
                case 1:
                    str = row + "点";
                    break;
                case 2:
                    // Row 3 with a step of 5 reads 15.
                    str = NewScheduleActivity.getMinuteStep(this.activity) * row + "分";
                    break;
            }
        }
        else if( NewScheduleActivity.getPickerMode(this.activity)==1){
            switch (column) {
                case 0: {
                    // Uses the device clock's year, so row 0 is this year and row 1 is next year.
                    str = Calendar.getInstance().get(Calendar.YEAR) + row  + "年";
                    break;
                }
                case 1:
                    str = row + 1 + "月";
                    break;
                case 2:
                    str = row + 1 + "日";
                    break;

            }
        }
      return str;
  }

    final NewScheduleActivity activity;
}
