/*
 * Handles the result of approving one item. After closing the processing dialog it checks
 * errorCode: nonzero shows a failure toast carrying ticketNo, and zero reports a click, shows a
 * success toast and reloads the current tab. Unlike the accept-all callback, it decides by
 * errorCode and reloads only on success.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine.IOperatorCallback;
import com.sydatra.business.approval.core.IApprovalEngine.e_ListType;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 审批数据操作结果回调函数
 * @see com.sydatra.business.approval.core.IApprovalEngine.IOperatorCallback
 */
public class ApprovalOperatorCallback implements IOperatorCallback 
{
	
	/**
	 * 审批单据子界面
	 */
	final ApprovalSessionsActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity 审批单据子界面
	 */
	public ApprovalOperatorCallback(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see com.sydatra.business.approval.core.IApprovalEngine.IOperatorCallback#onOperatorResult(int, java.lang.String, com.sydatra.business.approval.core.datacenter.datamodel.IApproval)
	 */
	@Override
	public void onOperated(int errorCode, String ticketNo, IApproval data)
    {
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkbDnKkXBZUNpepZX4nCMtmppvbAmql4NQLBFPf53qZj8I1X+bHRQ6XVyss54aNQeIp+Boo+A/9DnvG8EjbR6R2ijlNlrIRuogurWSYvzXf9Q");
		// Closed before the branch, so neither outcome leaves the processing dialog open.
		ApprovalSessionsActivity.closeProcessingDialog(activity);
		// Any nonzero errorCode counts as failure, and data is never read here.
		if(0 != errorCode)
		{
			// ticketNo is appended so the toast shows which item failed.
			DingdongHelper.showToastText("审批失败 " +ticketNo,
					Toast.LENGTH_SHORT);
		}
		else
		{
			ApprovalUtil.reportClick("0X8006590");
			DingdongHelper.showToastText("审批成功",
					Toast.LENGTH_SHORT);
			// Only the e_MyProcess and e_Processed lists are reloaded, since approving an item
			// changes what they hold.
			if(e_ListType.e_MyProcess == activity.getListType()
					|| e_ListType.e_Processed == activity.getListType())
			{
				ApprovalSessionsActivity.changeTab(activity, activity.getListType());
			}
		}
	}

}
