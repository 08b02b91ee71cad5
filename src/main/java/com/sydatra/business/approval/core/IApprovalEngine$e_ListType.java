/*
 * Enumerates the four list kinds, whose ordinals follow the declaration order.
 */
package com.sydatra.business.approval.core;

public enum IApprovalEngine$e_ListType {
   e_MyInit,
   e_MyProcess,
   e_Processed,
   e_MyWatch
}
