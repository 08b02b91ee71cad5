package com.sydatra.business.approval.core.datacenter.datamodel;

import com.sydatra.business.approval.core.IApprovalEngine;

import java.util.List;

/**
 * Approval item whose type-specific data is returned by getExtra as T. Both list getters take an
 * IApprovalEngine completion callback.
 */
public interface IApproval<T> {
    int getApprovalType();
    String getTitle();
    void setTitle(String title);
    String getRemark();
    long getStartTime();
    long getEndTime();
    long getDeadline();
    long getDuration();
    int getType();
    long getTimestamp();
    long getCreateTime();
    long getUpdateTime();
    boolean isCancelled();
    boolean isFinished();
    IMember getInitiator();
    IMember getApprover();
    List<IMember> getApprovers(IApprovalEngine.IGetMemberList completion);
    IMember getApproverByUin(String uin);
    IMember getMember(String uin);
    List<IMember> getMembers(IApprovalEngine.IGetMemberList completion);
    String getDescription();
    void setDescription(String description);
    String getUrl();
    void setUrl(String url);
    T getExtra();
}
