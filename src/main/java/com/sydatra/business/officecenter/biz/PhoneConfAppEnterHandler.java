/*
 * Starts the meeting activity directly with startActivity instead of through the plugin helper,
 * then reports one event. Every argument except activity is ignored.
 */
package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;
import com.tencent.arrange.ui.AVMeetingActivity;
import com.tencent.mobileqq.statistics.ReportController;

public class PhoneConfAppEnterHandler implements OfficeAppEnterHandler {
    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, AVMeetingActivity.class);
        // activity must be non-null, because it is both the intent's context and the object that
        // starts the activity.
        activity.startActivity(intent);
        
        ReportController.reportEvent(null, 
            "CliOper", 
            "", 
            "", 
            "0X8006413", 
            "0X8006413", 
            0, 
            0, 
            "", 
            "", 
            "", 
            "");
        
        return true;
    }
}
