// Plain stand-in for the host messenger's class of this name: starts the plug-in's screens and
// takes its usage reports (here written to the log through ReportController).
package cooperation.dingdong;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.statistics.ReportController;

public class DingdongPluginHelper {

    /** The report source for a ding's source type; the host reports the source type as is. */
    public static int a(int sourceType) {
        return sourceType;
    }

    public static void a(int sourceType, String tValue) {
        report(sourceType, tValue, 0);
    }

    public static void a(int sourceType, String tValue, int from) {
        report(sourceType, tValue, from);
    }

    public static void b(int sourceType, String tValue, int count) {
        reportEvent(sourceType, tValue, count);
    }

    public static void report(String tValue) {
        report(0, tValue, 0);
    }

    public static void report(int sourceType, String tValue) {
        report(sourceType, tValue, 0);
    }

    public static void report(int sourceType, String tValue, int from) {
        ReportController.reportClickEvent(null, "CliOper", "", "", tValue, tValue, sourceType, 0, from,
                "", "", "", "");
    }

    public static void report(int sourceType, String tValue, String value, int count) {
        ReportController.reportEventWithCount(null, "CliOper", "", "", tValue, tValue, sourceType, 0,
                count, value, "", "", "");
    }

    public static void reportAction(String tValue) {
        report(0, tValue, 0);
    }

    public static void reportAction(int sourceType, String tValue, int from) {
        report(sourceType, tValue, from);
    }

    public static void reportEvent(int sourceType, String tValue, int from) {
        report(sourceType, tValue, from);
    }

    /** Starts the plug-in screen of the given class name; a negative request code asks no result. */
    public static void startPluginActivity(Activity activity, String className, Intent intent, int requestCode) {
        intent.setClassName(activity, className);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
