package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongFile;

/**
 * Manager 4: tells where a contact's head image is kept. Observers registered here are head
 * views, which accept a uin as filter.
 */
public class DingdongHeadManager extends DingdongObservableManager {

    public DingdongHeadManager(DingdongAppInterface app) {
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

    /**
     * The local path of the head image of uin, in the plug-in's image directory; the bitmap
     * manager loads it from there.
     */
    public String getHeadInfo(String uin) {
        return DingdongFile.getImagePath("head_" + uin);
    }
}
