/*
 * Handles the result of an accept-all request for the sessions screen. It closes the processing
 * dialog, then either reports a click and shows a success toast, or opens the retry dialog with
 * the failure count. Last, it reloads the current tab when the list is e_MyProcess or e_Processed.
 */
package unnamed;

import android.widget.Toast;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine.IAcceptCallback;
import com.sydatra.business.approval.core.IApprovalEngine.e_ListType;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 一键同意回调函数
 */
public class ApprovalAcceptCallback implements IAcceptCallback 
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
	public ApprovalAcceptCallback(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see com.sydatra.business.approval.core.IApprovalEngine.IAcceptCallback#onAcceptResult(int, java.lang.String, int)
	 */
    @Override
    public void onAccept(int errorCode, String ticketNos, int failed)
    {
    	PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkbDnKkXBZUNptSB55ojOq8rM+XDfwJ4xufukRObzrAyonJyG/wV71jqfgaKPgP/Q57xvBI20ekdoW/8H7/vE9bs=");
    	 // The processing dialog is closed before any branch, so it goes away on success and on
    	 // failure alike.
    	 ApprovalSessionsActivity.closeProcessingDialog(activity);
         // Success is judged only by the failed count, not by errorCode. For example, failed 0
         // shows the toast, while failed 3 opens the retry dialog with 3.
         if(0 == failed)
         {
        	 ApprovalUtil.reportClick("0X80062B8");
             DingdongHelper.showToastText("全部同意成功", Toast.LENGTH_SHORT);
         }
         else
         {
             ApprovalSessionsActivity.openRetryDialog(activity, failed);
         }
         // The reload runs whether or not some items failed, and only for the two lists whose
         // contents change when items are approved.
         if(e_ListType.e_MyProcess == activity.getListType()
        		 || e_ListType.e_Processed == activity.getListType())
         {
             ApprovalSessionsActivity.changeTab(activity, activity.getListType());
         }
    }

}
