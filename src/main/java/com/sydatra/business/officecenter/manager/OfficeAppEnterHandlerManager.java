/*
 * Routes an office-app click to the handler for that app, through a lazily created singleton.
 * Local apps (operation type 0) are matched by id against a fixed table. Each table entry builds
 * its handler on first use and keeps it. Web apps (type 1) all go to a freshly made third-party
 * handler. A false result means no handler applied.
 */
package com.sydatra.business.officecenter.manager;

import android.app.Activity;
import android.os.Bundle;

import com.sydatra.business.officecenter.biz.ApprovalAppEnterHandler;
import com.sydatra.business.officecenter.biz.ConcreteAppEnterHandler;
import com.sydatra.business.officecenter.biz.DingdongAppEnterHandler;
import com.sydatra.business.officecenter.biz.PhoneConfAppEnterHandler;
import com.sydatra.business.officecenter.biz.ScheduleAppEnterHandler;
import com.sydatra.business.officecenter.biz.ThirdpartyAppEnterHandler;

public class OfficeAppEnterHandlerManager {

    /**
     * Pairs an app id with a label and holds the handler cached for that id, which stays null
     * until the id is first dispatched.
     */
    static class HandlerEntry {
        public long appId;
        public String name;
        OfficeAppEnterHandler handler = null;
        
        public HandlerEntry(long appId, String name) {
            this.appId = appId;
            this.name = name;
        }
    }
    
    /**
     * This array is static, so the handlers cached in these entries are shared by every caller for
     * the life of the process. Each id here has a matching branch in createHandler.
     */
    private static final HandlerEntry[] ENTRIES = new HandlerEntry[] {
        new HandlerEntry(1800000003L, "dingdong"),
        new HandlerEntry(1800000005L, "signin"),
        new HandlerEntry(1800000001L, "approval"),
        new HandlerEntry(1800000004L, "phoneconf"),
        new HandlerEntry(1800000002L, "shedule")
    };
    
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    private static volatile OfficeAppEnterHandlerManager instance = null;
    
    private OfficeAppEnterHandlerManager() {
    }
    
    public static OfficeAppEnterHandlerManager getInstance() {
        if (instance == null) {
            synchronized (OfficeAppEnterHandlerManager.class) {
                if (instance == null) {
                    instance = new OfficeAppEnterHandlerManager();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Returns whatever the chosen handler returns. An unknown local id and any operation type
     * other than 0 or 1 give false.
     */
    public boolean dispatch(int opType, long appId, String appName, Activity activity, Bundle extras) {
        if (opType == 0) {
            for (int i = 0; i < ENTRIES.length; i++) {
                if (ENTRIES[i].appId == appId) {
                    // The first dispatch of an id builds its handler, and later clicks reuse it.
                    // For example, dispatch(0, 1800000002L, ...) creates a ScheduleAppEnterHandler
                    // once and calls that same object afterwards.
                    if (ENTRIES[i].handler == null) {
                        ENTRIES[i].handler = createHandler(appId);
                    }
                    
                    if (ENTRIES[i].handler != null) {
                        return ENTRIES[i].handler.handle(opType, appId, appName, activity, extras);
                    }
                }
            }
            
        } else if (opType == 1) {
            // A new third-party handler is built per call, and appId is not checked against the
            // table here.
            return createThirdpartyHandler().handle(opType, appId, appName, activity, extras);
        }

        return false;
    }
    
    /**
     * Returns null for ids it has no branch for, which dispatch treats as no handler.
     */
    private OfficeAppEnterHandler createHandler(long appId) {
        OfficeAppEnterHandler handler;

        if (appId == 1800000003L) {
            // dingdong app.
            handler = new DingdongAppEnterHandler();
        } else if (appId == 1800000005L) {
            // sign-in app.
            handler = new ConcreteAppEnterHandler();
        } else if (appId == 1800000001L) {
            // approval app.
            handler = new ApprovalAppEnterHandler();
        } else if (appId == 1800000002L) {
            // schedule app.
            handler = new ScheduleAppEnterHandler();
        } else if (appId == 1800000004L) {
            // phone conference app.
            handler = new PhoneConfAppEnterHandler();
        } else {
            handler = null;
        }

        return handler;
    }
    
    private OfficeAppEnterHandler createThirdpartyHandler() {
        return new ThirdpartyAppEnterHandler(); 
    }

}
