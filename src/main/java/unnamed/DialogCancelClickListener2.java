/*
 * Cancel button handler for the accept-all dialog: on click it logs and asks the activity to close
 * that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 一键同意取消按钮
 */
public class DialogCancelClickListener2 implements DialogInterface.OnClickListener 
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
	public DialogCancelClickListener2(ApprovalSessionsActivity activity)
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
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcA6/XbSoeXRiHdn9p1vJqzq0qFCmyh0V2420tcIVj3rpcT0KF7qDg0ddDvmFV6VHhfvF6RJqKUAOY=");
        // The dialog and which arguments are ignored; closing goes through the activity's static
        // helper. ResultDialogDismissListener separately sets the stored accept-all dialog to null
        // on dismissal.
        ApprovalSessionsActivity.closeAgreeAllDialog(activity);
	}

}
