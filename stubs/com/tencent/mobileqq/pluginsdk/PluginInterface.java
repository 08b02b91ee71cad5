// Plain stand-in for the host messenger's class of this name: the plug-in's IPC line to the host
// process. Here the host's side runs in this process: each command goes to the host's command
// handler (HostCommands); an asynchronous request is answered on the main thread.
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

public class PluginInterface {
    private final Context context;

    PluginInterface(Context context) {
        this.context = context;
    }

    public Bundle transfer(String cmd, Bundle request) {
        return HostCommands.handle(context, cmd, request);
    }

    public void transferAsync(String cmd, Bundle request, RemoteResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new AsyncCall(this, cmd, request, callback));
    }

    static final class AsyncCall implements Runnable {
        private final PluginInterface owner;
        private final String cmd;
        private final Bundle request;
        private final RemoteResultCallback callback;

        AsyncCall(PluginInterface owner, String cmd, Bundle request, RemoteResultCallback callback) {
            this.owner = owner;
            this.cmd = cmd;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            Bundle result = owner.transfer(cmd, request);
            if (callback != null) {
                callback.onCallback(result);
            }
        }
    }
}
