/*
 * Holds an intent and a message received from the service channel so they can be handled later.
 * Running it calls the service class's static handleMessage with the stored service, intent and
 * message, on whichever thread executes the runnable.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongMSFService;
import com.tencent.qphone.base.remote.FromServiceMsg;

public class ServiceMessageRunnable implements Runnable {
    final DingdongMSFService service;
    final Intent intent;
    final FromServiceMsg message;

    public ServiceMessageRunnable(DingdongMSFService service, Intent intent, FromServiceMsg fromServiceMsg) {
        this.service = service;
        this.intent = intent;
        this.message = fromServiceMsg;
    }

    @Override
    public void run() {
        DingdongMSFService.handleMessage(this.service, this.intent, this.message);
    }
}
