package com.sydatra.manager;

import android.content.Intent;
import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;

/**
 * Manager 11: hands every intent the host broadcasts to the plug-in to the observers registered
 * here. The intent's int extra "_notify_type_" is the filter the observers test (1 ding push,
 * 2 office-centre and approval pushes and replies carrying reqCode, 10-12 discussion results);
 * the intent itself is what they receive.
 */
public class DingdongBroadcastManager extends DingdongObservableManager {
    public static final String EXTRA_NOTIFY_TYPE = "_notify_type_";

    public DingdongBroadcastManager(DingdongAppInterface app) {
        super(app);
    }

    @Override
    public void onEnable(Bundle bundle) {
        this.enabled = true;
    }

    @Override
    public void onDisable() {
        this.enabled = false;
    }

    public void dispatchIntent(Intent intent) {
        dispatchWithArg(Integer.valueOf(intent.getIntExtra(EXTRA_NOTIFY_TYPE, 0)), intent);
    }
}
