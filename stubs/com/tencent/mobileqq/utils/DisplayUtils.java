// Plain stand-in for the host messenger's class of this name: dp to pixels.
package com.tencent.mobileqq.utils;

import android.content.Context;

public class DisplayUtils {
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
