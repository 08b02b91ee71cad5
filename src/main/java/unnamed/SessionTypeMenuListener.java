/*
 * Maps a tap in the category popup menu to a list. Each of positions 0 to 3 sets the screen title
 * from a string resource, switches the activity to the matching list type and reports a click
 * code. A second code is reported when the activity's open type is 1. Positions 0 and 1 give
 * e_MyProcess and e_Processed, which the approval callbacks later reload; 2 and 3 give e_MyInit
 * and e_MyWatch.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.core.IApprovalEngine.e_ListType;
import com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 审批单据分类menu监听函数
 */
public class SessionTypeMenuListener implements ApprovalSessionClassPopupMenu.OnMenuItemClickListener 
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
	public SessionTypeMenuListener(ApprovalSessionsActivity activity)
	{
		this.activity = activity;
	}
	
	/*
	 * @see com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu.OnMenuItemClickListener#onMenuItemClick(int)
	 */
	@Override
	public void onTabSelected(int position)
	{
		PreciseLogCat_raven.getInstance().log(this,
    			"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkQ3urkTw6wcAW30JU2juUbyCVp4QvGx2X7YPBm9/dtmHZxYSsZYEKWd6GgNdoDbX3g==");
		// position is the index of the tapped item, and the title is set before changeTab so both
		// reflect the same choice.
		switch (position)
		{
		// For example, position 0 with open type 1 sets the pending title, switches to e_MyProcess
		// and reports two codes. With any other open type, only the first code is reported.
		case 0:
			// 待办
			activity.setTitle(activity.getText(R.string.appro_wait_me_proc));
			ApprovalSessionsActivity.changeTab(activity, e_ListType.e_MyProcess);
			ApprovalUtil.reportClick("0X800658E");
			if(1 == activity.getOpenType())
			{
				ApprovalUtil.reportClick("0X80066B6");
			}
			break;
		// Same three steps as position 0, with the processed title, e_Processed and its own pair
		// of codes.
		case 1:
			// 已办
			activity.setTitle(activity.getText(R.string.appro_me_proced));
			ApprovalSessionsActivity.changeTab(activity, e_ListType.e_Processed);
			ApprovalUtil.reportClick("0X800629F");
			if(1 == activity.getOpenType())
			{
				ApprovalUtil.reportClick("0X80066EB");
			}
			break;
		// Position 2 switches to e_MyInit with its own title and codes.
		case 2:
			// 我发起的
			activity.setTitle(activity.getText(R.string.appro_from_me));
			ApprovalSessionsActivity.changeTab(activity, e_ListType.e_MyInit);
			ApprovalUtil.reportClick("0X800629E");
			if(1 == activity.getOpenType())
			{
				ApprovalUtil.reportClick("0X80066EC");
			}
			break;
		// Position 3 switches to e_MyWatch, the last list this menu handles.
		case 3:
			// 抄送给我的
			activity.setTitle(activity.getText(R.string.appro_nofitier));
			ApprovalSessionsActivity.changeTab(activity, e_ListType.e_MyWatch);
			ApprovalUtil.reportClick("0X80062A0");
			if(1 == activity.getOpenType())
			{
				ApprovalUtil.reportClick("0X80066ED");
			}
			break;
		// Any position outside 0 to 3 does nothing, so title, list and reports all stay as they
		// were.
		default:
			break;
		}
	}

}
