/*
 * Reports an action, then opens the plugin's list screen. The intent carries 0 under
 * _current_unread_num and 4 under _from_.
 */
package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;

import cooperation.dingdong.DingdongPluginHelper;

public class DingdongAppEnterHandler implements OfficeAppEnterHandler {

    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        // The report is sent before the launch, so it is recorded even if starting the activity
        // fails.
        DingdongPluginHelper.reportAction(0, "0X8006371", 4);
        Intent intent = new Intent();
        intent.putExtra("_current_unread_num", 0);
        intent.putExtra("_from_", 4);
        DingdongPluginHelper.startPluginActivity(activity, 
            "com.sydatra.business.base.activity.DingdongUinListActivity", 
            intent, 
            -1);
        return true;
    }
}
