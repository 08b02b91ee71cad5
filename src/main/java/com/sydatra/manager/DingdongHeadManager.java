package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Manager 4: tells where a contact's head image is kept. Observers registered here are head
 * views, which accept a uin as filter.
 */
public class DingdongHeadManager extends DingdongObservableManager implements DingdongIpcManager.IpcCallback {
    private final Hashtable<String, String> headPaths = new Hashtable<String, String>();
    /** The uins the host is being asked about, so that many head views of one uin ask once. */
    private final Set<String> asking = Collections.synchronizedSet(new HashSet<String>());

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
     * The file where the host keeps the head image of uin; the bitmap manager loads it from there.
     * Until the host has told it, null, and the host is asked (inner command 6).
     */
    public String getHeadInfo(String uin) {
        String path = this.headPaths.get(uin);
        if (path == null && this.asking.add(uin)) {
            Bundle request = new Bundle();
            request.putInt("_inner_cmd_", 6);
            request.putString("_uin_", uin);
            if (!((DingdongIpcManager) this.appInterface.getManager(2)).sendAsync(request, 2000L, this)) {
                this.asking.remove(uin);
            }
        }
        return path;
    }

    /** The host's answer: its file for the uin is kept and the head views of that uin are told. */
    @Override
    public void onIpcCallback(int resultCode, Bundle request, Bundle response) {
        String uin = request.getString("_uin_");
        this.asking.remove(uin);
        String path = resultCode == 0 ? response.getString("_head_path_") : null;
        if (path != null) {
            this.headPaths.put(uin, path);
            dispatchWithArg(uin, path);
        }
    }
}
