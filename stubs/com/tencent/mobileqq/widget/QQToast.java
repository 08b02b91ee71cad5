// Plain stand-in for the host messenger's class of this name: an android Toast. The type (the
// host's info / failure / success icon) does not change its look here.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class QQToast {

    private final Toast toast;

    private QQToast(Context context, CharSequence text, int duration) {
        // Durations are 0 / 1 (Toast.LENGTH_SHORT / LONG) or milliseconds.
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        toast = Toast.makeText(context, text, length);
    }

    public static QQToast a(Context context, int textRes, int duration) {
        return new QQToast(context, context.getString(textRes), duration);
    }

    public static QQToast a(Context context, int type, int textRes, int duration) {
        return new QQToast(context, context.getString(textRes), duration);
    }

    public static QQToast a(Context context, int type, CharSequence text, int duration) {
        return new QQToast(context, text, duration);
    }

    /** Shows the toast. */
    public Toast a() {
        toast.show();
        return toast;
    }

    /** Shows the toast at the top, yOffset pixels down. */
    public Toast b(int yOffset) {
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
        return toast;
    }
}
