/*
 * Click handler that logs and then asks the activity to show its confirm dialog with the
 * withdraw-approval question.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * Any withdrawal happens later, through the confirm dialog's own buttons, not in this handler.
 */
public class ApproDetailWithdrawClick implements View.OnClickListener {final ApprovalBaseapproDetailActivity activity;public ApproDetailWithdrawClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(View v) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVvYCNToZt2GoR5SSIIh52LugxkyhhxYxw46TcICDMjZxfdj0WDlvQqw==");activity.showConfirmDialog("确定撤回审批?");}}
