/*
 * A generic view of one approval item: its identifiers, times, status and current approver, an
 * editable title, summary and refusal reason, and extra data of type T. The approver and cc member
 * lists are returned directly, and the caller also passes in an IApprovalEngine.IGetMemberList
 * callback.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.sydatra.business.approval.core.IApprovalEngine;

import java.util.List;

public interface IApproval<T> {
    int getApprovalType();
    String getServerId();
    void setSummary(String summary);
    String getTitle();
    long getCreateTime();
    long getCreator();
    long getRecvTime();
    long getCurrentApproverSourceType();
    int getStatus();
    long getCurrentApproverSourceUin();
    long getSessionId();
    long getCurrentApprover();
    boolean isRead();
    boolean hasAttach();
    IMember createApprover();
    IMember createCcMember();
    List<IMember> getCcMembers(IApprovalEngine.IGetMemberList completion);
    IMember getCcMemberByUin(String uin);
    IMember getApproverByUin(String uin);
    List<IMember> getApprovers(IApprovalEngine.IGetMemberList completion);
    String getSummary();
    void setRefuseReason(String reason);
    String getRefuseReason();
    void setTitle(String title);
    T getExtra();
}
