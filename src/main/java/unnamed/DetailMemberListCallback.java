/*
 * Passes the loaded member list to the detail page's contact view as its notifiers, exactly as
 * received, with no filtering here.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

import java.util.List;

public class DetailMemberListCallback implements IApprovalEngine.IGetMemberList {
	final ApprovalBaseapproDetailActivity activity;
	
	public DetailMemberListCallback(ApprovalBaseapproDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMembersLoaded(List<IMember> members) {
		this.activity.contactView.setNotifiers(members);
	}
}
