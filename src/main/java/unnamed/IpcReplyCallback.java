package unnamed;

import android.os.Bundle;

import com.sydatra.manager.DingdongIpcManager;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

/**
 * Receives the host's reply to an asynchronous IPC request and hands it to the pending call with
 * the same "_cmd_seq_". The result code is the reply's "_result_code_" (0 = ok); a reply without
 * one (e.g. a request handed back when the connection is lost) counts as failed.
 */
public class IpcReplyCallback implements RemoteResultCallback {
    final DingdongIpcManager manager;

    public IpcReplyCallback(DingdongIpcManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallback(Bundle response) {
        if (response == null) {
            return;
        }
        PendingCall call = (PendingCall) DingdongIpcManager.getPendingCalls(this.manager)
                .remove(Long.valueOf(response.getLong("_cmd_seq_")));
        if (call != null) {
            DingdongIpcManager.IpcCallback callback = call.callbackRef.get();
            if (callback != null) {
                callback.onIpcCallback(response.getInt("_result_code_", 1), call.request, response);
            }
        }
    }
}
