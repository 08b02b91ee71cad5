/*
 * Formats timestamps for display. A lazily made singleton reads the system date-format setting
 * once and uses it for relative and absolute strings from TimeFormatterUtils, caching each result
 * by its seconds value. Two static helpers format with an explicit SimpleDateFormat instead.
 */
package com.sydatra.base;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.TimeFormatterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * This class formats time to string and caches the transformation for reusing.
 */
public class DingdongTime {
    private final HashMap<Long, String> relativeCache = new HashMap<Long, String>();
    private final HashMap<Long, String> absoluteCache = new HashMap<Long, String>();
    private final StringBuffer relativeBuffer = new StringBuffer();
    private final StringBuffer absoluteBuffer = new StringBuffer();

    private String dateFormatPattern;

    /**
     * A missing context, any failure reading the setting, or an empty value falls back to the
     * pattern yyyy-MM-dd.
     */
    private DingdongTime() {
        /* get date format from system setting */
        String dateFormat = null;
        Context context = BaseApplicationImpl.appContext;
        if (context != null) {
            ContentResolver res = context.getContentResolver();
            try {
            	dateFormat = Settings.System.getString(res, Settings.System.DATE_FORMAT);
            }
            catch (Exception e) {
            	dateFormat = null;
            }
        }
        if (TextUtils.isEmpty(dateFormat)) {
        	dateFormatPattern = "yyyy-MM-dd";
        }
        else {
        	dateFormatPattern = dateFormat;
        }
    }
    
    private static DingdongTime instance = null;
    public static DingdongTime getInstance() {
        if (instance == null) {
            synchronized (DingdongTime.class) {
                if (instance == null) {
                    instance = new DingdongTime();
                }
            }
        }
        return instance;
    }

    /**
     * Locking on relativeCache also guards relativeBuffer, which TimeFormatterUtils reuses.
     * Seconds become milliseconds before formatting, and a repeated value returns the cached
     * string for the life of the instance.
     */
    public String formatRelativeTime(long timeInSeconds) {
        synchronized (relativeCache) {
            String str = relativeCache.get(timeInSeconds);
            if (str == null) {
                str = TimeFormatterUtils.formatTime(relativeBuffer, timeInSeconds * 1000, true, dateFormatPattern);
                relativeCache.put(timeInSeconds, str);
            }
            return str;
        }
    }
    
    /**
     * Like formatRelativeTime, but passes false to TimeFormatterUtils and uses its own cache and
     * buffer.
     */
    public String formatAbsoluteTime(long timeInSeconds) {
        synchronized (absoluteCache) {
            String str = absoluteCache.get(timeInSeconds);
            if (str == null) {
                str = TimeFormatterUtils.formatTime(absoluteBuffer, timeInSeconds * 1000, false, dateFormatPattern);
                absoluteCache.put(timeInSeconds, str);
            }
            return str;
        }
    }

    /**
     * Multiplying by 1000L makes the product long: in int math 1,700,000,000 seconds would
     * overflow, while here it becomes 1,700,000,000,000 ms. Each call builds a new format in the
     * default locale and time zone.
     */
    public static String formatShortDateTime(int time) {
        return formatDate(time * 1000L, new SimpleDateFormat("MM-dd HH:mm"));
    }

    public static String formatDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }
}
