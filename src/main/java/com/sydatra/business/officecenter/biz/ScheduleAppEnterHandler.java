package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.dingdong.DingdongPluginHelper;

import unnamed.ScheduleCountCallback;

public class ScheduleAppEnterHandler implements OfficeAppEnterHandler {
    /**
     * Built once per handler instance and reused for every count report this handler sends.
     */
    private ScheduleProtoManager.Callback callback = new ScheduleCountCallback(this);
    
    public ScheduleAppEnterHandler() {
    }

    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        DingdongAppInterface app = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        OfficeCenterManager occM = (OfficeCenterManager)app.getManager(17);
        OfficeCenterManager.UnhandlerPromptHolder holder;
        ScheduleProtoManager scheduleProtoManager;
        
        // The pending count is reported to the server (modify type 2) only when the office center
        // manager exists and holds a non-zero count for 1800000002, the id the dispatcher routes
        // here. A missing manager, holder or zero count skips it. The list screen opens either way.
        if (occM != null) {
            holder = occM.getPromptHolder(1800000002L);
            if (holder != null && holder.count != 0) {
                scheduleProtoManager = (ScheduleProtoManager)app.getManager(16);
                if (scheduleProtoManager != null) {
                    scheduleProtoManager.modifyUnreadCnt(2, holder.count, 0, callback);
                }
            }
        }
        
        ScheduleHelper.reportClick("0X800651A", 1);
        DingdongPluginHelper.startPluginActivity(activity, 
            "com.sydatra.business.Schedule.Activity.ScheduleListActivity", 
            new Intent(), 
            -1);
        
        return true;
    }
}
