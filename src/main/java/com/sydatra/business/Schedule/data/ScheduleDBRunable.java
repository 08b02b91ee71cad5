/*
 * Packages schedule database requests as Runnable jobs that report back to an Android Handler. A
 * caller builds a job with a Handler, an EntityManager and a requestCode, then runs it, and the
 * reply arrives as a Message on that Handler. Each job runs its queries or writes inside an
 * EntityTransaction taken from the manager, turns any exception into RESULT_ERROR, and calls b on
 * the transaction in finally. The Message carries one of the WHAT_ constants in what, the
 * requestCode in arg1, a result code in arg2 and any loaded data in obj. Non-repeating schedules
 * are ScheduleFeedsUnRepeatEntity rows and repeating ones are ScheduleFeedsRepeatEntity rows; the
 * weekly job turns repeating rows into concrete entries for a seven-day window.
 */
package com.sydatra.business.Schedule.data;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mqq.util.WeakReference;

/**
 * usage: 与数据库相关的请求
 */

public class ScheduleDBRunable {

    /**
     * Every QLog call in the jobs below uses this tag, whatever the job's own name.
     */
    public static final String TAG = "DingdongDbRunnable";

    /**
     * Result codes travel to the Handler in Message.arg2. A reply carries RESULT_SUCCESS only if
     * the transaction's c call returned, because any exception resets the code to RESULT_ERROR.
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * Set when a lookup query returns null rather than throwing.
     */
    public static final int RESULT_NOT_FOUND = 1;
    /**
     * Every catch block sets this value, so it replaces any result assigned earlier in the same
     * run.
     */
    public static final int RESULT_ERROR = 2;
    /**
     * Starting value for the weekly, time-range and delete jobs. The weekly job and the delete job
     * can finish a run with no exception and still send this in arg2, so a receiver must not read
     * it as failure by itself.
     */
    public static final int NO_RESULT = -1;

    /**
     * Each job class sets its own what value, so one Handler can tell replies from all eight jobs
     * apart.
     */
    public static final int WHAT_GET_SCHEDULE_DETAIL = 1; // 拉单个非重复日程
    public static final int WHAT_GET_REPEAT_SCHEDULE_DETAIL = 2;// 拉单个重复日程
    public static final int WHAT_GET_REPEAT_SCHEDULE_LIST_BY_WEEK = 3;// 拉取重复日程表（一个星期为一次）
    public static final int WHAT_GET_UNREPEAT_SCHEDULE_LIST_BY_TIME_END = 4;// 拉取非重复日程表（起始结束时间）
    public static final int WHAT_UPDATE_UNREPEAT_SCHEDULE_LIST = 5;// 更新非重复日程列表
    public static final int WHAT_ADD_REPEAT_SCHEDULE_LIST = 6;// 添加重复日程列表
    public static final int WHAT_UPDATE_REPEAT_SCHEDULE_LIST = 7;// 更新重复日程列表
    public static final int WHAT_DEL_SCHEDULE_LIST = 8;// 删除表格列表

    // 1. 拉单个非重复日程
    public static class GetScheduleDbDetail extends DBBaseRunnable {
        /**
         * Matched against the feedId column of the non-repeating table first, then of the
         * repeating one.
         */
        String feedId;

        public GetScheduleDbDetail(Handler handler, EntityManager entityManager, String feedId,
                                   int requestCode) {
            // The base constructor keeps the Handler weakly, along with the manager and the
            // requestCode that is echoed in arg1.
            super(handler, entityManager, requestCode);
            this.feedId = feedId;
        }

        @Override
        public void run() {
            int result = RESULT_ERROR;
            // Null when no row is found. Otherwise it holds the first matching row wrapped in
            // ScheduleFeedsData, and it is still sent if a later step throws.
            ScheduleFeedsData repeatEntity = null;
            EntityTransaction transaction = null;
            try {
                transaction = entityManager.a();
                transaction.a();
                // The ? placeholder is filled from selectionArgs, so the feedId is never pasted
                // into the selection text.
                String selection = "feedId=?";
                String[] selectionArgs = {feedId};

                // The non-repeating table is checked first. When it returns a list, its first row
                // becomes the result and the repeating table is never queried.
                List<ScheduleFeedsUnRepeatEntity> list =
                        (List) entityManager.a(ScheduleFeedsUnRepeatEntity.class,true,selection,selectionArgs,
                                null,null,null,null);
                if(list != null){
                    result = RESULT_SUCCESS;
                    repeatEntity = new ScheduleFeedsData(list.get(0));
                } else {
                    // Reached only when the first query returned null. The same selection is then
                    // tried against the repeating table.
                    List<ScheduleFeedsRepeatEntity> list1 =
                            (List) entityManager.a(ScheduleFeedsRepeatEntity.class,true,selection,
                            selectionArgs,
                            null,null,null,null);
                    if (list1 != null) {
                        result = RESULT_SUCCESS;
                        repeatEntity = new ScheduleFeedsData(list1.get(0));
                    } else {
                        // Both queries returned null.
                        result = RESULT_NOT_FOUND;
                    }
                }
                // Reached only when no query threw; an exception skips this and goes straight to
                // the catch.
                transaction.c();
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;
                // The log line names the job and carries only the exception message.
                QLog.w(TAG, 2, "GetScheduleDbDetail: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    // Runs on success and on failure alike. The null check covers an exception
                    // thrown while the transaction was being obtained.
                    transaction.b();
                }
            }

            // The reply is built even when the Handler is gone; in that case it is simply not
            // sent.
            Message msg = Message.obtain();
            msg.what = WHAT_GET_SCHEDULE_DETAIL;
            // arg1 echoes the caller's requestCode, so overlapping requests of the same kind can
            // be told apart.
            msg.arg1 = requestCode;
            msg.arg2 = result;
            msg.obj = repeatEntity;
            // A null here means the receiver can no longer be reached. The result is then dropped,
            // with no retry.
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 2. 拉单个重复日程
    public static class GetRepeatScheduleDbDetail extends DBBaseRunnable {
        /**
         * Looked up only in the repeating table; unlike GetScheduleDbDetail, there is no fallback
         * to the other table.
         */
        String feedId;

        public GetRepeatScheduleDbDetail(Handler handler, EntityManager entityManager, String feedId,
                                 int requestCode) {
            super(handler, entityManager, requestCode);
            this.feedId = feedId;
        }

        @Override
        public void run() {
            int result = RESULT_ERROR;
            ScheduleFeedsData repeatEntity = null;
            EntityTransaction transaction = null;
            try {
                transaction = entityManager.a();
                transaction.a();
                String selection = "feedId=?";
                String[] selectionArgs = {feedId};
                List<ScheduleFeedsRepeatEntity> list =
                        (List) entityManager.a(ScheduleFeedsRepeatEntity.class,true,selection,
                        selectionArgs,
                                null,null,null,null);
                // A null list maps to RESULT_NOT_FOUND. Otherwise the first row is wrapped in
                // ScheduleFeedsData for the reply.
                if(list != null){
                    result = RESULT_SUCCESS;
                    repeatEntity = new ScheduleFeedsData(list.get(0));
                }else {
                    result = RESULT_NOT_FOUND;
                }
                transaction.c();
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;
                QLog.w(TAG, 2, "GetRepeatScheduleDbDetail: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            Message msg = Message.obtain();
            msg.what = WHAT_GET_REPEAT_SCHEDULE_DETAIL;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            msg.obj = repeatEntity;

            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 3. 拉取重复日程表（一个星期为一次）
    public static class GetRepeatScheduleDbListByWeekRegion extends DBBaseRunnable {
        // 一个星期为单位
        int weekBeginTime;
        /**
         * Six days after weekBeginTime at the same time of day, so the window spans seven calendar
         * days.
         */
        int weekEndTime;

        public GetRepeatScheduleDbListByWeekRegion(Handler handler, EntityManager entityManager, int
                startTime,
                                     int requestCode) {
            super(handler, entityManager, requestCode);
            // Every later Calendar call widens this int to long through setTimeInMillis.
            weekBeginTime = startTime;
            // 6 * 24 * 3600 * 1000 is 518,400,000 ms, which is within int range. The product
            // cannot overflow; only the addition can.
            weekEndTime = startTime + (6 * 24 * 3600 * 1000);
            // If startTime + 518,400,000 goes past Integer.MAX_VALUE (2,147,483,647), the sum
            // wraps negative and falls below weekBeginTime. The end is then clamped to the begin.
            if (weekEndTime < weekBeginTime) {
                weekEndTime = weekBeginTime;
            }
        }

        @Override
        public void run() {
            // Only the catch changes this value, so a run with no exception reports NO_RESULT
            // rather than RESULT_SUCCESS.
            int result = NO_RESULT;
            EntityTransaction transaction = null;
            // Collects entries from the four repeat kinds in a fixed order: daily, weekly,
            // biweekly, then monthly.
            ArrayList<ScheduleFeedsData> resultList = new ArrayList<>();
            // c1 and c2 hold the first and last day of the window in the default time zone. The
            // monthly section compares their DAY_OF_MONTH values to detect a window that crosses a
            // month end.
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(weekBeginTime);
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(weekEndTime);
            try {
                transaction = entityManager.a();
                transaction.a();
                // 天重复
                String selection = "repeatType =? and repeatEndTime >? ";
                // The bound is passed as a decimal string; for example, 1000 becomes "1000".
                String minTime = "" + weekBeginTime;
                String[] selectionArgs = {"2", minTime};
                // 查到所有的天Entity
                List<ScheduleFeedsRepeatEntity> feedsRepeatEntityList = (List) entityManager.a
                        (ScheduleFeedsRepeatEntity.class, true, selection, selectionArgs, null, null, null, null);
                // A null result is treated as no rows, so the loop does nothing.
                if (feedsRepeatEntityList == null) feedsRepeatEntityList = new ArrayList<>();
                // Each daily row can add up to seven entries, one for each day of the window.
                for (ScheduleFeedsRepeatEntity feedsRepeatEntity : feedsRepeatEntityList) {
                    // 先取出feedsRepeatEntity的时间跨度
                    long timeDelta = feedsRepeatEntity.endTime - feedsRepeatEntity.beginTime;

                    // A daily series yields one entry per day from weekBeginTime, from the day it
                    // begins on. Each keeps the series' hour and minute with seconds zeroed.
                    // Milliseconds are not reset, so they carry over from weekBeginTime.
                    for (int i = 0; i < 7; i++) {
                        // Only the hour and minute of the series start are read from this
                        // calendar.
                        Calendar feedsRepeatCalender = Calendar.getInstance();
                        feedsRepeatCalender.setTimeInMillis(feedsRepeatEntity.beginTime);
                        Calendar tempCalendar = Calendar.getInstance();
                        // i * 24 * 3600 * 1000 peaks at 518,400,000 for i = 6, which stays within
                        // int range.
                        tempCalendar.setTimeInMillis(weekBeginTime + (i * 24 * 3600 * 1000));
                        tempCalendar.set(Calendar.HOUR_OF_DAY, feedsRepeatCalender.get(Calendar.HOUR_OF_DAY));
                        tempCalendar.set(Calendar.MINUTE, feedsRepeatCalender.get(Calendar.MINUTE));
                        tempCalendar.set(Calendar.SECOND, 0);
                        // The comparison uses whole minutes, so seconds are ignored. A series that
                        // began at 09:30:20 still yields the 09:30:00 entry on its first day,
                        // because both times divide to the same minute count. Days before the
                        // series' first day are skipped.
                        if (tempCalendar.getTimeInMillis() / 60000 < feedsRepeatEntity.beginTime / 60000) {
                            continue;
                        }
                        // A new ScheduleFeedsData is built for each entry, and its times are then
                        // overwritten with that day's values.
                        ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                        feedsData.beginTime = (int) tempCalendar.getTimeInMillis();
                        // Each entry keeps the series duration. A 09:30–10:15 series has a
                        // timeDelta of 2,700,000 ms, so every entry ends at 10:15.
                        feedsData.endTime = feedsData.beginTime + timeDelta;
                        resultList.add(feedsData);
                    }
                }
                // 周重复
                selection = "repeatType =? and repeatEndTime > ?";
                // This query gets its own array, while the biweekly query below reuses the daily
                // array.
                String[] weeklySelectionArgs = new String[2];
                weeklySelectionArgs[0] = "3";
                weeklySelectionArgs[1] = weekBeginTime + "";
                feedsRepeatEntityList = (List) entityManager.a
                        (ScheduleFeedsRepeatEntity.class, true, selection, weeklySelectionArgs, null, null, null, null);
                // 查到所有的周Entity
                for (ScheduleFeedsRepeatEntity feedsRepeatEntity : feedsRepeatEntityList) {
                    // 先取出feedsRepeatEntity的时间跨度
                    long timeDelta = feedsRepeatEntity.endTime - feedsRepeatEntity.beginTime;
                    Calendar feedsRepeatCalender = Calendar.getInstance();
                    feedsRepeatCalender.setTimeInMillis(feedsRepeatEntity.beginTime);
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                    int weekIndex = feedsRepeatCalender.get(Calendar.DAY_OF_WEEK);
                    Calendar tempCalendar = Calendar.getInstance();
                    tempCalendar.setTimeInMillis(weekBeginTime);
                    // 距离周起始的天数
                    int i = (weekIndex + 7 - tempCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                    // Each weekly row adds exactly one entry, placed on that day at the series'
                    // hour and minute, with seconds zeroed.
                    tempCalendar.setTimeInMillis(weekBeginTime + (i * 24 * 3600 * 1000));
                    tempCalendar.set(Calendar.HOUR_OF_DAY, feedsRepeatCalender.get(Calendar.HOUR_OF_DAY));
                    tempCalendar.set(Calendar.MINUTE, feedsRepeatCalender.get(Calendar.MINUTE));
                    tempCalendar.set(Calendar.SECOND, 0);
                    ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                    feedsData.beginTime = (int) tempCalendar.getTimeInMillis();
                    feedsData.endTime = timeDelta + feedsData.beginTime;
                    resultList.add(feedsData);
                }
                // 双周重复
                selection = "repeatType =? and repeatEndTime > ? ";
                // Overwrites both slots of the array used by the daily query. That query has
                // already run, so its arguments are no longer needed.
                selectionArgs[0] = "4";
                selectionArgs[1] = weekBeginTime + "";
                feedsRepeatEntityList = (List) entityManager.a
                        (ScheduleFeedsRepeatEntity.class, true, selection, selectionArgs, null, null, null, null);
                // 查到所有的双周Entity
                for (ScheduleFeedsRepeatEntity feedsRepeatEntity : feedsRepeatEntityList) {
                    // tempCal holds the current clock time. The phase check below therefore
                    // depends on when the job runs, not on weekBeginTime.
                    Calendar tempCal = Calendar.getInstance();
                    long timeDelta = tempCal.getTimeInMillis() - feedsRepeatEntity.beginTime;
                    // Whole days since the series began, modulo 14, pick one half of the two-week
                    // cycle. A series that began 10 days ago gives 10 and is kept; one that began
                    // 3 days ago gives 3 and is skipped, as does any negative count.
                    if ((int) (timeDelta / 86400000) % 14 < 7) {
                        continue;
                    }
                    // 先取出feedsRepeatEntity的时间跨度


                    timeDelta = feedsRepeatEntity.endTime - feedsRepeatEntity.beginTime;

                    // timeDelta was used for the phase check above and has just been reset to the
                    // series duration. From here on, placement matches the weekly branch.
                    Calendar feedsRepeatCalender = Calendar.getInstance();
                    feedsRepeatCalender.setTimeInMillis(feedsRepeatEntity.beginTime);
                    int weekIndex = feedsRepeatCalender.get(Calendar.DAY_OF_WEEK);
                    Calendar tempCalendar = Calendar.getInstance();
                    tempCalendar.setTimeInMillis(weekBeginTime);
                    // 距离周起始的天数
                    int i = (weekIndex + 7 - tempCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
                    tempCalendar.setTimeInMillis(weekBeginTime + (i * 24 * 3600 * 1000));
                    tempCalendar.set(Calendar.HOUR_OF_DAY, feedsRepeatCalender.get(Calendar.HOUR_OF_DAY));
                    tempCalendar.set(Calendar.MINUTE, feedsRepeatCalender.get(Calendar.MINUTE));
                    tempCalendar.set(Calendar.SECOND, 0);
                    ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                    feedsData.beginTime = (int) tempCalendar.getTimeInMillis();
                    feedsData.endTime = timeDelta + feedsData.beginTime;
                    resultList.add(feedsData);
                }
                // 月重复
                String monthDay = "";
                // Lists every day-of-month number the window covers, for use in the IN clause. A
                // window from the 3rd to the 9th gives "3,4,5,6,7,8,9".
                if (c1.get(Calendar.DAY_OF_MONTH) <= c2.get(Calendar.DAY_OF_MONTH)) {
                    for (int i = c1.get(Calendar.DAY_OF_MONTH); i <= c2.get(Calendar.DAY_OF_MONTH); i++) {
                        monthDay += i;
                        if (i != c2.get(Calendar.DAY_OF_MONTH)) {
                            monthDay += ",";
                        }
                    }
                } else {
                    // The window crosses a month end, for example from the 28th to the 3rd. Days 1
                    // up to the end day come first, each followed by a comma.
                    for (int i = 1; i <= c2.get(Calendar.DAY_OF_MONTH); i++) {
                        monthDay += i;
                        monthDay += ",";
                    }
                    // Days from the start day up to 31 follow, with no trailing comma. That
                    // example gives "1,2,3,28,29,30,31". Day 31 is listed even for shorter months.
                    for (int i = c1.get(Calendar.DAY_OF_MONTH); i <= 31; i++) {
                        monthDay += i;
                        if (i != 31) {
                            monthDay += ",";
                        }
                    }
                }
                // monthDay holds only the integers and commas built above, so the concatenated SQL
                // contains no caller text. repeatType 5 selects monthly series by their
                // dateInMonth.
                String sql = "SELECT * FROM ScheduleFeedsRepeatEntity WHERE repeatType = 5" + " AND dateInMonth IN ("
                        + monthDay + ")";
                // The query is passed as a complete statement, with null as its argument array.
                feedsRepeatEntityList = (List) entityManager.a(ScheduleFeedsRepeatEntity.class, sql, null);
                // A null result is again mapped to an empty list.
                if (feedsRepeatEntityList == null) feedsRepeatEntityList = new ArrayList<>();
                for (ScheduleFeedsRepeatEntity feedsRepeatEntity : feedsRepeatEntityList) {
                    // 先取出feedsRepeatEntity的时间跨度
                    long timeDelta = feedsRepeatEntity.endTime - feedsRepeatEntity.beginTime;
                    // 日历对象
                    Calendar feedsRepeatCalender = Calendar.getInstance();
                    feedsRepeatCalender.setTimeInMillis(feedsRepeatEntity.beginTime);
                    // The hour, minute and day of month of the series start decide where its entry
                    // goes.
                    int hour = feedsRepeatCalender.get(Calendar.HOUR_OF_DAY);
                    int min = feedsRepeatCalender.get(Calendar.MINUTE);
                    int day = feedsRepeatCalender.get(Calendar.DAY_OF_MONTH);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(weekBeginTime);
                    // start and end are the window's first and last day of month, the same numbers
                    // that c1 and c2 give.
                    int start = c.get(Calendar.DAY_OF_MONTH);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(weekEndTime);
                    int end = endCalendar.get(Calendar.DAY_OF_MONTH);
                    // The window stays within one month, so the entry is placed in weekBeginTime's
                    // month. For example, a series on the 5th in a window from the 3rd to the 9th
                    // lands on the 5th of that month.
                    if (c1.get(Calendar.DAY_OF_MONTH) <= c2.get(Calendar.DAY_OF_MONTH)) {
                        // c is reused here, so after this line it no longer holds weekBeginTime's
                        // day.
                        c.set(Calendar.DAY_OF_MONTH, day);
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, min);
                        c.set(Calendar.SECOND, 0);
                        ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                        feedsData.beginTime = (int) c.getTimeInMillis();
                        feedsData.endTime = timeDelta + feedsData.beginTime;
                        resultList.add(feedsData);
                    } else {
                        // The window crosses a month end and the series day falls on or before the
                        // end day. The entry belongs to the later month, so weekEndTime's calendar
                        // is used. For a window from 28 January to 3 February, day 2 becomes 2
                        // February.
                        if (day <= end) {
                            Calendar temp = Calendar.getInstance();
                            temp.setTimeInMillis(weekEndTime);
                            temp.set(Calendar.DAY_OF_MONTH, day);
                            temp.set(Calendar.HOUR_OF_DAY, hour);
                            temp.set(Calendar.MINUTE, min);
                            temp.set(Calendar.SECOND, 0);

                            ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                            feedsData.beginTime = (int) temp.getTimeInMillis();
                            feedsData.endTime = timeDelta + feedsData.beginTime;
                            resultList.add(feedsData);
                        } else if (day >= start) {
                            // c still holds weekBeginTime at this point, so its day equals start.
                            // A later day, such as the 30th in that window, stays in the earlier
                            // month.
                            if (day > c.get(Calendar.DAY_OF_MONTH)) {
                                Calendar temp = Calendar.getInstance();
                                temp.setTimeInMillis(weekBeginTime);
                                temp.set(Calendar.DAY_OF_MONTH, day);
                                temp.set(Calendar.HOUR_OF_DAY, hour);
                                temp.set(Calendar.MINUTE, min);
                                temp.set(Calendar.SECOND, 0);
                                ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                                feedsData.beginTime = (int) temp.getTimeInMillis();
                                feedsData.endTime = timeDelta + feedsData.beginTime;
                                resultList.add(feedsData);
                            } else {
                                // The day equals start, so temp already sits on the right day from
                                // weekBeginTime and only its time fields are set.
                                Calendar temp = Calendar.getInstance();
                                temp.setTimeInMillis(weekBeginTime);

                                c.set(Calendar.DAY_OF_MONTH, day);
                                temp.set(Calendar.HOUR_OF_DAY, hour);
                                temp.set(Calendar.MINUTE, min);
                                temp.set(Calendar.SECOND, 0);
                                ScheduleFeedsData feedsData = new ScheduleFeedsData(feedsRepeatEntity);
                                feedsData.beginTime = (int) temp.getTimeInMillis();
                                feedsData.endTime = timeDelta + feedsData.beginTime;
                                resultList.add(feedsData);
                            }

                        }

                    }
                }
                transaction.c();
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;
                // This log label differs from the class name, so search the logs for
                // GetRepeatScheduleDbListByTimeRegion.
                QLog.w(TAG, 2, "GetRepeatScheduleDbListByTimeRegion: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }
            Message msg = Message.obtain();
            msg.what = WHAT_GET_REPEAT_SCHEDULE_LIST_BY_WEEK;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            // After an exception, the list still carries the entries added before it, and arg2
            // says RESULT_ERROR.
            msg.obj = resultList;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 4. 拉取非重复日程表（起始结束时间）
    public static class GetUnRepeatScheduleDbListByTimeEnd extends DBBaseRunnable {
        /**
         * The pivot that the beginTime column is compared against.
         */
        private final int time;
        /**
         * true selects schedules starting at or before time; false selects those starting at or
         * after it. Both include time itself.
         */
        private final boolean isBeforeTime;

        public GetUnRepeatScheduleDbListByTimeEnd(Handler handler, EntityManager entityManager,
                                                  boolean isBeforeTime, int time, int requestCode) {
            super(handler, entityManager, requestCode);
            this.time = time;
            this.isBeforeTime = isBeforeTime;
        }

        @Override
        public void run() {
            int result = NO_RESULT;

            EntityTransaction transaction = null;
            String selection;
            String[] selectionArgs;
            String sortOrder;
            // Descending order for earlier schedules and ascending order for later ones puts the
            // schedules closest to time first in either direction.
            if (isBeforeTime) {
                selection = "beginTime <=? ";
                // time is turned into a decimal string; for example, 1500 becomes "1500".
                selectionArgs = new String[]{time + ""};
                sortOrder = "beginTime DESC";
            } else {
                selection = "beginTime >=? ";
                selectionArgs = new String[]{time + ""};
                sortOrder = "beginTime ASC";
            }

            ArrayList<ScheduleFeedsData> list = new ArrayList<>();
            try {
                transaction = entityManager.a();
                transaction.a();

                List<ScheduleFeedsUnRepeatEntity> feedsUnRepeatEntities = (List) entityManager.a
                        (ScheduleFeedsUnRepeatEntity.class, true, selection, selectionArgs, null, null, sortOrder, "10");
                // A null result means RESULT_NOT_FOUND. A non-null empty list still counts as
                // RESULT_SUCCESS, with an empty payload.
                if(feedsUnRepeatEntities != null){
                    result = RESULT_SUCCESS;
                    for (ScheduleFeedsUnRepeatEntity feedsUnRepeatEntity : feedsUnRepeatEntities) {
                        list.add(new ScheduleFeedsData(feedsUnRepeatEntity));
                    }
                }else {
                    result = RESULT_NOT_FOUND;
                }

                transaction.c();
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;

                QLog.e(TAG, 2, "GetUnRepeatScheduleDbListByTimeEnd " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            Message msg = Message.obtain();
            msg.what = WHAT_GET_UNREPEAT_SCHEDULE_LIST_BY_TIME_END;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            // The list is sent even on failure. It is empty unless some rows were converted before
            // the exception.
            msg.obj = list;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 5. 更新非重复日程列表
    public static class UpdateScheduleUnRepeatList extends DBBaseRunnable {
        /**
         * The job's own copy of the caller's list, taken at construction.
         */
        private ArrayList<ScheduleFeedsData> feedList;

        public UpdateScheduleUnRepeatList(Handler handler, EntityManager entityManager, ArrayList<ScheduleFeedsData> list,
                                          int requestCode) {
            super(handler, entityManager, requestCode);
            // clone copies the list but not the ScheduleFeedsData elements. Adding or removing
            // items in the caller's list later does not affect this job, but changes to the items
            // themselves would. A null input becomes an empty list.
            feedList = (null != list) ? (ArrayList<ScheduleFeedsData>) list.clone() : new ArrayList<ScheduleFeedsData>();
        }

        @Override
        public void run() {
            int result = RESULT_ERROR;
            EntityTransaction transaction = null;
            try {
                transaction = entityManager.a();
                transaction.a();

                if (feedList != null) {
                    for (ScheduleFeedsData feed : feedList) {
                        // Only repeatType 1 entries are written to the non-repeating table. The
                        // rest of the list is skipped without any error.
                        if (feed.repeatType == 1) {
                            // Each kept entry is converted to a ScheduleFeedsUnRepeatEntity before
                            // it is passed to the manager.
                            ScheduleFeedsUnRepeatEntity feedEntity = new ScheduleFeedsUnRepeatEntity(feed);
                            entityManager.a(feedEntity);
                        }
                    }
                }
                transaction.c();
                // Success is set only after c returns, so an exception thrown by c still yields
                // RESULT_ERROR.
                result = RESULT_SUCCESS;

            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;
                QLog.e(TAG, 2, "UpdateScheduleUnRepeatList: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            // Write jobs send no obj; arg2 alone carries the outcome.
            Message msg = Message.obtain();
            msg.what = WHAT_UPDATE_UNREPEAT_SCHEDULE_LIST;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 6. 添加重复日程列表
    public static class AddScheduleRepeatList extends DBBaseRunnable {
        private ArrayList<ScheduleFeedsData> feedList;

        public AddScheduleRepeatList(Handler handler, EntityManager entityManager, ArrayList<ScheduleFeedsData> list,
                                     int requestCode) {
            super(handler, entityManager, requestCode);
            // The same copying rule as in UpdateScheduleUnRepeatList applies.
            feedList = (null != list) ? (ArrayList<ScheduleFeedsData>) list.clone() : new ArrayList<ScheduleFeedsData>();
        }

        @Override
        public void run() {
            int result = RESULT_ERROR;
            EntityTransaction transaction = null;
            try {
                transaction = entityManager.a();
                transaction.a();
                if (feedList != null) {
                    for (ScheduleFeedsData feed : feedList) {
                        // The opposite of the non-repeating filter: every repeatType except 1 is
                        // written here.
                        if (feed.repeatType != 1) {
                            ScheduleFeedsRepeatEntity feedEntity = new ScheduleFeedsRepeatEntity(feed);
                            entityManager.a(feedEntity);
                        }
                    }
                }
                transaction.c();
                result = RESULT_SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;

                QLog.e(TAG, 2, "AddScheduleRepeatList: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            Message msg = Message.obtain();
            msg.what = WHAT_ADD_REPEAT_SCHEDULE_LIST;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 7. 更新重复日程列表
    public static class UpdateScheduleRepeatList extends DBBaseRunnable {
        /**
         * The end time applied to existing repeating rows. The -1 default is always replaced by
         * the constructor argument.
         */
        int repeatEndTime = -1;
        private ArrayList<ScheduleFeedsData> feedList;

        public UpdateScheduleRepeatList(Handler handler, EntityManager entityManager, ArrayList<ScheduleFeedsData> list,
                                        int repeatEndTime,
                                        int requestCode) {
            super(handler, entityManager, requestCode);
            feedList = (null != list) ? (ArrayList<ScheduleFeedsData>) list.clone() : new ArrayList<ScheduleFeedsData>();
            this.repeatEndTime = repeatEndTime;
        }

        @Override
        public void run() {
            int result = RESULT_ERROR;
            EntityTransaction transaction = null;
            try {
                transaction = entityManager.a();
                transaction.a();
                if (feedList != null) {
                    for (ScheduleFeedsData feed : feedList) {
                        // Each repeating entry is handled in two steps. First, the stored row with
                        // the same feedId gets its repeatEndTime replaced. Then an entity built
                        // from the entry itself is passed to the manager.
                        if (feed.repeatType != 1) {
                            // 更新已有重复entity的重复结束时间
                            ScheduleFeedsRepeatEntity repeatEntity;
                            String selection = "feedId=?";
                            String[] selectionArgs = {feed.feedId};
                            List<ScheduleFeedsRepeatEntity> list =
                                    (List) entityManager.a(ScheduleFeedsRepeatEntity.class,true,selection,
                                    selectionArgs,
                                            null,null,null,null);
                            // If no stored row is found, only the second step runs.
                            if(list != null){
                                repeatEntity = list.get(0);
                                // The same constructor value goes to every matched row, whichever
                                // entry matched it.
                                repeatEntity.repeatEndTime = repeatEndTime;
                                entityManager.a(repeatEntity);
                            }

                            // This runs whether or not a stored row was found.
                            ScheduleFeedsRepeatEntity feedEntity = new ScheduleFeedsRepeatEntity(feed);
                            entityManager.a(feedEntity);
                        }
                    }
                }
                transaction.c();
                // Success is reported only once every entry has been handled and c has returned.
                result = RESULT_SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;

                QLog.e(TAG, 2, "UpdateScheduleRepeatList: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            Message msg = Message.obtain();
            msg.what = WHAT_UPDATE_REPEAT_SCHEDULE_LIST;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    // 8. 删除列表
    public static class DelScheduleList extends DBBaseRunnable {
        /**
         * Ids to delete, copied at construction like the lists in the write jobs.
         */
        private ArrayList<String> feedIds;

        public DelScheduleList(Handler handler, EntityManager entityManager, ArrayList<String> feedIds,
                               int requestCode) {
            super(handler, entityManager, requestCode);
            // A null input becomes an empty list, so the loop runs zero times and the job reports
            // NO_RESULT.
            this.feedIds = (null != feedIds) ? (ArrayList<String>) feedIds.clone() : new ArrayList<String>();
        }

        @Override
        public void run() {
            // Stays NO_RESULT when every id is resolved; only a missing id or an exception changes
            // it.
            int result = NO_RESULT;
            EntityTransaction transaction = null;
            try {
                // Holds the outcome of the most recent delete call and is used only for logging.
                boolean deleteResult = false;
                transaction = entityManager.a();
                transaction.a();
                // All ids are processed inside one transaction. Each id is looked up in the
                // non-repeating table first.
                for (String id : feedIds) {
                    String selection = "feedId=? ";
                    String[] selectionArgs = {id};
                    ScheduleFeedsUnRepeatEntity unRepeatEntity;
                    ScheduleFeedsRepeatEntity repeatEntity;

                    List<ScheduleFeedsUnRepeatEntity> list =
                            (List) entityManager.a(ScheduleFeedsUnRepeatEntity.class,true, selection,
                            selectionArgs, null,null,null,null);
                    if (list != null) {
                        if(list.size()>0){
                            unRepeatEntity = list.get(0);
                            // b reports its outcome as a boolean. A false result is logged but
                            // neither stops the loop nor changes result.
                            deleteResult = entityManager.b(unRepeatEntity);
                            if (!deleteResult) {
                                QLog.e(TAG, 2, "DelFeedsRunnable:  UnrepeatFeed " + deleteResult);
                            }
                        }
                    }else {
                        // Reached only when the non-repeating query returned null.
                        List<ScheduleFeedsRepeatEntity> list1 =
                                (List) entityManager.a(ScheduleFeedsRepeatEntity.class,true, selection,
                                selectionArgs, null,null,null,null);

                        if (list1 != null) {
                            if(list1.size()>0){
                                repeatEntity = list1.get(0);
                                deleteResult = entityManager.b(repeatEntity);
                                if (!deleteResult) {
                                    QLog.e(TAG, 2, "DelFeedsRunnable:  repeatFeed " + deleteResult);
                                }
                            }
                        }else {
                            // Once set, this code stays even if later ids are found. It therefore
                            // means that at least one id was missing from both tables.
                            result = RESULT_NOT_FOUND;
                        }
                    }
                }
                transaction.c();
            } catch (Exception e) {
                e.printStackTrace();
                result = RESULT_ERROR;

                QLog.w(TAG, 2, "DelFeedsRunnable: " + e.getMessage());
            } finally {
                if (transaction != null) {
                    transaction.b();
                }
            }

            Message msg = Message.obtain();
            msg.what = WHAT_DEL_SCHEDULE_LIST;
            msg.arg1 = requestCode;
            msg.arg2 = result;
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Holds what every job needs to report back: the receiver, the store and the caller's request
     * code.
     */
    public abstract static class DBBaseRunnable implements Runnable {
        /**
         * Each run calls get() on this reference and sends nothing when it returns null.
         */
        protected final WeakReference<Handler> handlerRef;
        protected final EntityManager entityManager;
        /**
         * Every job copies this unchanged into Message.arg1.
         */
        protected final int requestCode;

        public DBBaseRunnable(Handler handler, EntityManager entityManager, int requestCode) {
            handlerRef = new WeakReference<>(handler);
            this.entityManager = entityManager;
            this.requestCode = requestCode;
        }
    }
}
