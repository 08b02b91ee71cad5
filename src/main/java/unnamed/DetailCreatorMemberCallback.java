/*
 * Receives the loaded approver list for a detail page and fills the activity's contact view. The
 * creator id and creation time given at construction are set first, then the members are set as
 * approvers.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

import java.util.List;

public class DetailCreatorMemberCallback implements IApprovalEngine.IGetMemberList {
	final ApprovalBaseapproDetailActivity activity;
	/**
	 * The creator id and time are captured when the request is made and applied only once the
	 * members arrive.
	 */
	final String creatorId;
	final long createTime;
	
	public DetailCreatorMemberCallback(ApprovalBaseapproDetailActivity activity, String creatorId, long createTime) {
		this.activity = activity;
		this.creatorId = creatorId;
		this.createTime = createTime;
	}

	@Override
	public void onMembersLoaded(List<IMember> members) {
		this.activity.contactView.setCreatorInfo(creatorId, createTime);
		this.activity.contactView.setApprovers(members);
	}
}
