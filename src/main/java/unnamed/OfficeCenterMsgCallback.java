/*
 * Handles replies to office-center OIDB requests and hands each one to the weakly held callback
 * the manager stored under the request's sequence number. A reply counts as good only when the
 * transport result code is 1000 and the decoded SSO package carries a result of 0. Its body is
 * then decoded by command (1288, 1266, 1308 or 1309, the last split further by service type), and
 * the parsed fields go to the callback. Otherwise the transport code is kept, or replaced by 1001
 * for SSO and decode failures, and the command and service type are read back from the request so
 * the matching callback still gets default values. Finally the sequence's entry is removed from
 * the manager's callback map.
 */
package unnamed;

import com.sydatra.base.DingdongMSFService;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import mqq.util.WeakReference;

import tencent.im.oidb.cmd0x4f2.oidb_0x4f2;
import tencent.im.oidb.cmd0x508.oidb_0x508;
import tencent.im.oidb.cmd0x51c.oidb_0x51c;
import tencent.im.oidb.cmd0x51d.oidb_0x51d;
import tencent.im.oidb.oidb_sso;

public
class OfficeCenterMsgCallback implements DingdongMSFService.MsgCallback {
	final OfficeCenterProtoManager manager;
	
	public OfficeCenterMsgCallback (OfficeCenterProtoManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onMsgResult (ToServiceMsg toServiceMsg, FromServiceMsg fromServiceMsg) {
		// Stays 0 unless the SSO package carries a result; the failure callbacks receive it as
		// their result argument.
		int ssoCode = 0;
		
		// Kept outside the first block so the dispatch block can read command, service type and
		// body from the same decoded package.
		oidb_sso.OIDBSSOPkg pb = new oidb_sso.OIDBSSOPkg();
		
		int resultCode = fromServiceMsg.getResultCode();
		
		// Falls back to the manager's default sequence when the request has no such attribute;
		// this value keys every callback lookup and the final removal.
		long sequence = (Long) toServiceMsg.getAttribute
				("_OFFICECENTER_PROTO_CALLBACK_SEQ",
						OfficeCenterProtoManager.getDefaultSeq(this.manager));
		
		// Only transport code 1000 leads to decoding; any other code skips straight to the failure
		// branch with that code passed on unchanged.
		if (resultCode == 1000) {
			try {
				pb.mergeFrom(fromServiceMsg.getWupBuffer());
				
				// Example: uint32_result 5 sets ssoCode to 5 and resultCode to 1001, so the
				// failure branch later reports 5 as the result.
				if (pb.uint32_result.has()) {
					ssoCode = pb.uint32_result.get();
					if (ssoCode != 0) {
						resultCode = 1001;
						
						QLog.e ("OfficeCenterProtoManager", 2, "ssoResult : " + ssoCode);
					}
				}
				else {
					QLog.e ("OfficeCenterProtoManager", 2, "ssoPkg is no ssoResult");
					
					resultCode = 1001;
				}
			} catch (InvalidProtocolBufferMicroException e) {
				// A decode error here is logged and turns the reply into 1001, so the failure
				// branch below handles it.
				resultCode = 1001;
				if (QLog.isColorLevel()) {
					QLog.w ("OfficeCenterProtoManager", 2, "DingdongPorto code ok : " + e.getMessage());
				}
			}
		}
		
		// Tested again because the block above may have turned 1000 into 1001.
		if (resultCode == 1000) {
			try {
				int command = pb.uint32_command.get();
				int service_type = pb.uint32_service_type.get();
				
				byte[] buffer = pb.bytes_bodybuffer.get().toByteArray();
				
				// 1288 and 1266 share AppsIdListCallback; the first argument is false for 1288 and
				// true for 1266, matching the get and set labels in the failure branch's logs.
				if (command == 1288) {
					oidb_0x508.RspBody body = new oidb_0x508.RspBody();
					body.mergeFrom(buffer);
					
					// The body's own result goes to the callback next to resultCode, which is
					// always 1000 on this path.
					int result = body.opt_uint32_result.get();
					
					String errInfo = this.manager.bytesToString(body.opt_bytes_errinfo.get());
					long updateSeq = body.opt_uint64_update_seq.get();
					
					List<Long> appIdList = body.rpt_uint64_appid_list.get();
					
					// The unchecked cast relies on the entry for this sequence being the callback
					// type this command expects. Another type fails with ClassCastException when
					// assigned from get(), and the catch below only logs it.
					WeakReference<OfficeCenterProtoManager.AppsIdListCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.AppsIdListCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (weakCallback == null) {
						QLog.w ("onRsp0x508", 2, "package callback is null");
					}
					else {
						// A collected callback is skipped without a log, while a missing map entry
						// is logged.
						OfficeCenterProtoManager.AppsIdListCallback callback = weakCallback.get();
						if (callback != null) {
							callback.onAppsIdList (false, resultCode, result, errInfo, updateSeq, appIdList);
						}
					}
				}
				else if (command == 1266) {
					oidb_0x4f2.RspBody body = new oidb_0x4f2.RspBody();
					body.mergeFrom(buffer);
					
					int result = body.opt_uint32_result.get();
					
					String errInfo = this.manager.bytesToString(body.opt_bytes_errinfo.get());
					long updateSeq = body.opt_uint64_update_seq.get();
					
					List<Long> appIdList = body.rpt_uint64_appid_list.get();
					
					WeakReference<OfficeCenterProtoManager.AppsIdListCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.AppsIdListCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (weakCallback == null) {
						QLog.w ("onRsp0x4f2", 2, "package callback is null");
					}
					else {
						OfficeCenterProtoManager.AppsIdListCallback callback = weakCallback.get();
						if (callback != null) {
							callback.onAppsIdList (true, resultCode, result, errInfo, updateSeq, appIdList);
						}
					}
				}
				else if (command == 1308) {
					oidb_0x51c.RspBody body = new oidb_0x51c.RspBody();
					body.mergeFrom(buffer);
					
					int result = body.opt_uint32_result.get();
					String errInfo = this.manager.bytesToString(body.opt_bytes_errinfo.get());
					// This reply carries a handled uin instead of an update sequence and app id
					// list.
					long handledUin = body.opt_uint64_handled_uin.get();
					
					WeakReference<OfficeCenterProtoManager.UnhandleNoticeInfoCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.UnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (weakCallback == null) {
						QLog.w ("onRsp0x51c", 2, "package callback is null");
					}
					else {
						OfficeCenterProtoManager.UnhandleNoticeInfoCallback callback = weakCallback.get();
						if (callback != null) {
							callback.onUnhandleNoticeInfo (resultCode, result, errInfo, handledUin);
						}
					}
				}
				else if (command == 1309) {
					oidb_0x51d.RspBody body = new oidb_0x51d.RspBody();
					body.mergeFrom(buffer);
					
					int result = body.opt_uint32_result.get();
					String errInfo = this.manager.bytesToString(body.opt_bytes_errinfo.get());
					
					// The SSO package's service type picks the sub-response: 1 office notice, 2
					// app notices, 3 sub-item notices. When the matching sub-message is absent, no
					// callback runs and the entry is still removed.
					if ((service_type == 1) && (body.opt_msg_office_notice_rsp.has())) {
						oidb_0x51d.GetOfficeNoticeRsp officeRsp = body.opt_msg_office_notice_rsp.get();
						oidb_0x51d.NoticeInfo noticeInfo = officeRsp.opt_msg_office_notice.get();
						
						// Count and version come from the nested NoticeInfo and reach the callback
						// in the order version, then count.
						int count = noticeInfo.opt_uint32_notice_count.get();
						int serial = noticeInfo.opt_uint32_notice_version.get();
						
						WeakReference<OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (weakCallback == null) {
							QLog.w ("onRsp0x51d", 2, "package callback is null, sevice type: " + service_type);
						}
						else {
							OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback callback = weakCallback.get();
							if (callback != null) {
								callback.onOfficeUnhandleNoticeInfo (resultCode, result, errInfo, serial, count);
							}
						}
					}
					else if ((service_type == 2) && (body.opt_msg_app_notice_rsp.has())) {
						oidb_0x51d.GetAppNoticeRsp appRsp = body.opt_msg_app_notice_rsp.get();
						
						// The raw list of app notices is passed to the callback as decoded.
						List appNotices = appRsp.rpt_msg_app_notice.get();
						
						WeakReference<OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (weakCallback == null) {
							QLog.w ("onRsp0x51d", 2, "package callback is null, sevice type: " + service_type);
						}
						else {
							OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback callback = weakCallback.get();
							if (callback != null) {
								callback.onAppUnhandleNoticeInfo (resultCode, result, errInfo, appNotices);
							}
						}
					}
					else if ((service_type == 3) && (body.opt_msg_subitem_notice_rsp.has())) {
						oidb_0x51d.GetSubItemNoticeRsp subItemRsp = body.opt_msg_subitem_notice_rsp.get();
						
						subItemRsp.rpt_msg_subitem_notice.get();
						
						WeakReference<OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback> weakCallback = (WeakReference<OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (weakCallback == null) {
							QLog.w ("onRsp0x51d", 2, "package callback is null, sevice type: " + service_type);
						}
						else {
							OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback callback = weakCallback.get();
							if (callback != null) {
								// The service type 3 callback receives only the codes and errInfo.
								callback.onAppSubItemUnhandleNoticeInfo (resultCode, result, errInfo);
							}
						}
					}
				}
			}
			catch (Exception e) {
				// A body that fails to decode turns the reply into 1001, so the failure branch
				// below notifies the callback. Other exceptions end dispatch with this log line.
				if (e instanceof InvalidProtocolBufferMicroException) {
					resultCode = 1001;
				}
				if (QLog.isColorLevel()) {
					QLog.w ("OfficeCenterProtoManager", 2, "office center porto code ok : " + e.getMessage());
				}
			}
		}
		// Reached for transport failures and for SSO or body decode failures marked 1001. The
		// reply cannot be relied on, so the request's own SSO package supplies the command and
		// service type.
		if (resultCode != 1000) {
			oidb_sso.OIDBSSOPkg reqPb = new oidb_sso.OIDBSSOPkg();
			
			try {
				// If the request buffer fails to decode, only a log line follows and no callback
				// is notified.
				reqPb.mergeFrom(toServiceMsg.getWupBuffer());
				
				int command = reqPb.uint32_command.get();
				int service_type = reqPb.uint32_service_type.get();
				
				if (command == 1288) {
					WeakReference<OfficeCenterProtoManager.AppsIdListCallback> cbRef = (WeakReference<OfficeCenterProtoManager.AppsIdListCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (cbRef == null) {
						QLog.w ("OfficeCenterProtoManager", 2, "get, AppsIdListCallback error, callback is null.");
					}
					else {
						OfficeCenterProtoManager.AppsIdListCallback cb = (OfficeCenterProtoManager.AppsIdListCallback) cbRef.get();
						
						if (cb != null) {
							// Example: an undecodable reply gives (false, 1001, 0, null, 0L,
							// null), since ssoCode never left 0.
							cb.onAppsIdList (false, resultCode, ssoCode, null, 0L, null);
						}
					}
				}
				else if (command == 1266) {
					WeakReference<OfficeCenterProtoManager.AppsIdListCallback> cbRef = (WeakReference<OfficeCenterProtoManager.AppsIdListCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (cbRef == null) {
						QLog.w ("OfficeCenterProtoManager", 2, "set, AppsIdListCallback error, callback is null.");
					}
					else {
						OfficeCenterProtoManager.AppsIdListCallback cb = (OfficeCenterProtoManager.AppsIdListCallback) cbRef.get();
						
						if (cb != null) {
							// Unlike the 1288 failure, this passes an empty errInfo rather than
							// null.
							cb.onAppsIdList (true, resultCode, ssoCode, "", 0L, null);
						}
					}
				}
				else if (command == 1308) {
					WeakReference<OfficeCenterProtoManager.UnhandleNoticeInfoCallback> cbRef = (WeakReference<OfficeCenterProtoManager.UnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
					
					if (cbRef == null) {
						QLog.w ("OfficeCenterProtoManager", 2, "UnhandleNoticeInfoCallback error, callback is null.");
					}
					else {
						OfficeCenterProtoManager.UnhandleNoticeInfoCallback cb = (OfficeCenterProtoManager.UnhandleNoticeInfoCallback) cbRef.get();
						
						if (cb != null) {
							// Failure defaults here are an empty errInfo and a handled uin of 0.
							cb.onUnhandleNoticeInfo (resultCode, ssoCode, "", 0L);
						}
					}
				}
				else if (command == 1309) {
					// Only the request's service type decides here, because there is no reply
					// sub-message to check.
					if (service_type == 1) {
						WeakReference<OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback> cbRef = (WeakReference<OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (cbRef == null) {
							QLog.w ("OfficeCenterProtoManager", 2, "OfficeUnhandleNoticeInfoCallback error, callback is null.");
						}
						else {
							OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback cb = (OfficeCenterProtoManager.OfficeUnhandleNoticeInfoCallback) cbRef.get();
							
							if (cb != null) {
								// Version and count are both 0 on failure.
								cb.onOfficeUnhandleNoticeInfo (resultCode, ssoCode, "", 0, 0);
							}
						}
					}
					else if (service_type == 2) {
						WeakReference<OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback> cbRef = (WeakReference<OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (cbRef == null) {
							QLog.w ("OfficeCenterProtoManager", 2, "AppUnhandleNoticeInfoCallback error, callback is null.");
						}
						else {
							OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback cb = (OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback) cbRef.get();
							
							if (cb != null) {
								// The notice list is null on failure, unlike the success path's
								// list.
								cb.onAppUnhandleNoticeInfo (resultCode, ssoCode, "", null);
							}
						}
					}
					else if (service_type == 3) {
						WeakReference<OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback> cbRef = (WeakReference<OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback>) OfficeCenterProtoManager.getCallbackMap (this.manager).get (sequence);
						
						if (cbRef == null) {
							QLog.w ("OfficeCenterProtoManager", 2, "AppSubItemUnhandleNoticeInfoCallback error, callback is null.");
						}
						else {
							OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback cb = (OfficeCenterProtoManager.AppSubItemUnhandleNoticeInfoCallback) cbRef.get();
							
							if (cb != null) {
								cb.onAppSubItemUnhandleNoticeInfo (resultCode, ssoCode, "");
							}
						}
					}
				}
				
			}
			catch (InvalidProtocolBufferMicroException e) {
				if (QLog.isColorLevel()) {
					QLog.w ("OfficeCenterProtoManager", 2, "office proto code not ok : " + e.getMessage());
				}
			}
		}
		
		// Runs after both paths, so a later reply with the same sequence finds no callback; the
		// key is boxed as a Long like the one used by get.
		OfficeCenterProtoManager.getCallbackMap (this.manager).remove (Long.valueOf (sequence));
	}
}
