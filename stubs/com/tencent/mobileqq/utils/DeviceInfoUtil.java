// Plain stand-in for the host messenger's class of this name: facts about the device.
package com.tencent.mobileqq.utils;

import android.content.res.Resources;

public class DeviceInfoUtil {
    /** The screen's density (pixels per dp). */
    public static float a() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
