/*
 * Handles web-app clicks (operation type 1). It reports a counted click event tagged with the app
 * id, then opens the in-app browser on the URL carried in extras.
 */
package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;
import com.tencent.mobileqq.statistics.ReportController;

import cooperation.dingdong.OfficeOpenBrowserActivity;

public class ThirdpartyAppEnterHandler implements OfficeAppEnterHandler {
    
    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        // appId + "" turns the id into its decimal string, so 42 becomes "42", which fills one of
        // the report's string fields.
        ReportController.reportEventWithCount(null, 
            "CliOper", 
            "", 
            "", 
            "DingdongClickReport", 
            "0X8006538", 
            0, 
            1, 
            0, 
            "", 
            "", 
            appId + "", 
            "");
        
        // The report is sent even when no URL arrives. With null extras or no _thirdparty_app_url
        // key nothing opens, yet true is still returned.
        if (extras != null) {
            String url = extras.getString("_thirdparty_app_url");
            if (url != null) {
                Intent intent = new Intent(activity, OfficeOpenBrowserActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        }
        
        return true;
    }

}
