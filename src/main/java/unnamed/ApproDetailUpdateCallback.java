/*
 * Engine listener that keeps the detail activity in step with changes to its approval: it replaces
 * updated data, reacts to removal, and only logs creations and changes.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * On update, server ids are compared without regard to case. On a match, the new approval replaces
 * the stored one, and if a chat target is set the progress dialog is closed and the chat window is
 * opened for that target. refreshPage runs after every update, even when the ids differ. On
 * removal, a null id is ignored. A matching id shows the notice dialog saying the document was
 * withdrawn. Created and changed events only log.
 */
public class ApproDetailUpdateCallback implements IApprovalEngine.IUpdateCallback {final ApprovalBaseapproDetailActivity activity;public ApproDetailUpdateCallback(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onApprovalUpdated(IApproval approval) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVjkFRf6wrsYkK+eJ9mvs44wJHewSRlOIhy7V/Mvw1kr0=");if(activity.approval.getServerId().equalsIgnoreCase(approval.getServerId())){activity.approval = approval;if(ApprovalBaseapproDetailActivity.getChatTarget(activity)!=null){activity.dismissProgressDialog();ApprovalBaseapproDetailActivity.openChatWindow(activity, ApprovalBaseapproDetailActivity.getChatTarget(activity));}}activity.refreshPage();}@Override public void onApprovalRemoved(String id) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVjkFRf6wrsYn23y5+jRKHO7eyHC9obcnOx9Sgql/oHWXWt2nBwAB4Ng==");if(id!=null&&id.equalsIgnoreCase(activity.approval.getServerId())){activity.showNoticeDialog("该单据已经被撤回。");}}@Override public void onApprovalCreated(String id) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVjkFRf6wrsYnqHWw4MyWMV2nwtxJ3gSP3iZOkxcd54XGeK8D8/jFUvQ==");}@Override public void onApprovalChanged(String id) {PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXVjkFRf6wrsYnqHWw4MyWMV2EzW4jBtYXJIAL6jODMV9YuwhqtYI6VRw==");}}
