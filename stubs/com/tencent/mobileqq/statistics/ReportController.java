// Plain stand-in for the host messenger's class of this name: usage reports, written to the log.
package com.tencent.mobileqq.statistics;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

public class ReportController {
    private static final String TAG = "ReportController";

    public static void reportClickEvent(QQAppInterface app, String mainAction, String toUin, String subAction,
            String actionName, String tValue, int fromType, int result, int count, String r2, String r3,
            String r4, String r5) {
        log(mainAction, actionName, tValue, fromType, result, count, r2, r3, r4, r5);
    }

    public static void reportEvent(QQAppInterface app, String mainAction, String toUin, String subAction,
            String actionName, String tValue, int fromType, int result, String r2, String r3, String r4,
            String r5) {
        log(mainAction, actionName, tValue, fromType, result, 1, r2, r3, r4, r5);
    }

    public static void reportEventWithCount(QQAppInterface app, String mainAction, String toUin,
            String subAction, String actionName, String tValue, int fromType, int result, int count,
            String r2, String r3, String r4, String r5) {
        log(mainAction, actionName, tValue, fromType, result, count, r2, r3, r4, r5);
    }

    private static void log(String mainAction, String actionName, String tValue, int fromType, int result,
            int count, String r2, String r3, String r4, String r5) {
        QLog.i(TAG, QLog.CLR, mainAction + "|" + actionName + "|" + tValue + "|" + fromType + "|" + result
                + "|" + count + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5);
    }
}
