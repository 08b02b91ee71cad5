/*
 * Dismiss listener that logs and then nulls the activity's noticeDialog field whenever the notice
 * dialog goes away.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * This listener assigns the field directly and does not call any dismiss method on the activity.
 */
public class ApproDetailClearNoticeDialogDismiss implements DialogInterface.OnDismissListener { final ApprovalBaseapproDetailActivity activity;public ApproDetailClearNoticeDialogDismiss(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onDismiss(DialogInterface dialog) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVae8mEs7ehtvojqRZewkSBvxzOdYU+vii4xYB80JajVIgGfIT31kF0GP5R/0w2VGPC+RRBiE43624YN+pCCOMNgRVa40Fs+mrGdOB2MXB4cfEwpkHgm1BzjX8IjMIGtV8");activity.noticeDialog = null;}  }
