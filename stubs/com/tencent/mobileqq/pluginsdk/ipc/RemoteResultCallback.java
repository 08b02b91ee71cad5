// Plain stand-in for the host messenger's interface of this name: receives the host's answer to
// an asynchronous IPC request.
package com.tencent.mobileqq.pluginsdk.ipc;

import android.os.Bundle;

public interface RemoteResultCallback {
    void onCallback(Bundle result);
}
