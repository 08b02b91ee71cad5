/*
 * Opens the approval sessions screen through the plugin helper with an empty intent, then reports
 * a click event.
 */
package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;

import cooperation.dingdong.DingdongPluginHelper;

public class ApprovalAppEnterHandler implements OfficeAppEnterHandler {
    public ApprovalAppEnterHandler() {
    }

    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        Intent intent = new Intent();

        DingdongPluginHelper.startPluginActivity(activity,
            "com.sydatra.business.approval.activity.ApprovalSessionsActivity",
            intent,
            -1);
        ApprovalUtil.reportClick("0X800629D");

        // Returning true tells the dispatcher the click was consumed, so the dispatcher passes
        // true on to its own caller.
        return true;
    }
}
