/*
 * Button handler for resubmitting that always closes the confirm dialog and then delivers only
 * when the device is online.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * The dialog is dismissed before the network check, so it closes even when the no-network toast is
 * shown. onDeliverClicked is reached only when isNetworkConnected returns true.
 */
public class ApproDetailResubmitClick implements DialogInterface.OnClickListener { final ApprovalBaseapproDetailActivity activity; public ApproDetailResubmitClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(DialogInterface dialog, int which) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVae8mEs7ehtvwi1TM6zo+V3xWngWswseQDqwYT8lyPOaLgourqtL/acH39jzIL8//rBbpgvOM7IjJ5weSTf1ohQUia0m5c3mC");activity.dismissConfirmDialog();if(!DingdongNetwork.isNetworkConnected()){DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), 1);}else{activity.onDeliverClicked();}}}
