/*
 * Receives the engine's result for a transfer action on a leave request. A nonzero error code
 * toasts the message and clears the processing text. Zero records a click report, reloads the page
 * and shows the transferred status. The activity is updated only while it is not finishing.
 */
package unnamed;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

/** 审批-请假 转交回调 */
public class HolidayDetailTransferCallback implements IApprovalEngine.IOperatorCallback {
	
	final ApprovalHolidayDetailActivity activity;
	
	public HolidayDetailTransferCallback(ApprovalHolidayDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOperated(int errorCode, String errorMsg, IApproval approval) {
		if(errorCode != 0) {
			DingdongHelper.showToastText("转交错误:" + errorMsg,0);
			
			if(!activity.isFinishing()) {
				activity.setProcessingText(false, null);
			}
		}else {
			ApprovalUtil.reportClick("0X80062C4");
			
			if(!activity.isFinishing()) {
				activity.refreshPage();
				activity.setProcessingText(true, "已转交");
			}
		}
	}

}
