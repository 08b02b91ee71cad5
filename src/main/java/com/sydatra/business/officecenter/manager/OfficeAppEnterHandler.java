package com.sydatra.business.officecenter.manager;

import android.app.Activity;
import android.os.Bundle;

/**
 * One implementation per office app entry; each may start screens from the given activity and
 * report statistics.
 */
public interface OfficeAppEnterHandler {
    /**
     * Handle user click event for familiar application.
     * @param opType operation type, 0(default) for local app, 1 for web app
     * @param appId App ID
     * @param appName App名称
     * @param activity Activity
     * @param extras Extra data if it is a web app.
     * @return true(handled) or false(no special handler)
     */
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras);
}
