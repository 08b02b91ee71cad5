/*
 * Dismiss listener for the category popup menu: when the popup closes it logs and turns the title
 * arrow back down. This undoes the true that SessionRefreshClickListener sets when it opens the
 * menu.
 */
package unnamed;

import android.widget.PopupWindow;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 审批单据分类弹出菜单关闭监听器
 */
public class PopupDismissListener2 implements PopupWindow.OnDismissListener 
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
	public PopupDismissListener2(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss()
	{
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcAW30JU2juUbyCVp4QvGx2X7YPBm9/dtmHW/qh75xHHB+eK8D8/jFUvQ==");
		// Passing false here pairs with the true passed after openClassPopupMenu, so the arrow
		// state follows the popup's open and closed state.
		ApprovalSessionsActivity.setTitleArrowUp(activity, false);
	}

}
