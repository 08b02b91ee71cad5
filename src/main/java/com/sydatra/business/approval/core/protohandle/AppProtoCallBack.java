/*
 * Declares the callback interfaces through which approval protocol requests return their results:
 * result, operation, list page, set-read, accept-all, commit and approval-info. Every method takes
 * an int result first and a String second, followed by the payload for its kind of request.
 * Examples are the approvals and ids of a list page, the id and command number of a commit, or an
 * unread count.
 */
package com.sydatra.business.approval.core.protohandle;

import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.trunk.Qworkflow.Qworkflow;

import java.util.List;

public class AppProtoCallBack {
	public interface ProtoResultCallBack {// 审批结果 回调接口
		public void onResult(int result, String strMsg);
	}

	public interface ProtoOperatorCallBack {
		public void onOperator(int result, String iResult, Approval<?> approval);
	}

	public interface ProtoGetListCallback {
		public void onGetList(int result, String strMsg, boolean isFinish, long time, List<Approval<?>> Approvals,List<String> approvalIds);
	}

	public interface ProtoSetReadCallBack {
		public void onSetRead(int result, String strMsg, List<Qworkflow.WorkflowBrief> preReadList);
	}

	public interface AcceptAllcallBack {

		public void onAcceptAll(int result, String strMsg, int unreadCount);
	}

	public interface ProtoCommitApprovalCallback {

		public void onCommitApproval(int result, String strMsg, String approvalid, long cmdno);
	}
	public interface ProtoGetApprovalInfoCallback {

		public void onGetApprovalInfo(int result, String strMsg, int typeId, Approval<?> approval);
	}
}
