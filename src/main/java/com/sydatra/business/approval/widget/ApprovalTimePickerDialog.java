/*
 * Shows a year, month and day wheel dialog, optionally with an extra am/pm wheel, and reports the
 * confirmed choice as a dash-separated string. The constructor stores the initial value and the
 * am/pm flag; initView picks the layout and finds the wheels and buttons, and after the base
 * onCreate, initAnimations parses the initial value, fills the item lists, selects the starting
 * entries and attaches one listener per wheel. The selected* fields hold each wheel's current
 * entry text including its unit suffix, and static accessors let other code read or replace them
 * and rebuild the day list through refreshDays. Tapping the backdrop, cancel or confirm starts the
 * hide animation once; only confirm passes the string to pickListener.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.widget.DingdongPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.TimePickerDayListener;
import unnamed.TimePickerMonthListener;
import unnamed.TimePickerRiItemListener;
import unnamed.TimePickerYearListener;

public class ApprovalTimePickerDialog extends ApprovalBasePickerDialog {
    public static final String TAG = "ApprovalTimePickerDialog";

    private  String initialValue;
    /**
     * Selects the layout with the am/pm wheel; when false, ampmPicker is never assigned and every
     * am/pm step below is skipped.
     */
    private boolean hasAmPm;

    public ApprovalTimePickerDialog(Context context, int themeResId, String value, boolean hasAmPm) {
        super(context, themeResId);
        this.initialValue = value;
        this.hasAmPm = hasAmPm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAnimations reads the picker views, so initView must have assigned them before this
        // point.
        initAnimations();
    }
    @Override
    protected void initView() {
        if(hasAmPm) {
            this.setContentView(R.layout.approval_time_pickerdialog_layout2);
            ampmPicker = (DingdongPickerView) findViewById(R.id.pickerdialog_ampm);
        } else {
            this.setContentView(R.layout.approval_time_pickerdialog_layout);
        }
        cancelView = (TextView) findViewById(R.id.pickerdialog_cancel);
        sureView = (TextView) findViewById(R.id.pickerdialog_sure);
        contentView = findViewById(R.id.pickerdialog_content_rl);
        yearPicker = (DingdongPickerView) findViewById(R.id.pickerdialog_nian);
        monthPicker = (DingdongPickerView) findViewById(R.id.pickerdialog_yue);
        dayPicker = (DingdongPickerView) findViewById(R.id.pickerdialog_ri);
        contentView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

    }

     @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pickerdialog_content_rl:
                // The dismissing flag keeps repeat taps from restarting the hide animation while
                // it runs.
                if(!dismissing) {
                    contentView.startAnimation(hideAnimation);
                    dismissing = true;
                }
                break;
            case R.id.pickerdialog_cancel:
                if(!dismissing) {
                    contentView.startAnimation(hideAnimation);
                    dismissing = true;
                }
                break;
            case R.id.pickerdialog_sure:
                if(!dismissing) {
                    contentView.startAnimation(hideAnimation);
                    dismissing = true;
                }
                if(pickListener != null) {
                    // Unit suffixes become dashes: year 2024 plus yearUnit gives "2024-", month 3
                    // plus monthUnit "3-", day 15 plus dayUnit "15", so the result is "2024-3-15",
                    // with "-" and the am/pm name appended when that wheel exists; months and days
                    // are not zero-padded, and the selected* fields are overwritten with these
                    // stripped forms.
                    selectedYear = selectedYear.replaceAll(yearUnit, "-");
                    selectedMonth = selectedMonth.replaceAll(monthUnit, "-");
                    selectedDay = selectedDay.replaceAll(dayUnit, "");
                    String pickTime = selectedYear + selectedMonth + selectedDay;
                    if(ampmPicker != null && selectedAmPm != null) {
                        pickTime = pickTime + "-" + selectedAmPm;
                    }
                    pickListener.onPick(0, pickTime);
                }
                break;
            default:
                break;
        }

    }

    static String yearUnit = "年";
    static String monthUnit = "月";
    static String dayUnit = "日";
    /**
     * Half-width of the year wheel: populateLists lists year-30 through year+30, 61 entries, so
     * index 30 is the centre year.
     */
    static int yearRange = 30;
    static int textSize = 21;
    private List<String> yearItems;
    private List<String> monthItems;
    private List<String> dayItems;
    private String selectedYear;
    private String selectedMonth;
    /**
     * Static accessor to the private selectedDay of the given dialog; the static set* methods
     * below each write one selection field and return the written value.
     */
    public static String getSelectedDay(ApprovalTimePickerDialog approvalTimePickerDialog) {
        return approvalTimePickerDialog.selectedDay;
    }
    private String selectedDay;
    private String selectedAmPm;
    private List<String> ampmItems;

    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    private int ampmIndex;
    protected DingdongPickerView yearPicker;
    protected DingdongPickerView monthPicker;
    protected DingdongPickerView dayPicker;
    protected DingdongPickerView ampmPicker;

    private void populateLists(int year, int month) {
        yearItems = new ArrayList<String>();
        monthItems = new ArrayList<String>();
        dayItems = new ArrayList<String>();
        ampmItems = new ArrayList<String>();
        int significantYearOffset = 0 - yearRange;
        for(int i=significantYearOffset; i<=yearRange; i++) {
            yearItems.add(String.valueOf(year + i) +yearUnit);
        }

        for(int i=1; i<=12; i++) {
            monthItems.add(String.valueOf(i) +monthUnit);
        }

        // The first day list follows the given year and month, e.g. 2023 and 2 give 28 entries.
        int days = daysInMonth(year, month);
        for(int i=1; i<=days; i++) {
            dayItems.add(String.valueOf(i) +dayUnit);
        }
        ampmItems.add(ApprovalDefine.amPmNames[0]);
        ampmItems.add(ApprovalDefine.amPmNames[1]);
    }

    /**
     * If sizeCurrent exceeds yearRange, appends sizeCurrent-yearRange years after the last entry
     * (33 with a last entry of 2054 adds 2055 to 2057); if smaller, inserts yearRange-sizeCurrent
     * years at index 0 one by one so the earliest ends up first; equal leaves the list alone, and
     * either change reselects index yearRange.
     */
    private void extendYearRange(int sizeCurrent) {
        if (sizeCurrent > yearRange) {
            int remoteFuture = Integer.valueOf(yearItems.get(yearItems.size() - 1).replaceAll(yearUnit, ""));
            int numNeedAdd = sizeCurrent - yearRange;
            for (int i = 0; i < numNeedAdd; i++) {
                remoteFuture = remoteFuture + 1;
                yearItems.add(String.valueOf(remoteFuture) + yearUnit);
            }
            yearPicker.setSelected(yearRange);
        } else if(sizeCurrent < yearRange) {
            int remotePast = Integer.valueOf(yearItems.get(0).replaceAll(yearUnit, ""));
            int numNeedAdd = yearRange - sizeCurrent;
            for (int i = 0; i < numNeedAdd; i++) {
                remotePast = remotePast - 1;
                yearItems.add(0, String.valueOf(remotePast) + yearUnit);
            }
            yearPicker.setSelected(yearRange);
        }

    }

    /**
     * Rebuilds the day list from selectedYear and selectedMonth, parsed back from their suffixed
     * text. The wheel keeps the same day when it still exists; otherwise indexOf gives -1 and the
     * last day is chosen, e.g. day 31 with February 2023 moves the wheel to index 27, day 28.
     * selectedDay itself is not changed here.
     */
    private void setupWindow() {
        int year = Integer.valueOf(selectedYear.replaceAll(yearUnit, ""));
        int month = Integer.valueOf(selectedMonth.replaceAll(monthUnit, ""));
        int days = daysInMonth(year, month);
        dayItems.clear();
        for(int i=1; i<=days; i++) {
            dayItems.add(String.valueOf(i) +dayUnit);
        }
        int selectedIndex = dayItems.indexOf(selectedDay);
        ApprovalUtil.log(TAG, 0, "devuser upateDays  mSelectedRiItemData:" + selectedDay + " selectedIndex" + selectedIndex);
        if(-1 == selectedIndex) {
            selectedIndex = dayItems.size() - 1;

        }
        dayPicker.setSelected(selectedIndex);
        dayPicker.setData(dayItems);
    }

    public static String setSelectedYear(ApprovalTimePickerDialog approvalTimePickerDialog, String value) {
        approvalTimePickerDialog.selectedYear = value;
        return value;
    }

    /**
     * Rebuilds the day wheel of the given dialog from its current year and month selection.
     */
    public static void refreshDays(ApprovalTimePickerDialog approvalTimePickerDialog) {
        approvalTimePickerDialog.setupWindow();
    }

    public static String setSelectedMonth(ApprovalTimePickerDialog approvalTimePickerDialog, String value) {
        approvalTimePickerDialog.selectedMonth = value;
        return value;
    }
    public static String setSelectedDay(ApprovalTimePickerDialog approvalTimePickerDialog, String value) {
        approvalTimePickerDialog.selectedDay = value;
        return value;
    }

    public static String setSelectedAmPm(ApprovalTimePickerDialog approvalTimePickerDialog, String value) {
        approvalTimePickerDialog.selectedAmPm = value;
        return value;
    }
    private void initAnimations() {
        String strYear = null;
        String strMonth = null;
        String strDay = null;
        String strAmPm = null;
        int y = 0;
        int m = 0;
        // Expects "year-month-day" with an optional fourth am/pm part, e.g. "2023-5-20" gives year
        // 2023, month 5, day 20; fewer than three parts leaves everything unset, and a non-numeric
        // year or month makes Integer.valueOf throw NumberFormatException.
        if (initialValue != null && initialValue.length() > 0) {
            String[] pickTimes = initialValue.split("-");
            if (pickTimes != null && 3 <= pickTimes.length) {
                strYear = pickTimes[0] + yearUnit;
                strMonth = pickTimes[1] + monthUnit;
                strDay = pickTimes[2] + dayUnit;
                if(4 == pickTimes.length) {
                    strAmPm = pickTimes[3];
                }
                y = Integer.valueOf(pickTimes[0]);
                m = Integer.valueOf(pickTimes[1]);
            }
        }
        // A missing value, one with fewer than three parts, or a year or month of 0 falls back to
        // the current year and month; Calendar.MONTH counts from 0, hence the +1.
        if(y == 0 || m == 0) {
            Calendar calendar = Calendar.getInstance();
            y =  calendar.get(Calendar.YEAR);
            m = calendar.get(Calendar.MONTH) + 1;
        }

        // The year list is centred on y, so a parsed initial year is found at index yearRange.
        populateLists(y, m);

        yearPicker.setTextSize(textSize);
        yearPicker.setData(yearItems);
        if (strYear != null) {
            yearIndex = indexOfIgnoreCase(yearItems, strYear);
        } else {
            yearIndex = yearRange;
        }
        yearPicker.setSelected(yearIndex);
        yearPicker.setOnSelectListener(new TimePickerYearListener( this));
        selectedYear = yearItems.get(yearIndex);

        monthPicker.setTextSize(textSize);
        monthPicker.setData(monthItems);

        if (strMonth != null) {
            // indexOfIgnoreCase returns 0 on no match, so an absent entry selects the first item:
            // "2023-05-20" builds "05" plus monthUnit, which differs from "5" plus monthUnit, and
            // the month wheel starts at January while the day list follows May.
            monthIndex = indexOfIgnoreCase(monthItems, strMonth);
        } else {
            // Without an initial value the month wheel starts at the fallback month m, which the
            // day count also follows.
            monthIndex = m - 1;
        }
        monthPicker.setSelected(monthIndex);

        monthPicker.setOnSelectListener(new TimePickerMonthListener( this));
        selectedMonth = monthItems.get(monthIndex);

        dayPicker.setTextSize(textSize);
        dayPicker.setData(dayItems);

        if (strDay != null) {
            dayIndex = indexOfIgnoreCase(dayItems, strDay);
        } else {
            // Without an initial value the day wheel starts on day 1.
            dayIndex = 0;
        }

        dayPicker.setSelected(dayIndex);
        dayPicker.setOnSelectListener(new TimePickerRiItemListener( this));
        selectedDay = dayItems.get(dayIndex);
        ApprovalUtil.log(TAG, 0, "devuser init  mSelectedRiItemData:" + selectedDay + " mSelectedRiItemId" + dayIndex);
        // Names come from ApprovalDefine.amPmNames, and without a parsed am/pm part the first name
        // is selected.
        if(ampmPicker != null) {
            ampmPicker.setTextSize(textSize);
            ampmPicker.setData(ampmItems);
            if (strAmPm != null) {
                ampmIndex = indexOfIgnoreCase(ampmItems, strAmPm);
            } else {
                ampmIndex = 0;
            }
            ampmPicker.setSelected(ampmIndex);
            ampmPicker.setOnSelectListener(new TimePickerDayListener( this));
            selectedAmPm = ampmItems.get(ampmIndex);
        }
    }

    /**
     * Returns -1 only for a null list or string, the position of the first case-insensitive match
     * otherwise, and 0 when nothing matches.
     */
    private int indexOfIgnoreCase(List<String> list,
                                  final String checkable) {
        if (list == null || checkable == null) {
            return -1;
        }
        for (String item : list) {
            if (item.equalsIgnoreCase(checkable)) {
                return list.indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Finds the last day of a 1-based month by moving to the first of the next month and stepping
     * back one day: Calendar months are 0-based, so set(2024, 2, 1) is 1 March 2024 and one day
     * back is 29 February, giving 29; December goes to 1 January of the next year, giving 31, and
     * months outside 1 to 12 return 0.
     */
    public static int daysInMonth(int year, int month) {
        if (month < 1 || month > 12) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        if (month < 12) {
            calendar.set(year, month, 1);
        } else {
            calendar.set(year + 1, 0, 1);
        }
        calendar.add(Calendar.DATE, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
