package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.activity.ApprovalCommonDetailActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseDetailActivity;
import com.sydatra.business.approval.activity.ApprovalHolidayDetailActivity;
import com.sydatra.business.approval.activity.ApprovalRefuseActivity;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;

import cooperation.plugin.PluginBaseActivity;

/**
 * Handles the list's agree, refuse and item clicks for the approval sessions screen.
 */
public class SessionsOperateListener implements ApprovalSessionsAdapter.OperateListener {
	final ApprovalSessionsActivity activity;

	public SessionsOperateListener(ApprovalSessionsActivity approvalSessionsActivity) {
		activity = approvalSessionsActivity;
	}

	@Override
	public void onAgree(IApproval<?> session) {
		ApprovalUtil.reportClick("0X80062BC");

		// Agreeing requires a network. Without it a long toast is shown and nothing is sent. The click
		// is reported before this check, so blocked attempts still count.
		if (!DingdongNetwork.isNetworkConnected()) {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), Toast.LENGTH_LONG);
			return;
		}

		ApprovalSessionsActivity.agree(activity, session);
	}

	@Override
	public void onRefuse(IApproval<?> queryId) {
		// The refusal screen is started from the host activity, which must be an
		// ApprovalBaseActivity or the cast throws. The item's create time is passed on.
		ApprovalBaseActivity ba = (ApprovalBaseActivity) ((PluginBaseActivity) activity).getHostActivity();
		ApprovalRefuseActivity.start2(ba, queryId.getSessionId());
		ApprovalUtil.reportClick("0X80062BD");
	}

	@Override
	public void onItemClick(long sessionId, int sessionType, IApprovalEngine.e_ListType classId) {
		// List types other than these four report nothing here.
		switch (classId) {
			case e_MyProcess:
				ApprovalUtil.reportClick("0X80062A5");
				break;
			case e_MyInit:
				ApprovalUtil.reportClick("0X80062A6");
				break;
			case e_Processed:
				ApprovalUtil.reportClick("0X80062A7");
				break;
			case e_MyWatch:
				ApprovalUtil.reportClick("0X80062A8");
				break;
		}

		if (1 == activity.getOpenType()) {
			ApprovalUtil.reportClick("0X80066B8");
		}

		Intent intent;

		// The session type picks the detail screen: 1 holiday, 2 common, 3 expense. Any other
		// value opens nothing, although the clicks above have already been reported.
		switch (sessionType) {
			case 1:
				intent = new Intent(activity, ApprovalHolidayDetailActivity.class);
				break;
			case 2:
				intent = new Intent(activity, ApprovalCommonDetailActivity.class);
				break;
			case 3:
				intent = new Intent(activity, ApprovalExpenseDetailActivity.class);
				break;
			default:
				return;
		}

		intent.putExtra("sessionid", sessionId);
		// Request code 4002 identifies this detail screen's result when it comes back.
		activity.startActivityForResult(intent, 4002);
		activity.overridePendingTransition(R.anim.anim_request_right_in, R.anim.anim_request_right_out);

	}

}
