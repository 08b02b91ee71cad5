/*
 * Callback that reports an accept outcome as a result code, a message and an integer accept state.
 */
package com.sydatra.business.approval.core;

public interface IApprovalEngine$IAcceptCallback {
   void onAccept(int code, String message, int acceptState);
}
