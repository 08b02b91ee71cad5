/*
 * Button handler that logs and then finishes the detail activity, whichever button it is attached
 * to.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * The dialog is not dismissed here first; finish() is the only call made.
 */
public class ApproDetailFinishClick implements DialogInterface.OnClickListener { final ApprovalBaseapproDetailActivity activity; public ApproDetailFinishClick(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onClick(DialogInterface dialog, int which) {    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVae8mEs7ehtvojqRZewkSBvxzOdYU+viiJjXU1fGMIN18nD+9qbRGOyoS5ofCxop14aj4OmILBzd6GgNdoDbX3g==");    activity.finish();}}
