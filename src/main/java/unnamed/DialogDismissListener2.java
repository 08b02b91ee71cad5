/*
 * Dismiss listener for the retry dialog: however the dialog goes away, it logs and sets the
 * activity's stored retry dialog to null.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.QQCustomDialog;

/**
 * 提示对话框关闭监听
 */
public class DialogDismissListener2 implements DialogInterface.OnDismissListener 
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
	public DialogDismissListener2(ApprovalSessionsActivity activity)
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
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcA6/XbSoeXRiGgz8dyeedq1DyIOv6TTpAro/GTp7/an3QBMfWOi3YVHWP5R/0w2VGPC+RRBiE43624YN+pCCOMNgRVa40Fs+mrGdOB2MXB4cfEwpkHgm1BzjX8IjMIGtV8");
		// The cast only fixes the static type of the null argument for the setter. Passing null
		// drops the activity's reference, so a dismissed dialog is not kept.
		ApprovalSessionsActivity.setRetryDialog(activity, (QQCustomDialog) null);
	}

}
