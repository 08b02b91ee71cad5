/*
 * Button handler for the leave dialog that only logs and closes the dialog, leaving the activity
 * open.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * Unlike the confirm handler, which also finishes the activity, this path keeps the user on the
 * current screen.
 */
public class ApproActivityRefreshClick implements DialogInterface.OnClickListener {      final ApprovalBaseapproActivity activity;public ApproActivityRefreshClick(ApprovalBaseapproActivity activity){this.activity = activity;}      @Override public void onClick(DialogInterface dialog, int which) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtW1FKX/XaRTeD3lcYNbb4/sNHnPHsraOeNIh3r5Tn8umkWGK/MiU33Ja8SBkMTJFVWEEj4j3Z341AaNw6PPvo6Q==");activity.dismissLeaveDialog();}  }
