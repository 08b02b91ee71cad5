// Plain stand-in for the host messenger's class of this name: whether the window can draw under a
// coloured status bar, and the status bar's height.
package com.tencent.widget.immersive;

import android.content.Context;
import android.os.Build;

public class ImmersiveUtils {

    /** 1 when the status bar colour can be set (Android 5 and later), else 0. */
    public static int isSupporImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
