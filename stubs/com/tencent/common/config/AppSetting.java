// Plain stand-in for the host messenger's class of this name: build and accessibility settings.
package com.tencent.common.config;

public class AppSetting {
    /** The host's application id. */
    public static int a = 0;
    public static boolean accessibilityEnabled = false;
    public static boolean enableTalkBack = false;
    public static boolean j = false;
    public static boolean popupTouchModalDisabled = false;
}
