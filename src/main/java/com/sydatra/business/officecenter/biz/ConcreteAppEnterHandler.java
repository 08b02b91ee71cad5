/*
 * Handles a click by only showing a toast built from the given app name, so "Sign in" shows "Sign
 * in was running!". Nothing is launched, and true is still returned.
 */
package com.sydatra.business.officecenter.biz;

import android.app.Activity;
import android.os.Bundle;

import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;
import com.sydatra.util.DingdongHelper;

public class ConcreteAppEnterHandler implements OfficeAppEnterHandler {
    
    public ConcreteAppEnterHandler() {
    }

    @Override
    public boolean handle(int opType, long appId, String appName, Activity activity, Bundle extras) {
        DingdongHelper.showToastText(appName + " was running!", 0);
        
        return true;
    }

}
