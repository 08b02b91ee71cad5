/*
 * Static shortcuts to NetworkUtil connectivity queries that hold no state: every call asks
 * NetworkUtil afresh, passing the application context from BaseApplicationImpl.getContext() so
 * callers need no Context of their own. getNetworkTypeName alone takes a type code instead of a
 * context and returns NetworkUtil's name for it.
 */
package com.sydatra.base;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.NetworkUtil;

public class DingdongNetwork {
    public static String getNetworkTypeName(int type) {
        return NetworkUtil.getNetworkTypeName(type);
    }
    
    public static boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(BaseApplicationImpl.getContext());
    }

    public static boolean isWifiConnected() {
        return NetworkUtil.isWifiConnected(BaseApplicationImpl.getContext());
    }

    public static boolean isMobileConnected() {
        return NetworkUtil.isMobileConnected(BaseApplicationImpl.getContext());
    }

    public static boolean isWifiEnabled() {
        return NetworkUtil.isWifiEnabled(BaseApplicationImpl.getContext());
    }

    public static boolean isNetworkMetered() {
        return NetworkUtil.isNetworkMetered(BaseApplicationImpl.getContext());
    }

    public static int getNetworkType() {
        return NetworkUtil.getNetworkType(BaseApplicationImpl.getContext());
    }
}
