// Plain stand-in for the host messenger's class of this name: a time for display. Relative form:
// "HH:mm" today, "昨天 HH:mm" yesterday, else the date by the pattern; absolute form: the date by
// the pattern followed by "HH:mm". The buffer is the caller's scratch space.
package com.tencent.mobileqq.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatterUtils {
    public static String formatTime(StringBuffer buffer, long timeMillis, boolean relative, String datePattern) {
        buffer.setLength(0);
        Date date = new Date(timeMillis);
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (relative) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long todayStart = day.getTimeInMillis();
            if (timeMillis >= todayStart) {
                buffer.append(hourMinute);
            } else if (timeMillis >= todayStart - 24L * 3600L * 1000L) {
                buffer.append("昨天 ").append(hourMinute);
            } else {
                buffer.append(new SimpleDateFormat(datePattern, Locale.getDefault()).format(date));
            }
        } else {
            buffer.append(new SimpleDateFormat(datePattern, Locale.getDefault()).format(date)).append(' ')
                    .append(hourMinute);
        }
        return buffer.toString();
    }
}
