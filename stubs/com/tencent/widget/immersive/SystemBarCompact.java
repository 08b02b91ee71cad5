// Plain stand-in for the host messenger's class of this name: colours an activity's status bar.
package com.tencent.widget.immersive;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class SystemBarCompact {

    private final Context context;
    private final boolean enable;
    private final int color;

    public SystemBarCompact(Context context, boolean enable, int color) {
        this.context = context;
        this.enable = enable;
        this.color = color;
    }

    public void init() {
        if (enable && context instanceof Activity && ImmersiveUtils.isSupporImmersive() == 1) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            ((Activity) context).getWindow().setStatusBarColor(color);
        }
    }
}
