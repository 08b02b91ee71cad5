/*
 * Confirm button handler for the retry dialog: on click it logs and closes that dialog through the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 提示对话框按钮监听器
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener 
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
	public DialogConfirmListener(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcA6/XbSoeXRiGgz8dyeedq1DyIOv6TTpArPjq8Fw5HEDMVCL6Cigma/ryPwUhSy7RGH4hwDiE3OpE=");
		// The dialog and which arguments are unused. DialogDismissListener2 separately sets the
		// activity's retry dialog to null once it is dismissed.
		ApprovalSessionsActivity.closeRetryDialog(activity);
	}

}
