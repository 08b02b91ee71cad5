/*
 * Member-list callback that logs and then passes the loaded list to the contact view as the
 * notifiers.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalBaseapproDetailActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.List;

/**
 * The list is handed over as a raw List without copying. An empty list is passed on unchanged.
 */
public class ApproDetailMemberListLoaded implements IApprovalEngine.IGetMemberList { final ApprovalBaseapproDetailActivity activity; public ApproDetailMemberListLoaded(ApprovalBaseapproDetailActivity activity){this.activity = activity;}@Override public void onMembersLoaded(List members){PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTc15nRjgM3hkYfdp33rr8Wt29KFzPvlXViRV2/Sz/6pb3y2/70GHGWpZsIJIaHiuJV72shXMCYo4V6+JQorzALvnzYr8ln//QGnYJtKlyZRhB+9Q27bpQjnVvVwEBeGhutPp98pgHoHM=");activity.contactView.setNotifiers(members);}}
