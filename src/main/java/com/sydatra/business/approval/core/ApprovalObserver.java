/*
 * Relays approval notifications from the observable manager to an optional listener:
 * acceptsNotification admits only the Integer 2, and onNotified reads source id, sender uin and
 * source type from an Intent and passes them on.
 */
package com.sydatra.business.approval.core;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;

public class ApprovalObserver implements DingdongObserver {
    ApprovalEngine.OnObserverRecv listener;

    @Override
    public void onNotified(Object data) {
        // Any non-Intent payload throws ClassCastException here; a missing extra yields null, or
        // -1 for the type.
        Intent intent = (Intent) data;
        String sourceid = intent.getStringExtra("_source_id_");
        String fromuin = intent.getStringExtra("_from_uin_");
        int type = intent.getIntExtra("_source_type_", -1);

        if (listener != null) {
            listener.onObserverReceive(sourceid, fromuin, type);
        }
    }

    @Override
    public boolean acceptsNotification(Object data) {
        if (data instanceof Integer) {
            int what = (int) data;
            if (2 == what) {
                return true;
            }
        }
        return false;
    }

    public void setListener(ApprovalEngine.OnObserverRecv listener) {
        this.listener = listener;
    }
}
