/*
 * Dismiss listener that logs and then resets the activity's confirmDialog field to null after that
 * dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * Clearing the field on every dismissal keeps confirmDialog non-null only while a confirm dialog
 * is actually open.
 */
public class ApproDetailClearConfirmDialogDismiss implements DialogInterface.OnDismissListener {  final ApprovalBaseapproDetailActivity activity;public ApproDetailClearConfirmDialogDismiss(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onDismiss(DialogInterface dialog) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVae8mEs7ehtvwi1TM6zo+V3xWngWswseQDqwYT8lyPOYXFyn2MVxwwj+uJ38+CJL9xm4/soekFMDkanHMtkyRvR+W9hQj8HaExTCG5mUQNx3FrpmXsy63mZfSBf6pm7VCmd9rcB/sw/uXoeisgJhWIA==");activity.confirmDialog = null;}  }
