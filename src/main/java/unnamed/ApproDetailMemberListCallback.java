/*
 * Member-list callback that captures the creator's id and time when it is built and applies them
 * to the contact view once the engine delivers the approver list.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.List;

/**
 * Creator info is set before the approvers. Both values come from the constructor rather than from
 * the loaded data, so they reflect the state at the moment the request was made.
 */
public class ApproDetailMemberListCallback implements IApprovalEngine.IGetMemberList {  final ApprovalBaseapproDetailActivity activity;final String creatorId;final long creatorTime;public ApproDetailMemberListCallback(ApprovalBaseapproDetailActivity activity, String creatorId, long creatorTime){this.activity = activity;this.creatorId = creatorId;this.creatorTime = creatorTime;}@Override public void onMembersLoaded(List members){PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXViRV2/Sz/6pb3y2/70GHGWpZsIJIaHiuJmfCcTQoWTcFhkX+J4nbJJcC386Ufb/bBP9du9LKjJfhpOq53x64d/cVu/ilCQTiU+w/n+YRxsOE=");activity.contactView.setCreatorInfo(creatorId, creatorTime);activity.contactView.setApprovers(members);}}
