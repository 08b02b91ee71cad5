package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.util.DingdongHelper;

import java.util.Hashtable;

/**
 * Manager 7: hands objects from one screen to another under a generated key, so only the key has
 * to travel in the Intent. Each object is handed out once.
 */
public class DingdongExchangeDataManager extends DingdongBaseManager {
    private final Hashtable<String, Object> data = new Hashtable<String, Object>();

    public DingdongExchangeDataManager(DingdongAppInterface app) {
        super(app);
    }

    @Override
    public void onEnable(Bundle bundle) {
        this.enabled = true;
    }

    @Override
    public void onDisable() {
        this.data.clear();
        this.enabled = false;
    }

    /**
     * A null object is not stored and gives a null key.
     */
    public String putData(Object obj) {
        if (obj == null) {
            return null;
        }
        String key = DingdongHelper.generateUuid();
        this.data.put(key, obj);
        return key;
    }

    /**
     * Takes the object out: a second call with the same key gives null.
     */
    public Object getData(String key) {
        return key == null ? null : this.data.remove(key);
    }
}
