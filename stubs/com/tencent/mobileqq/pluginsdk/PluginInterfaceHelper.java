// Plain stand-in for the host messenger's class of this name: connects a plug-in to the host's
// IPC interface. The listener is called on the main thread once the interface is there.
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PluginInterfaceHelper {

    public interface OnPluginInterfaceLoadedListener {
        void onPluginInterfaceLoaded(PluginInterface pluginInterface);
    }

    public static void getPluginInterface(Context context, OnPluginInterfaceLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Connect(context.getApplicationContext(), listener));
    }

    static final class Connect implements Runnable {
        private final Context context;
        private final OnPluginInterfaceLoadedListener listener;

        Connect(Context context, OnPluginInterfaceLoadedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onPluginInterfaceLoaded(new PluginInterface(context));
        }
    }
}
