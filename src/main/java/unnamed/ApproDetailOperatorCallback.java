/*
 * Result handler for a detail load. The code decides whether the page shows an error state or
 * content, and whether this is a first load or a refresh.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * A nonzero code sets page state 3, hides the action bar and shows a load-failed toast with msg
 * appended. Code 0 sets state 2. If no approval is stored yet, the received one is saved and the
 * loaded content is shown. Otherwise the contact info, attachments and page are refreshed, and the
 * incoming approval is not stored.
 */
public class ApproDetailOperatorCallback implements IApprovalEngine.IOperatorCallback {    final ApprovalBaseapproDetailActivity activity;public ApproDetailOperatorCallback(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onOperated(int code, String msg, IApproval approval){PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVk7jeq4wjoiLkSfMR6giav6LK0FDG7VnAMdbeqEBfOtTwlR/4ZN4ZoBuT4e4Mgb50NXUkU8ryVzW+u3/SMhvWcDNUm0lMrHjXbt5H0f31imWOaXnQ+Cgt4I2056qOcEeZ");if(code!=0){activity.setPageState(3);activity.setActionBarVisible(false);DingdongHelper.showToastText("加载详情失败:" + msg, 0);}else{activity.setPageState(2);if(activity.approval == null){activity.approval = approval;activity.showLoadedContent();}else {activity.refreshContactInfo();activity.refreshAttachments();activity.onRefresh();}}}}
