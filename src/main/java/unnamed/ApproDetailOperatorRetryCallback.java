/*
 * Result handler for a detail request. It chooses between an error page and a loaded page, and on
 * success either performs a first display or refreshes what is already shown.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * On failure (code other than 0), the page goes to state 3, the action bar is hidden and a toast
 * shows the load-failed prefix plus msg. On success the page goes to state 2. A null approval
 * field means a first load: the argument is stored and showLoadedContent runs. Otherwise only the
 * three refresh calls run.
 */
public class ApproDetailOperatorRetryCallback implements IApprovalEngine.IOperatorCallback {   final ApprovalBaseapproDetailActivity activity;public ApproDetailOperatorRetryCallback(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onOperated(int code, String msg, IApproval approval){PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVk7jeq4wjoiLkSfMR6giav6LK0FDG7VnAMdbeqEBfOtTwlR/4ZN4ZoBuT4e4Mgb50lQuZcoF586wysDOI1WkKH8Hgt7VLxLJwB9qcBmoi7BKSaFt/0SDhPxadQZwWFgM/");if(code!=0){activity.setPageState(3);activity.setActionBarVisible(false);DingdongHelper.showToastText("加载详情失败:" + msg, 0);}else{activity.setPageState(2);if(activity.approval == null){activity.approval = approval;activity.showLoadedContent();}else {activity.refreshContactInfo();activity.refreshAttachments();activity.onRefresh();}}}}
