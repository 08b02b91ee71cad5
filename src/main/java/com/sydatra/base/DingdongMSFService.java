package com.sydatra.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.AppRuntime;
import unnamed.MSFServiceRunnable;

/**
 * The plug-in's way to the server. A request made by createToServiceMsg and sent with
 * sendServiceMsg travels through DingdongServlet; its answer comes back through handleResponse
 * and reaches the request's MsgCallback on the main thread.
 */
public class DingdongMSFService {
    /** Attribute that ties an answer to the MsgCallback given with its request. */
    private static final String MSF_SEQ_KEY = "_dingdong_msf_seq_";

    private static DingdongMSFService instance;

    private final DingdongServlet servlet = new DingdongServlet();
    private final HashMap<Long, MsgCallback> callbacks = new HashMap<Long, MsgCallback>();
    private long seq;

    public interface MsgCallback {
        void onMsgResult(ToServiceMsg request, FromServiceMsg response);
    }

    public static synchronized DingdongMSFService getInstance() {
        if (instance == null) {
            instance = new DingdongMSFService();
        }
        return instance;
    }

    /**
     * A request of the current account under the service command cmd; isPbPacket marks its body
     * as protobuf, which DingdongServlet frames with WupUtil.
     */
    public static ToServiceMsg createToServiceMsg(String cmd, boolean isPbPacket) {
        AppRuntime runtime = BaseApplicationImpl.getApplication().getRuntime();
        String account = runtime == null ? null : runtime.getAccount();
        ToServiceMsg msg = new ToServiceMsg("dingdong.service", account == null ? "0" : account, cmd);
        msg.addAttribute(DingdongServlet.IS_PB_PACKET_KEY, isPbPacket);
        return msg;
    }

    /** Sends msg; its answer, or a failure, is handed to callback. */
    public static void sendServiceMsg(ToServiceMsg msg, MsgCallback callback) {
        getInstance().send(msg, callback);
    }

    private void send(ToServiceMsg msg, MsgCallback callback) {
        synchronized (callbacks) {
            Long key = Long.valueOf(++seq);
            callbacks.put(key, callback);
            msg.addAttribute(MSF_SEQ_KEY, key);
        }
        msg.setNeedCallback(true);
        Intent intent = new Intent();
        intent.putExtra(ToServiceMsg.class.getSimpleName(), msg);
        servlet.service(msg.getUin(), intent);
    }

    /** Called by DingdongServlet with the answer; the callback runs later on the main thread. */
    public void handleResponse(Intent in, FromServiceMsg fromMsg) {
        new Handler(Looper.getMainLooper()).post(new MSFServiceRunnable(this, in, fromMsg));
    }

    public static void handleMessage(DingdongMSFService service, Intent in, FromServiceMsg fromMsg) {
        ToServiceMsg request = in.getParcelableExtra(ToServiceMsg.class.getSimpleName());
        if (request == null) {
            return;
        }
        MsgCallback callback;
        synchronized (service.callbacks) {
            callback = service.callbacks.remove(request.getAttribute(MSF_SEQ_KEY));
        }
        if (callback != null) {
            callback.onMsgResult(request, fromMsg);
        }
    }
}
