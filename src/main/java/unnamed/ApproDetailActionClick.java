/*
 * Click handler that checks two preconditions in order before the user may pick an approver: the
 * approval's status and the network connection.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * If the status is not 2, the toast shows the text for error 3 and nothing else happens. If the
 * status is 2 but the device is offline, the toast shows the no-network string instead. Only when
 * the status is 2 and the device is connected does pickApprover run.
 */
public class ApproDetailActionClick implements View.OnClickListener {final ApprovalBaseapproDetailActivity activity;public ApproDetailActionClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(View v) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVk7jeq4wjoiLkSfMR6giav9wMR1AJT7zT8sH+5fAHB351YWFpMmsYwK+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL");if(activity.approval.getStatus() != 2){DingdongHelper.showToastText(ApprovalDefine.getErrorMessage(3), 1);}else if(!DingdongNetwork.isNetworkConnected()){DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), 1);}else{ApprovalBaseapproDetailActivity.pickApprover(activity);}}}
