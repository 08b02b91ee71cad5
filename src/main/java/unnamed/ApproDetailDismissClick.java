/*
 * Button handler that logs and closes the activity's confirm dialog without taking any further
 * action.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * Compare the resubmit handler, which closes the same dialog but then goes on to check the network
 * and deliver.
 */
public class ApproDetailDismissClick implements DialogInterface.OnClickListener {  final ApprovalBaseapproDetailActivity activity;  public ApproDetailDismissClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(DialogInterface dialog, int which) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVae8mEs7ehtvwi1TM6zo+V3xWngWswseQDqwYT8lyPOaLgourqtL/acH39jzIL8//rBbpgvOM7IjJ5weSTf1ohe2GxDy8Upyz");activity.dismissConfirmDialog();}}
