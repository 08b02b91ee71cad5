/*
 * Callback that hands back an untyped list of members in a single call.
 */
package com.sydatra.business.approval.core;

import java.util.List;

public interface IApprovalEngine$IGetMemberList {
   void onMembers(List members);
}
