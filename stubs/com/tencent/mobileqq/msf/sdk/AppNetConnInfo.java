// Plain stand-in for the host messenger's class of this name: watches the platform's
// connectivity broadcasts and tells each registered handler how the network changed.
package com.tencent.mobileqq.msf.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;
import com.tencent.mobileqq.utils.NetworkUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppNetConnInfo {
    private static final int NONE = 0;
    private static final int MOBILE = 1;
    private static final int WIFI = 2;

    private static final CopyOnWriteArrayList<INetInfoHandler> handlers = new CopyOnWriteArrayList<INetInfoHandler>();
    private static Receiver receiver;
    private static int state = NONE;

    public static synchronized void registerConnectionChangeReceiver(Application app, INetInfoHandler handler) {
        if (receiver == null) {
            state = stateOf(app);
            receiver = new Receiver();
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterNetInfoHandler(INetInfoHandler handler) {
        handlers.remove(handler);
    }

    private static int stateOf(Context context) {
        int type = NetworkUtil.getNetworkType(context);
        return type == NetworkUtil.NONE ? NONE : type == NetworkUtil.WIFI ? WIFI : MOBILE;
    }

    static synchronized void onChange(Context context) {
        int old = state;
        state = stateOf(context);
        if (old == state) {
            return;
        }
        String name = NetworkUtil.getNetworkTypeName(NetworkUtil.getNetworkType(context));
        for (INetInfoHandler h : handlers) {
            if (old == NONE && state == MOBILE) h.onNetNone2Mobile(name);
            else if (old == NONE && state == WIFI) h.onNetNone2Wifi(name);
            else if (old == MOBILE && state == NONE) h.onNetMobile2None();
            else if (old == MOBILE && state == WIFI) h.onNetMobile2Wifi(name);
            else if (old == WIFI && state == NONE) h.onNetWifi2None();
            else if (old == WIFI && state == MOBILE) h.onNetWifi2Mobile(name);
        }
    }

    static final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onChange(context);
        }
    }
}
