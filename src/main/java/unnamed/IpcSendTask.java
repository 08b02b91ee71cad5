/*
 * Runnable that defers one IPC request: the bundle captured at construction is sent through the
 * given manager whenever run is called.
 */
package unnamed;

import android.os.Bundle;

import com.sydatra.business.Schedule.Activity.NewScheduleActivity;
import com.sydatra.manager.DingdongIpcManager;

public class IpcSendTask implements Runnable {
    final NewScheduleActivity activity;

    final DingdongIpcManager manager;

    final Bundle bundle;

    public IpcSendTask(NewScheduleActivity activity, DingdongIpcManager manager, Bundle bundle) {
        this.activity = activity;
        this.manager = manager;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // No callback object is passed, so this task never sees the reply.
        manager.sendRequest(bundle, 2000L, null);
    }
}
