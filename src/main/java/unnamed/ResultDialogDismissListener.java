/*
 * Dismiss listener for the accept-all dialog: however the dialog is dismissed, it logs and sets
 * the activity's stored accept-all dialog to null.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.QQCustomDialog;

/**
 * 一键同意对话框关闭监听器
 */
public class ResultDialogDismissListener implements DialogInterface.OnDismissListener 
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
	public ResultDialogDismissListener(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcA6/XbSoeXRiHdn9p1vJqzq0qFCmyh0V24+WdfCRsfLZTNor/zjOkSdPp7ZF0j+ZN6WIKF6t7DHy34bqEu9XSzqFXMgzqdVDl08y2zQbmfj9qsFumC84zsiMwJYJ97NrVI");
        // Clearing the reference here covers every way the dialog can be dismissed, not only the
        // cancel button, so no button handler has to do it.
        ApprovalSessionsActivity.setAgreeAllDialog(activity, (QQCustomDialog) null);
	}

}
