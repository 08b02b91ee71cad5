package unnamed;

import android.content.Intent;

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

/**
 * Handles accept, refuse and open actions coming from rows of the sessions list.
 */
public class ApprovalSessionsOperateListener implements ApprovalSessionsAdapter.OperateListener {
    public ApprovalSessionsOperateListener(ApprovalSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree(IApproval appro) {
        ApprovalUtil.reportClick("0X80062BC");
        // Accepting needs the network. Without it, only a toast is shown and nothing is sent.
        if (!DingdongNetwork.isNetworkConnected()) {
            DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net),
                                         2);
            return;
        }

        ApprovalSessionsActivity.agree(activity, appro);
    }

    @Override
    public void onRefuse(IApproval appro) {
        // The host must be an ApprovalBaseActivity or this cast throws. The session id is handed
        // on so the refusal screen can return it.
        ApprovalRefuseActivity.start2((ApprovalBaseActivity) activity.getActivity(),
                                                   appro.getSessionId());
        ApprovalUtil.reportClick("0X80062BD");
    }

    @Override
    public void onItemClick(long sessionId, int classType, IApprovalEngine.e_ListType type) {
        Intent intent = null;
        // Only logs which list was opened. A null type throws here, since a switch on an enum
        // dereferences it.
        switch (type) {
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

        // View mode 1 logs one extra event.
        if (1 == activity.getOpenType()) {
            ApprovalUtil.reportClick("0X80066B8");
        }

        // Class types 1 to 3 choose the detail screen. Any other value leaves intent null and
        // opens nothing.
        switch (classType) {
            case 1:
                intent = new Intent(activity, ApprovalHolidayDetailActivity.class);
                break;
            case 2:
                intent = new Intent(activity, ApprovalCommonDetailActivity.class);
                break;
            case 3:
                intent = new Intent(activity, ApprovalExpenseDetailActivity.class);
                break;
        }
        if (null != intent) {
            // The key here is "sessionid", which differs from the "_sessionid_" key used on the
            // refusal result.
            intent.putExtra("sessionid", sessionId);
            activity.startActivityForResult(intent, 4002);
            activity.overridePendingTransition(2130968590, 2130968591);
        }
    }

    final ApprovalSessionsActivity activity;

}
