/*
 * Holds a receiver and an intent so that DingdongBroadcastReceiver.deliverIntent can deliver the
 * intent later, on whichever thread runs this.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.broadcast.DingdongBroadcastReceiver;

public class BroadcastReceiverRunnable implements Runnable {
    final DingdongBroadcastReceiver receiver;
    final Intent intent;

    public BroadcastReceiverRunnable(DingdongBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        DingdongBroadcastReceiver.deliverIntent(receiver, intent);
    }
}
