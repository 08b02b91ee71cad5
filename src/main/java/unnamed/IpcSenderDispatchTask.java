/*
 * Holds a sender, a request bundle and its result callback so the dispatch can be posted as a
 * Runnable. run forwards all three unchanged to DingdongIpcSender.dispatchRequestFor.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.ipc.DingdongIpcSender;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

public class IpcSenderDispatchTask implements Runnable {
    final DingdongIpcSender sender;
    final Bundle bundle;
    final RemoteResultCallback callback;

    public IpcSenderDispatchTask(DingdongIpcSender dingdongIpcSender, Bundle bundle, RemoteResultCallback remoteResultCallback) {
        this.sender = dingdongIpcSender;
        this.bundle = bundle;
        this.callback = remoteResultCallback;
    }

    @Override
    public void run() {
        DingdongIpcSender.dispatchRequestFor(this.sender, this.bundle, this.callback);
    }
}
