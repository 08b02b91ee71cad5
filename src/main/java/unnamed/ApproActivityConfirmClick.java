/*
 * Positive-button handler for the leave dialog: it logs, reports a click only when the activity's
 * open type is 1, closes the dialog and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * The dialog is dismissed before finish() so it is not still attached to the window of an activity
 * that is closing.
 */
public class ApproActivityConfirmClick implements DialogInterface.OnClickListener {      final ApprovalBaseapproActivity activity;public ApproActivityConfirmClick(ApprovalBaseapproActivity activity){this.activity = activity;}      @Override public void onClick(DialogInterface dialog, int which) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtW1FKX/XaRTeD3lcYNbb4/sNHnPHsraOeNIh3r5Tn8umkWGK/MiU33Ja8SBkMTJFVWEEj4j3Z343DsK/X0GTuRA==");if(1 == activity.getOpenType()){ApprovalUtil.reportClick("0X80066EA");}activity.dismissLeaveDialog();activity.finish();}  }
