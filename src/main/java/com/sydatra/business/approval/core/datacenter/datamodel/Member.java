/*
 * Mirrors one Extdata.pbMember as mutable fields behind IMember. The pb constructor copies fields
 * in from a message, and toPbMember copies them back out. Neither conversion touches extra or the
 * message's nick field, so both are lost on a round trip through the message.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import android.text.TextUtils;

public class Member implements IMember {
    private int userType;
    private int  index;
    private String uin;
    private int uinType;
    private String groupdisc;
    private long recvTime;
    /**
     * Stored as an int. getStatus widens it to long, so a status of 3 comes back as 3L.
     */
    private int status;
    private long lastRemindTime;
    private long operatTime;
    private Object extra;

    public Member(Extdata.pbMember member) {
        this.userType = member.userType.get();
        this.index = member.index.get();
        this.uin = member.uin.get();
        this.uinType = member.uinType.get();
        this.groupdisc = member.groupdisc.get();
        this.lastRemindTime = member.lastRemindTime.get();
        this.status = member.status.get();
        this.recvTime = member.recvTime.get();
        this.operatTime = member.operatTime.get();
    }

    /**
     * A new member starts with userType -1, whereas a member built from a message with that field
     * unset gets its default of 0. The other fields keep Java defaults, so uin and groupdisc start
     * null.
     */
    public Member() {
        this.userType = -1;
    }

    public Extdata.pbMember toPbMember() {
        Extdata.pbMember member = new Extdata.pbMember();
        member.userType.set(this.userType);
        member.index.set(this.index);
        // uin is set without an emptiness check, unlike groupdisc below.
        member.uin.set(this.uin);
        member.uinType.set(this.uinType);
        // A null or empty groupdisc is skipped, which leaves the message field at its empty-string
        // default.
        if (!TextUtils.isEmpty(this.groupdisc)) {
            member.groupdisc.set(this.groupdisc);
        }
        member.lastRemindTime.set(this.lastRemindTime);
        member.status.set(this.status);
        member.recvTime.set(this.recvTime);
        member.operatTime.set(this.operatTime);
        return member;
    }

    @Override
    public int getUserType() {
        return userType;
    }

    @Override
    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String getUin() {
        return uin;
    }

    @Override
    public void setUin(String uin) {
        this.uin = uin;
    }

    @Override
    public int getUinType() {
        return uinType;
    }

    @Override
    public void setUinType(int uinType) {
        this.uinType = uinType;
    }

    @Override
    public String getGroupdisc() {
        return groupdisc;
    }

    @Override
    public void setGroupdisc(String groupdisc) {
        this.groupdisc= groupdisc;
    }

    @Override
    public long getLastRemindTime() {
        return lastRemindTime;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        this.lastRemindTime = lastRemindTime;
    }

    @Override
    public long getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public long getRecvTime() {
        return recvTime;
    }

    @Override
    public void setRecvTime(long recvTime) {
        this.recvTime = recvTime;
    }

    @Override
    public long getOperatTime() {
        return operatTime;
    }

    @Override
    public void setOperatTime(long operatTime) {
        this.operatTime = operatTime;
    }

    @Override
    public void setExtra(Object o) {
        this.extra = o;
    }

    @Override
    public Object getExtra() {
        return this.extra;
    }
}
