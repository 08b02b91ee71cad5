/*
 * Click handler that refuses to open sharer picking while offline and otherwise calls the
 * activity's pickSharer.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * When the device is not connected, the no-network string is shown as a toast and pickSharer is
 * skipped entirely.
 */
public class ApproDetailNetCheckClick implements View.OnClickListener { final ApprovalBaseapproDetailActivity activity;public ApproDetailNetCheckClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(View v) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVvYCNToZt2GoR5SSIIh52LugxkyhhxYxw46TcICDMjZx2C2ZgygJzLQ==");if(!DingdongNetwork.isNetworkConnected()){DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), 1);}else{ApprovalBaseapproDetailActivity.pickSharer(activity);}}}
