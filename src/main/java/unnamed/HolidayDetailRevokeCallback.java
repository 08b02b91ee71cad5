/*
 * Handles the result of revoking a leave request. The progress dialog is dismissed first, whatever
 * the outcome. An error only shows a toast. On success the code records a click report and shows a
 * success toast, and, if the activity is not already finishing, returns result code 1000 with its
 * own starting intent and closes it.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/** 审批-请假 撤回回调 */
public class HolidayDetailRevokeCallback implements IApprovalEngine.IOperatorCallback {
	
	final ApprovalHolidayDetailActivity activity;
	
	public HolidayDetailRevokeCallback(ApprovalHolidayDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int errorCode, String errorMsg, IApproval approval) {
		activity.dismissProgressDialog();
		
		if(errorCode != 0) {
			DingdongHelper.showToastText("撤回错误:" + errorMsg,0);
		}else {
			ApprovalUtil.reportClick("0X80062BB");
			DingdongHelper.showToastText("撤回成功",0);
			
			if(!activity.isFinishing()){
				Intent i = activity.getIntent();
				activity.setResult(1000,i);
				activity.finish();
			}
		}
	}
	
}
