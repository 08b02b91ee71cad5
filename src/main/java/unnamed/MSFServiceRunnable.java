/*
 * Holds a service, an intent and a received message so that DingdongMSFService.handleMessage can
 * process them later, on whichever thread runs this.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongMSFService;
import com.tencent.qphone.base.remote.FromServiceMsg;

public class MSFServiceRunnable implements Runnable {
    final DingdongMSFService service;
    final Intent intent;
    final FromServiceMsg msg;

    public MSFServiceRunnable(DingdongMSFService service, Intent intent, FromServiceMsg msg) {
        this.service = service;
        this.intent = intent;
        this.msg = msg;
    }

    @Override
    public void run() {
        DingdongMSFService.handleMessage(service, intent, msg);
    }
}
