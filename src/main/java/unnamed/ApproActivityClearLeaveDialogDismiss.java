/*
 * Dismiss listener that logs through the shared log singleton and then clears the activity's
 * leaveDialog field, so the field stops referring to a dialog that has already closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * The field is written directly from another package, so leaveDialog must stay public on the
 * activity.
 */
public class ApproActivityClearLeaveDialogDismiss implements DialogInterface.OnDismissListener {  final ApprovalBaseapproActivity activity;public ApproActivityClearLeaveDialogDismiss(ApprovalBaseapproActivity activity){this.activity = activity;}      @Override public void onDismiss(DialogInterface dialog) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtW1FKX/XaRTeD3lcYNbb4/sNHnPHsraOe6hjYPXAZRtOD3lcYNbb4/mP5R/0w2VGPC+RRBiE43624YN+pCCOMNgRVa40Fs+mrGdOB2MXB4cfEwpkHgm1BzjX8IjMIGtV8");activity.leaveDialog = null;}  }
