package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydatra.manager.DingdongLifeManager;

import java.util.ArrayList;

/**
 * Receives the host's process-exit, account-changed and logout broadcasts for the life manager.
 * A process-exit request must carry a valid token ("verify") and name this process in its list
 * ("processNames", none = all); it lets exit listeners refuse. Account change and logout end the
 * plug-in whatever the listeners say.
 */
public class ExitBroadcastReceiver extends BroadcastReceiver {
    final DingdongLifeManager manager;

    public ExitBroadcastReceiver(DingdongLifeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.tencent.process.exit".equals(action)) {
            ArrayList processes = intent.getStringArrayListExtra("processNames");
            if (DingdongLifeManager.isValidExitToken(this.manager, intent.getStringExtra("verify"), processes)
                    && DingdongLifeManager.isCurrentProcessListed(this.manager, processes)) {
                DingdongLifeManager.requestAppExit(this.manager, false);
            }
        } else if ("mqq.intent.action.ACCOUNT_CHANGED".equals(action) || "mqq.intent.action.LOGOUT".equals(action)) {
            DingdongLifeManager.requestAppExit(this.manager, true);
        }
    }
}
