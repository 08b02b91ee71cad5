/*
 * Listener for approval updates: only onUpdated receives a full IApproval, while the other three
 * methods receive just a source id.
 */
package com.sydatra.business.approval.core;

import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public interface IApprovalEngine$IUpdateCallback {
   void onUpdated(IApproval approval);

   void onUpdatedById(String sourceId);

   void onChanged(String sourceId);

   void onDeleted(String sourceId);
}
