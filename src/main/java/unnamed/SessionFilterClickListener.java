/*
 * Click handler that opens the create menu: it logs, marks the add button as expanded, then opens
 * the menu through the activity.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 审批单据按钮监听器
 */
public class SessionFilterClickListener implements View.OnClickListener 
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
	public SessionFilterClickListener(ApprovalSessionsActivity activity)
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
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxke7+8frJYYJcT6qTCi6mEhiwdZRdE31biAxkrCGUYMS0nEYfnKheW5LwzdbqlgxNeby8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW");
        // The expanded flag is set before the menu opens, so the button state is already updated
        // when the menu shows.
        ApprovalSessionsActivity.setAddButtonExpanded(activity, true);
        // The clicked view v is not used; the menu is opened only through the activity's static
        // helper.
        ApprovalSessionsActivity.openCreateMenu(activity);
	}

}
