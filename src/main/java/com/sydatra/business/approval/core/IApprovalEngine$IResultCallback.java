/*
 * Generic completion callback that carries only a numeric result code and a message.
 */
package com.sydatra.business.approval.core;

public interface IApprovalEngine$IResultCallback {
   void onResult(int code, String message);
}
