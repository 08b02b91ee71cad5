/*
 * Runnable that hands one captured Intent to the broadcast receiver's static deliverIntent when
 * run, so the receiver's processing happens wherever the task is executed.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.broadcast.DingdongBroadcastReceiver;

/**
 * 将Intent交给广播接收器处理
 */
public class ReceiverIntentTask implements Runnable {
    final DingdongBroadcastReceiver receiver;

    final Intent intent;

    public ReceiverIntentTask(DingdongBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        DingdongBroadcastReceiver.deliverIntent(this.receiver, this.intent);
    }
}
