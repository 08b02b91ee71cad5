/*
 * Click handler for the category menu button: it logs, opens the category popup menu, and turns
 * the title arrow up. PopupDismissListener2 turns the arrow back down when the popup closes.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 审批单据分类菜单按钮监听器
 */
public class SessionRefreshClickListener implements View.OnClickListener 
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
	public SessionRefreshClickListener(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxke7+8frJYYJcT6qTCi6mEhj2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=");
        ApprovalSessionsActivity.openClassPopupMenu(activity);
        // The arrow is set after the open call, so it changes only once the popup has been asked
        // to show.
        ApprovalSessionsActivity.setTitleArrowUp(activity, true);
	}

}
