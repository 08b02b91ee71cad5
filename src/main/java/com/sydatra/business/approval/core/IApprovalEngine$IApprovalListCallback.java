/*
 * Callback that delivers an untyped approval list along with a result code, a message, an ordering
 * flag and a last id.
 */
package com.sydatra.business.approval.core;

import java.util.List;

public interface IApprovalEngine$IApprovalListCallback {
   void onListResult(int code, String message, boolean asc, long lastId, List approvals);
}
