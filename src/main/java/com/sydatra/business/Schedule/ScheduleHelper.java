/*
 * Formats schedule times, reminder offsets and labels for display, and links schedules with the
 * phone's calendar provider. Each label comes from an app string resource chosen by a switch on an
 * integer code, and an empty string comes back for any code that is not listed. Reminder types map
 * to offsets in milliseconds: getReminderTimeMillis subtracts the offset from a begin time, and
 * getRemindTypeCode turns an offset in seconds back into a type. listSystemSchedules reads
 * calendar events and deleteSystemSchedule removes or cancels them. saveToSystemCalendar writes
 * per-schedule notes into the sync columns, and listSystemSchedules filters those columns out.
 */
package com.sydatra.business.Schedule;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.manager.DingdongAccountManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.statistics.ReportController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mqq.app.AppRuntime;

public class ScheduleHelper {
  /**
   * Codes 1 to 5 each select one string resource; 0 and every other code give an empty string.
   */
  public static String getRemindTypeLabel(int remindType) {
    String ret = "";
    switch (remindType) {
      case 1: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559242);
        break;
      }
      case 2: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559243);
        break;
      }
      case 3: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559244);
        break;
      }
      case 4: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559245);
        break;
      }
      case 5: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559246);
        break;
      }
    }
    return ret;
  }

  /**
   * Codes 0 to 11 each select one string resource, and any other code gives an empty string.
   */
  public static String getRepeatTypeLabel(int repeatType) {
    String ret = "";
    switch (repeatType) {
      case 0: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559247);
        break;
      }
      case 1: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559248);
        break;
      }
      case 2: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559249);
        break;
      }
      case 3: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559250);
        break;
      }
      case 4: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559251);
        break;
      }
      case 5: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559252);
        break;
      }
      case 6: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559253);
        break;
      }
      case 7: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559254);
        break;
      }
      case 8: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559255);
        break;
      }
      case 9: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559256);
        break;
      }
      case 10: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559257);
        break;
      }
      case 11: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559258);
        break;
      }
    }
    return ret;
  }

  /**
   * Appends a space and the weekday name to getRelativeDateLabel's text. The weekday is read from
   * a calendar in the default time zone, so the same instant can show a different weekday on
   * devices in other zones.
   */
  public static String getDateWithWeekday(long time) {
    String dateStr = getRelativeDateLabel(time);

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);

    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
      case Calendar.SUNDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559267);
        break;
      }
      case Calendar.MONDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559261);
        break;
      }
      case Calendar.TUESDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559262);
        break;
      }
      case Calendar.WEDNESDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559263);
        break;
      }
      case Calendar.THURSDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559264);
        break;
      }
      case Calendar.FRIDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559265);
        break;
      }
      case Calendar.SATURDAY: {
        dateStr += " " + BaseApplicationImpl.getApplication().getBaseContext().getString(2131559266);
        break;
      }
    }

    return dateStr;
  }

  /**
   * Compares the time's calendar day with the device's current day, both in the default time zone.
   * The same year and day of year give the first fixed label, one day earlier the second and one
   * day later the third. Other days in the current year are formatted as month and day, and days
   * in other years as a two-digit year, month and day.
   */
  public static String getRelativeDateLabel(long time) {
    String dateStr = "";
    Calendar calendar = Calendar.getInstance();
    Date date = new Date(time);
    calendar.setTime(date);

    Calendar todayCalendar = Calendar.getInstance();
    todayCalendar.setTimeInMillis(System.currentTimeMillis());

    if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
        calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
      dateStr = "今天";
    } else if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
        calendar.get(Calendar.DAY_OF_YEAR) + 1 == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
      dateStr = "昨天";
    } else if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
        calendar.get(Calendar.DAY_OF_YEAR) - 1 == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
      dateStr = "明天";
    } else if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
      // The formatter is a local built on each call with the default locale, so no instance is
      // shared between threads.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
      dateStr = simpleDateFormat.format(date);
    } else {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy年MM月dd日");
      dateStr = simpleDateFormat.format(date);
    }

    return dateStr;
  }

  /**
   * Gives the 24-hour clock time, zero-padded; for example, 9:05 in the evening gives 21:05.
   */
  public static String formatTime(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int min = calendar.get(Calendar.MINUTE);
    return String.format("%02d:%02d", hour, min);
  }

  /**
   * Falls back to the raw account string when the account manager returns no data or an empty
   * display name.
   */
  public static String getDisplayName(String account) {
    DingdongAccountManager dingdongAccountManager = (DingdongAccountManager) ((DingdongAppInterface) BaseApplicationImpl.getApplication().getRuntime()).getManager(
        3);
    DingdongAccountManager.AccountData accountData = dingdongAccountManager.getAccountOrFetch(account);
    return (accountData != null && !TextUtils.isEmpty(accountData.displayName)) ? accountData.displayName : account;
  }

  /**
   * Prints the full date and time at both ends, except when both ends fall on the same calendar
   * day, where the date appears once; for example, 14:00 to 15:30 on one day gives the date
   * followed by 14:00 ~ 15:30.
   */
  public static String formatDateTimeRange(long begin, long end) {
    Calendar beginCalendar = Calendar.getInstance();
    beginCalendar.setTimeInMillis(begin);
    int beginYear = beginCalendar.get(Calendar.YEAR);
    int beginMonth = beginCalendar.get(Calendar.MONTH) + 1;//月从0开始计算
    int beginDay = beginCalendar.get(Calendar.DAY_OF_MONTH);
    int beginHour = beginCalendar.get(Calendar.HOUR_OF_DAY);
    int beginMinute = beginCalendar.get(Calendar.MINUTE);

    Calendar endCalendar = Calendar.getInstance();
    endCalendar.setTimeInMillis(end);
    int endYear = endCalendar.get(Calendar.YEAR);
    int endMonth = endCalendar.get(Calendar.MONTH) + 1;//月从0开始计算
    int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
    int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
    int endMinute = endCalendar.get(Calendar.MINUTE);

    if (beginYear == endYear) {
      if (beginMonth == endMonth) {
        if (beginDay == endDay) {
          return String.format("%04d年%d月%d日 %02d:%02d ~ %02d:%02d", beginYear, beginMonth, beginDay, beginHour, beginMinute, endHour, endMinute);
        } else {
          return String.format("%04d年%d月%d日 %02d:%02d ~ %04d年%d月%d日 %02d:%02d", beginYear, beginMonth, beginDay, beginHour, beginMinute, endYear, endMonth, endDay, endHour, endMinute);
        }
      } else {
        return String.format("%04d年%d月%d日 %02d:%02d ~ %04d年%d月%d日 %02d:%02d", beginYear, beginMonth, beginDay, beginHour, beginMinute, endYear, endMonth, endDay, endHour, endMinute);
      }
    } else {
      return String.format("%04d年%d月%d日 %02d:%02d ~ %04d年%d月%d日 %02d:%02d", beginYear, beginMonth, beginDay, beginHour, beginMinute, endYear, endMonth, endDay, endHour, endMinute);
    }
  }

  /**
   * Shortens the range relative to the begin date and never prints the begin date itself. The same
   * day gives only the two clock times, the same year adds month and day to the end, and a
   * different year adds the end's year as well. For example, from 23:00 on 1 March to 01:00 on 2
   * March gives 23:00 ~ 3月2日 01:00.
   */
  public static String formatTimeRange(long begin, long end) {
    String ret = "";
    Calendar nowCalendar = Calendar.getInstance();
    int nowYear = nowCalendar.get(Calendar.YEAR);
    int nowMonth = nowCalendar.get(Calendar.MONTH) + 1; //月从0开始计算


    Calendar beginCalendar = Calendar.getInstance();
    beginCalendar.setTimeInMillis(begin);
    int beginYear = beginCalendar.get(Calendar.YEAR);
    int beginMonth = beginCalendar.get(Calendar.MONTH) + 1;//月从0开始计算
    int beginDay = beginCalendar.get(Calendar.DAY_OF_MONTH);
    int beginHour = beginCalendar.get(Calendar.HOUR_OF_DAY);
    int beginMinute = beginCalendar.get(Calendar.MINUTE);

    Calendar endCalendar = Calendar.getInstance();
    endCalendar.setTimeInMillis(end);
    int endYear = endCalendar.get(Calendar.YEAR);
    int endMonth = endCalendar.get(Calendar.MONTH) + 1;//月从0开始计算
    int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
    int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
    int endMinute = endCalendar.get(Calendar.MINUTE);

    if (beginYear == endYear) {
      if (beginMonth == endMonth) {
        if (beginDay == endDay) {
          ret = String.format("%02d:%02d ~ %02d:%02d", beginHour, beginMinute, endHour, endMinute);
        } else {
          ret = String.format("%02d:%02d ~ %d月%d日 %02d:%02d", beginHour, beginMinute, endMonth, endDay, endHour, endMinute);
        }
      } else {
        ret = String.format("%02d:%02d ~ %d月%d日 %02d:%02d", beginHour, beginMinute, endMonth, endDay, endHour, endMinute);
      }
    } else {
      ret = String.format("%02d:%02d ~ %d年%d月%d日 %02d:%02d", beginHour, beginMinute, endYear, endMonth, endDay, endHour, endMinute);
    }

    return ret;
  }

  /**
   * Codes 0 to 11 map to string resources, and any other code gives an empty string.
   */
  public static String getSchedulePromptLabel(int scheduleAction) {
    String ret = "";
    switch (scheduleAction) {
      case 0: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559279);
        break;
      }
      case 1: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559280);
        break;
      }
      case 2: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559281);
        break;
      }
      case 3: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559282);
        break;
      }
      case 4: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559283);
        break;
      }
      case 5: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559284);
        break;
      }
      case 6: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559285);
        break;
      }
      case 7: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559286);
        break;
      }
      case 8: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559287);
        break;
      }
      case 9: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559288);
        break;
      }
      case 10: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559289);
        break;
      }
      case 11: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559290);
        break;
      }
    }
    return ret;
  }

  /**
   * Only codes 2 to 5 have a label; 0, 1 and all other codes give an empty string.
   */
  public static String getStatusLabel(int status) {
    String ret = "";
    switch (status) {
      case 2: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559291);
        break;
      }
      case 3: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559292);
        break;
      }
      case 4: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559293);
        break;
      }
      case 5: {
        ret = BaseApplicationImpl.getApplication().getBaseContext().getString(2131559294);
        break;
      }
    }
    return ret;
  }

  /**
   * Types with no offset, such as 1 or 8, return beginTime unchanged. Type 3 with a begin time of
   * 10:00 gives 09:45.
   */
  public static long getReminderTimeMillis(long beginTime, int reminderType) {
    long reminderTime = beginTime - getRemindOffsetMillis(reminderType);
    return reminderTime;
  }

  /**
   * Types 2 to 4 are 5, 15 and 30 minutes, 5 to 7 are 1 to 3 hours, and 9 to 11 are 1, 2 and 7
   * days. Types 1 and 8 and any unlisted type give 0.
   */
  public static long getRemindOffsetMillis(int reminderType) {
    long offsetTime = 0;
    switch (reminderType) {
      case 2: {
        offsetTime = DateUtils.MINUTE_IN_MILLIS * 5;
        break;
      }
      case 3: {
        offsetTime = DateUtils.MINUTE_IN_MILLIS * 15;
        break;
      }
      case 4: {
        offsetTime = DateUtils.MINUTE_IN_MILLIS * 30;
        break;
      }
      case 5: {
        offsetTime = DateUtils.HOUR_IN_MILLIS * 1;
        break;
      }
      case 6: {
        offsetTime = DateUtils.HOUR_IN_MILLIS * 2;
        break;
      }
      case 7: {
        offsetTime = DateUtils.HOUR_IN_MILLIS * 3;
        break;
      }
      case 9: {
        offsetTime = DateUtils.DAY_IN_MILLIS * 1;
        break;
      }
      case 10: {
        offsetTime = DateUtils.DAY_IN_MILLIS * 2;
        break;
      }
      case 11: {
        offsetTime = DateUtils.DAY_IN_MILLIS * 7;
        break;
      }
    }
    return offsetTime;
  }

  /**
   * Reverses getRemindOffsetSeconds for the listed offsets: 0 maps to 1, 900 to 3 and 86400 to 9.
   * Unlisted offsets give 0, and an offset of 0 always gives 1, never 8.
   */
  public static int getRemindTypeCode(int offsetSeconds) {
    int ret = 0;
    switch (offsetSeconds) {
      case 0: {
        ret = 1;
        break;
      }
      case 5 * 60: {
        ret = 2;
        break;
      }
      case 15 * 60: {
        ret = 3;
        break;
      }
      case 30 * 60: {
        ret = 4;
        break;
      }
      case 1 * 60 * 60: {
        //1小时
        ret = 5;
        break;
      }
      case 2 * 60 * 60: {
        //2个小时
        ret = 6;
        break;
      }
      case 3 * 60 * 60: {
        //3个小时
        ret = 7;
        break;
      }
      case 24 * 60 * 60: {
        ret = 9;
        break;
      }
      case 2 * 24 * 60 * 60: {
        ret = 10;
        break;
      }
      case 7 * 24 * 60 * 60: {
        ret = 11;
        break;
      }
    }
    return ret;
  }

  /**
   * Integer division drops any fraction of a second. For example, type 4 gives 1,800,000 ms / 1000
   * = 1800, which getRemindTypeCode maps back to 4.
   */
  public static int getRemindOffsetSeconds(int reminderType) {
    return (int) (getRemindOffsetMillis(reminderType) / DateUtils.SECOND_IN_MILLIS);
  }

  /**
   * A count of zero or less reports nothing. The runtime is passed only when it is a
   * QQAppInterface, otherwise null, and the count is passed along unchanged.
   */
  public static void reportClick(String actionName, int count) {
    if (count > 0) {
      AppRuntime app = BaseApplicationImpl.getApplication().getRuntime();
      ReportController.reportClickEvent((app instanceof QQAppInterface) ? (QQAppInterface) app : null, "CliOper", "", "", ScheduleConstants.CLICK_REPORT_NAME, actionName, 0, count, 0, "", "", "", "");
    }
  }

  /**
   * Delegates unchanged to reportClick, so the same count check applies.
   */
  public static void reportClickEvent(String actionName, int count) {
    reportClick(actionName, count);
  }

  /**
   * Keeps remindType while its reminder still lies ahead of server time; otherwise steps down to
   * the nearest shorter one that does, and 0 (no reminder) when none does.
   */
  public static int getNearestRemindType(int remindType, long beginTime) {
    long now = NetConnInfoCenter.getServerTimeMillis();
    int type = remindType;
    // Walks down one type code at a time and compares against server time rather than the device
    // clock. For an event 40 minutes away, type 5 reminds 20 minutes ago and fails, while type 4
    // reminds 10 minutes ahead, so the result is 4. Types 1 and 8 have no offset and stop the walk
    // whenever the begin time is still ahead.
    while (type > 0 && getReminderTimeMillis(beginTime, type) <= now) {
      type--;
    }
    return type;
  }

  /**
   * Fetched from the application's base context on every call.
   */
  private static ContentResolver calendarResolver() {
    return BaseApplicationImpl.getApplication().getBaseContext().getContentResolver();
  }

  /**
   * Events of the phone's calendar that start in [startTime, endTime], oldest first. Cancelled
   * events, cancelled occurrences and the notes saveToSystemCalendar keeps are left out. Each
   * comes back as a schedule whose feed id is the event id.
   */
  public static List<ScheduleFeedsData> listSystemSchedules(long startTime, long endTime) {
    List<ScheduleFeedsData> list = new ArrayList<ScheduleFeedsData>();
    // The order of the projection fixes the column indexes 0 to 7 read below, so both must change
    // together. ORIGINAL_ID IS NULL drops exception rows, which stand for single occurrences of a
    // repeating event. Both ends of the DTSTART range are inclusive.
    Cursor cursor = calendarResolver().query(Events.CONTENT_URI,
        new String[] {Events._ID, Events.TITLE, Events.EVENT_LOCATION, Events.DESCRIPTION,
            Events.DTSTART, Events.DTEND, Events.ALL_DAY, Events.RRULE},
        Events.DTSTART + " >= ? AND " + Events.DTSTART + " <= ? AND " + Events.DELETED + " = 0 AND "
            + Events.ORIGINAL_ID + " IS NULL AND " + Events.SYNC_DATA1 + " IS NULL AND ("
            + Events.STATUS + " IS NULL OR " + Events.STATUS + " != ?)",
        new String[] {String.valueOf(startTime), String.valueOf(endTime),
            String.valueOf(Events.STATUS_CANCELED)},
        Events.DTSTART + " ASC");
    // query can return null; the caller then gets an empty list, never null.
    if (cursor == null) {
      return list;
    }
    try {
      while (cursor.moveToNext()) {
        ScheduleFeedsData data = new ScheduleFeedsData();
        data.isSystemSchedule = true;
        // The calendar row id serves as both eventId and feedId.
        data.eventId = cursor.getString(0);
        data.feedId = data.eventId;
        data.title = cursor.isNull(1) ? "" : cursor.getString(1);
        data.place = cursor.isNull(2) ? "" : cursor.getString(2);
        data.mark = cursor.isNull(3) ? "" : cursor.getString(3);
        data.beginTime = cursor.getLong(4);
        // A missing end becomes beginTime, which gives a zero-length range.
        data.endTime = cursor.isNull(5) ? data.beginTime : cursor.getLong(5);
        data.bAllday = cursor.getInt(6) != 0;
        // Any non-null recurrence rule marks the event as repeating; callers pass this as isRepeat
        // to deleteSystemSchedule so that only one occurrence is cancelled.
        data.isSystemRepeat = !cursor.isNull(7);
        // Every row is attributed to the current account, whoever created the event.
        data.fromUin = ((DingdongAppInterface) BaseApplicationImpl.getApplication().getRuntime())
            .getCurrentAccount();
        list.add(data);
      }
    } finally {
      // The finally block closes the cursor even when reading a row throws.
      cursor.close();
    }
    return list;
  }

  /**
   * Removes an event from the phone's calendar; of a repeating event only the occurrence that
   * begins at beginTime is cancelled.
   */
  public static void deleteSystemSchedule(String eventId, boolean isRepeat, long beginTime) {
    // eventId must be a decimal long; anything else throws NumberFormatException before the
    // provider is touched.
    long id = Long.parseLong(eventId);
    if (isRepeat) {
      ContentValues values = new ContentValues();
      // Inserting under the exception URI with the occurrence's original start and a cancelled
      // status creates an exception row. listSystemSchedules skips that row through ORIGINAL_ID.
      values.put(Events.ORIGINAL_INSTANCE_TIME, beginTime);
      values.put(Events.STATUS, Events.STATUS_CANCELED);
      calendarResolver().insert(ContentUris.withAppendedId(Events.CONTENT_EXCEPTION_URI, id), values);
    } else {
      // With no selection, the id appended to the URI alone picks the row.
      calendarResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, id), null, null);
    }
  }

  /**
   * Keeps a note of the schedule feedId in the phone's calendar: its state (4 cancelled, 5 copied
   * from the calendar, 6 changed) and the time of that change. One note per schedule.
   */
  public static void saveToSystemCalendar(String feedId, int state, long time) {
    // SYNC_DATA1 holds feedId, SYNC_DATA2 the state and SYNC_DATA3 the time, each as a decimal
    // string. Rows with SYNC_DATA1 set are the ones listSystemSchedules excludes.
    ContentValues values = new ContentValues();
    values.put(Events.SYNC_DATA1, feedId);
    values.put(Events.SYNC_DATA2, String.valueOf(state));
    values.put(Events.SYNC_DATA3, String.valueOf(time));
    // Update first, then insert only when no row matched. For example, saving state 4 and then
    // state 6 for the same feed leaves a single row holding 6 and the later time.
    if (calendarResolver().update(Events.CONTENT_URI, values, Events.SYNC_DATA1 + " = ?",
        new String[] {feedId}) == 0) {
      calendarResolver().insert(Events.CONTENT_URI, values);
    }
  }
}
