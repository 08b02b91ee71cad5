/*
 * Callback that reports an operation's result code and message together with an IApproval
 * instance.
 */
package com.sydatra.business.approval.core;

import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

public interface IApprovalEngine$IOperatorCallback {
   void onOperated(int code, String message, IApproval approval);
}
