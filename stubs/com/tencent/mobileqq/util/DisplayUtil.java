// Plain stand-in for the host messenger's class of this name: dp to pixels, rounded.
package com.tencent.mobileqq.util;

import android.content.Context;

public class DisplayUtil {
    public static int a(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
