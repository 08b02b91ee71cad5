/*
 * Dismiss listener that logs an entry tagged with itself and then nulls the activity's tipsDialog
 * field once the tips dialog has closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * It runs on any dismissal of the dialog it is attached to, whether that came from a button, a
 * back press or a programmatic dismiss.
 */
public class ApproActivityClearOnDismiss implements DialogInterface.OnDismissListener {      final ApprovalBaseapproActivity activity;public ApproActivityClearOnDismiss(ApprovalBaseapproActivity activity){this.activity = activity;}      @Override public void onDismiss(DialogInterface dialog) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtwiIoO41zzRp3ZNB+1JrFuEoIfilAG1d7Mch32VT615oyHu0QlWVwghi0XCzPEcF2Y/lH/TDZUY8L5FEGITjfrbhg36kII4w2BFVrjQWz6asZ04HYxcHhx8TCmQeCbUHONfwiMwga1Xw=");activity.tipsDialog = null;}  }
