/*
 * Runnable that captures an Intent and a FromServiceMsg and, when run, passes both together with
 * the service to DingdongMSFService.handleMessage, on whatever thread runs the task.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongMSFService;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * 将服务返回的消息交给Service处理
 */
public class ServiceRequestTask implements Runnable {
    final DingdongMSFService service;

    final Intent intent;

    final FromServiceMsg msg;

    public ServiceRequestTask(DingdongMSFService service, Intent intent, FromServiceMsg msg) {
        this.service = service;
        this.intent = intent;
        this.msg = msg;
    }

    @Override
    public void run() {
        DingdongMSFService.handleMessage(this.service, this.intent, this.msg);
    }
}
