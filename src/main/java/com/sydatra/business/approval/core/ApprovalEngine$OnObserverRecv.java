/*
 * Callback interface that receives a source id, a sender uin and an integer source type.
 */
package com.sydatra.business.approval.core;

public interface ApprovalEngine$OnObserverRecv {
   void onRecv(String sourceId, String fromUin, int sourceType);
}
