/*
 * Bridges requests to the MSF channel: onSend copies a ToServiceMsg from the intent into the
 * outgoing Packet, and onReceive hands each reply to DingdongMSFService.handleResponse. The
 * is_pb_packet attribute, false when absent, decides whether the body goes through WupUtil.encode
 * on the way out and WupUtil.decode on the way back.
 */
package com.sydatra.base;

import android.content.Intent;

import com.tencent.mobileqq.utils.WupUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 *
 * This servlet should be used together with {@link DingdongMSFService}.
 *
 */
public class DingdongServlet extends MSFServlet {
    public static final String IS_PB_PACKET_KEY = "is_pb_packet";

    @Override
    public void onSend(Intent in, Packet packet) {
        if (in != null) {
            ToServiceMsg toMsg = in.getParcelableExtra(ToServiceMsg.class.getSimpleName());
            if (toMsg != null) {
                // cmd
                packet.setSSOCommand(toMsg.getServiceCmd());
                // timeout
                packet.setTimeout(toMsg.getTimeout());
                // attributes
                packet.setAttributes(toMsg.getAttributes());
                // wup buffer
                boolean isPbPacket = (boolean) toMsg.getAttribute(IS_PB_PACKET_KEY, new Boolean(false));
                if (isPbPacket) {
                    packet.putSendData(WupUtil.encode(toMsg.getWupBuffer()));
                } else {
                    packet.putSendData(toMsg.getWupBuffer());
                }
                // Requests that want no callback are marked so that no response is awaited.
                if (!toMsg.isNeedCallback()) {
                    packet.setNoResponse();
                }
            }
        }
    }

    @Override
    public void onReceive(Intent in, FromServiceMsg fromMsg) {
        if (in != null) {
            // decode wup buffer
            if (fromMsg.isSuccess() &&
                ((boolean) ((ToServiceMsg)in.getParcelableExtra(ToServiceMsg.class.getSimpleName())).getAttribute(IS_PB_PACKET_KEY, new Boolean(false)))) {
                // The flag is read from the ToServiceMsg still carried by the request intent, so a
                // reply is decoded only when its request was sent encoded, and failed replies pass
                // on undecoded.
                fromMsg.putWupBuffer(WupUtil.decode(fromMsg.getWupBuffer()));
            }

            // pass the response to DingdongMSFService
            DingdongMSFService.getInstance().handleResponse(in, fromMsg);
        }
    }
}
