/*
 * A mutable view of one participant, covering most fields of Extdata.pbMember, plus an untyped
 * extra object for caller data. getStatus returns long while setStatus takes int.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

public interface IMember {
    int getUserType();
    void setUserType(int userType);
    String getUin();
    void setUin(String uin);
    int getUinType();
    void setUinType(int uinType);
    int getIndex();
    void setIndex(int index);
    String getGroupdisc();
    void setGroupdisc(String groupdisc);
    long getRecvTime();
    void setRecvTime(long recvTime);
    long getStatus();
    void setStatus(int status);
    long getLastRemindTime();
    void setLastRemindTime(long lastRemindTime);
    long getOperatTime();
    void setOperatTime(long operatTime);
    void setExtra(Object o);
    Object getExtra();
}
