/*
 * Routes a service response to the schedule request callback stored under the request's _req_seq_
 * attribute, removing that entry from the proto manager's callback map. A transport result of 1000
 * leads to decoding the OIDB SSO package; a nonzero business code or a decode failure turns the
 * result into 1001. Decoded packages with command 1426 go to ScheduleProtoManager.dispatchResponse
 * along with the request's feed id. Failures reach the callback's onResult with the result, code
 * and message.
 */
package unnamed;

import com.sydatra.base.DingdongMSFService;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

import tencent.im.oidb.oidb_sso;

public class ScheduleSsoResponseHandler implements DingdongMSFService.MsgCallback {
    final ScheduleProtoManager protoManager;

    public ScheduleSsoResponseHandler(ScheduleProtoManager protoManager) {
        this.protoManager = protoManager;
    }

    @Override
    public void onMsgResult(ToServiceMsg reqMsg, FromServiceMsg rspMsg) {
        // A request without the attribute yields -1 and one without a feed id yields an empty
        // string; -1 matches only if a callback was stored under it.
        long reqSeq = ((Long) reqMsg.getAttribute("_req_seq_", -1L)).longValue();
        String feedId = (String) reqMsg.getAttribute("_req_feed_", "");
        WeakReference outter = (WeakReference) ScheduleProtoManager.getCallbackMap(this.protoManager).get(Long.valueOf(reqSeq));
        if (outter != null) {
            ScheduleProtoManager.getCallbackMap(this.protoManager).remove(Long.valueOf(reqSeq));
            ScheduleProtoManager.Callback callback = (ScheduleProtoManager.Callback) outter.get();
            if (callback != null) {
                int result = rspMsg.getResultCode();
                int retCode = 0;
                String retMsg = null;
                oidb_sso.OIDBSSOPkg ssoPkg = new oidb_sso.OIDBSSOPkg();
                if (1000 == result) {
                    try {
                        ssoPkg.mergeFrom(rspMsg.getWupBuffer());
                        retCode = ssoPkg.uint32_result.get();
                        if (retCode != 0) {
                            result = 1001;
                            retMsg = ssoPkg.str_error_msg.get();
                            QLog.e("ScheduleProtoManager", 1, "reqSeq[" + reqSeq + "]" + reqMsg.getServiceCmd() + "." + ssoPkg.uint32_service_type.get() + " ssoPkg biz return error(" + retCode + ") -> " + retMsg);
                        }
                    } catch (InvalidProtocolBufferMicroException e) {
                        retMsg = e.toString();
                        QLog.e("ScheduleProtoManager", 1, "reqSeq[" + reqSeq + "]" + reqMsg.getServiceCmd() + " decode ssoPkg error -> " + e.toString());
                        result = 1001;
                    }
                }
                // A decoded package with any other command is only logged; its callback has
                // already been removed and receives nothing.
                if (1000 == result) {
                    switch (ssoPkg.uint32_command.get()) {
                        case 1426:
                            ScheduleProtoManager.dispatchResponse(this.protoManager, reqSeq, feedId, callback, ssoPkg);
                            return;
                        default:
                            QLog.e("ScheduleProtoManager", 1, "reqSeq[" + reqSeq + "]unknown sso cmd:" + ssoPkg.uint32_command.get());
                            return;
                    }
                }
                QLog.e("ScheduleProtoManager", 1, "reqSeq[" + reqSeq + "]result:" + result + ", retCode:" + retCode + ", retMsg:" + retMsg);
                // Example: transport result 1000 with uint32_result 5 arrives here as result 1001,
                // retCode 5 and the package's error text, with no extra arguments after them.
                callback.onResult(result, retCode, retMsg);
            }
        }
    }
}
