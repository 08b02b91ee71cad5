/*
 * Task that checks whether the activity has a chat target and shows a share-failed toast when none
 * is set.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * When a target exists, run() does nothing beyond logging, so opening the chat is left to other
 * code.
 */
public class ApproDetailShareTask implements Runnable {final ApprovalBaseapproDetailActivity activity;public ApproDetailShareTask(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void run(){PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVzGsdjuQsvMCiS6Ep5OGt6UCUcfQuHrExvG8EjbR6R2jJOWezBrUAeakNrMLlEWaAhAjsS51zpo2Dd5Mg+PacIw==");if(ApprovalBaseapproDetailActivity.getChatTarget(activity)==null){DingdongHelper.showToastText("分享失败", 1);}}}
