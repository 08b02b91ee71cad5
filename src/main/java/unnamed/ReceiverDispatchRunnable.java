/*
 * Defers delivery of a received intent: when run, it passes the stored receiver and intent to the
 * receiver class's static deliverIntent, on whichever thread runs it.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.broadcast.DingdongBroadcastReceiver;

public class ReceiverDispatchRunnable implements Runnable {
    final DingdongBroadcastReceiver receiver;
    final Intent intent;

    public ReceiverDispatchRunnable(DingdongBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        DingdongBroadcastReceiver.deliverIntent(this.receiver, this.intent);
    }
}
