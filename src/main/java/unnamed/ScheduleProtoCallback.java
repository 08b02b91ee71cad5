/*
 * Handles a schedule SSO reply. It claims the caller's callback by the request's sequence
 * attribute and unpacks the OIDBSSOPkg envelope. It then either hands the decoded package to the
 * protocol manager or reports a failure to the callback. Transport result 1000 means success, and
 * a decode error or a nonzero business result is turned into 1001.
 */
package unnamed;

import com.sydatra.base.DingdongMSFService.MsgCallback;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager.Callback;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

import tencent.im.oidb.oidb_sso;

/**
 * 日程SSO请求回包处理。
 */
public class ScheduleProtoCallback implements MsgCallback {
	
	final ScheduleProtoManager protoManager;
	
	public ScheduleProtoCallback(ScheduleProtoManager manager) {
		this.protoManager = manager;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onMsgResult(ToServiceMsg toMsg, FromServiceMsg fromMsg) {
		// Missing attributes default to -1 and an empty feed id, so a request with no sequence
		// matches only a callback stored under -1.
		long reqSeq = ((Long)toMsg.getAttribute("_req_seq_", Long.valueOf(-1L)));
		String feedId = ((String)toMsg.getAttribute("_req_feed_", "")); 
		
		WeakReference<Callback> ref = (WeakReference<Callback>) ScheduleProtoManager.getCallbackMap(protoManager).get(reqSeq);
		// The entry is removed only when it is found, so each reply claims its callback once. A
		// reply whose callback is gone is dropped without any report.
		if (ref != null) {
			ScheduleProtoManager.getCallbackMap(protoManager).remove(reqSeq);
    	} else {
    		return;
    	}
		Callback callback = ref.get();
		if (callback == null) {
    		return;
    	}
		
		int resultCode = fromMsg.getResultCode();
		int bizReturnCode = 0;		
		String errMsg = null;
		oidb_sso.OIDBSSOPkg ssoPkg = new oidb_sso.OIDBSSOPkg();
		if (1000 == resultCode) {		// msf返回成功再去解SSO包
			try {
				ssoPkg.mergeFrom(fromMsg.getWupBuffer());
				bizReturnCode = ssoPkg.uint32_result.get();
				// A transport success with a nonzero business code is downgraded. For example,
				// 1000 with uint32_result 5 reaches the callback as (1001, 5, error message).
				if (0 != bizReturnCode) {
					resultCode = 1001;
					errMsg = ssoPkg.str_error_msg.get();
					QLog.e("ScheduleProtoManager", 1,
							"reqSeq["+reqSeq+"]"+toMsg.getServiceCmd()+"."+ssoPkg.uint32_service_type.get()
							+" ssoPkg biz return error("+bizReturnCode+") -> "+errMsg);
				}
			} catch (InvalidProtocolBufferMicroException e) {
				// A decode failure also becomes 1001, with the business code left at 0 and the
				// exception text used as the message.
				resultCode = 1001;
				errMsg = e.toString();
				QLog.e("ScheduleProtoManager", 1, "reqSeq["+reqSeq+"]"+toMsg.getServiceCmd()
						+" decode ssoPkg error -> "+e.toString());
			}
		}
		
		if (1000 == resultCode) {
			// Only command 1426 is dispatched, and any other command is logged without ever
			// calling the callback.
			int cmd = ssoPkg.uint32_command.get();
			switch (cmd) {
			case 1426:
				ScheduleProtoManager.dispatchResponse(protoManager, reqSeq, feedId, callback, ssoPkg);
				break;
			default:
				QLog.e("ScheduleProtoManager", 1, "reqSeq["+reqSeq+"]unknown sso cmd:"+cmd);
				break;
			}
		} else {
			QLog.e("ScheduleProtoManager", 1, "reqSeq["+reqSeq+"]result:"+resultCode+", retCode:"+bizReturnCode+", retMsg:"+errMsg);
			// Transport codes other than 1000 pass through unchanged, with business code 0 and a
			// null message.
			callback.onResult(resultCode, bizReturnCode, errMsg);
		}
		
	}
}
