/*
 * Button handler that logs and then asks the activity to dismiss its tips dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApproActivityHandleClick implements DialogInterface.OnClickListener{
    final ApprovalBaseapproActivity activity;public ApproActivityHandleClick(ApprovalBaseapproActivity activity){this.activity = activity;}
    /**
     * The activity's own dismiss method does the closing; the dialog and which arguments are not
     * read, so every button this is bound to behaves the same.
     */
    @Override public void onClick(DialogInterface dialog, int which) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hnzn7wg7DO/8Y6QwiijP0PtwiIoO41zzRp3ZNB+1JrFuEoIfilAG1d7oDwxZ4b68Cftjnkf+TOzc5gX/noJL5Uj3HWZueAW9Kk3pPQlANlvQw==");activity.dismissTipsDialog();}}
