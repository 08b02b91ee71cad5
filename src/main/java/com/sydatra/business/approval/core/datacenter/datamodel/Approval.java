/*
 * Wraps a stored ApprovalEntity and decodes its two protobuf blobs on demand: extApprover into
 * approver and cc member lists, and externData into a typed content object chosen by nExtType (1
 * Holiday, 2 Common, 3 Expense). buildApproverData and buildExternData encode the in-memory lists
 * and content back into bytes. copyFrom uses them to take over another approval's state before
 * reparsing. While the member lists are still null, the member getters may instead hand their
 * callback to ApprovalEngine.updateApprovalInDb and return null.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MemberListAfterLoadAltCallback;
import unnamed.MemberListAfterLoadCallback;

public class Approval<T> implements IApproval<T>{
    private final String logTag = "BaseModel" + ApprovalDefine.TAG;

    public ApprovalEntity entity;
    public T content;
    /**
     * Null means not yet parsed or created. parseApprovers, createApprover and createCcMember
     * create the list on first use, and a null list is what sends getApprovers and getCcMembers to
     * the engine.
     */
    private List<IMember> approvers;
    private List<IMember> ccMembers;
    public  Approval(){
        this.entity = new ApprovalEntity();
    }
    public  Approval(ApprovalEntity entity){
        this.entity = entity;
    }
    /**
     * Return the private lists as they stand, possibly null, without parsing or touching the
     * engine.
     */
    public static List approversOf(Approval token) {
        return token.approvers;
   }
    public static List ccMembersOf(Approval token) {
        return token.ccMembers;
    }
    @Override
    public long getSessionId() {
        return entity.nSessionId;
    }

    @Override
    public String getServerId() {
        return entity.strServerId;
    }

    @Override
    public int getStatus() {
        return entity.nStatus;
    }

    @Override
    public void setSummary(String summary) {
        entity.strSummary = summary;
    }

    @Override
    public String getSummary() {
        return entity.strSummary;
    }
    @Override
    public boolean hasAttach(){
        return entity.hasAttach;
    }
    @Override
    public boolean isRead(){
        return entity.bReaded;
    }
    @Override
    public void setRefuseReason(String reason) {
        entity.strRefuseReason = reason;
    }
    @Override
    public String getTitle(){
        return entity.strTitle;
    }
    @Override
    public long getCreator() {
        return entity.uCreator;
    }
    @Override
    public long getCurrentApprover(){
        return entity.uCurrentApprover;
    }

    /**
     * A cached list is returned as is. If the entity carries approver bytes, they are parsed now
     * and returned. Otherwise the engine is asked to update this approval in the database, with
     * the callback wrapped in MemberListAfterLoadCallback, and null is returned, so callers must
     * handle null.
     */
    @Override
    public List<IMember> getApprovers(IApprovalEngine.IGetMemberList callback) {
        if(this.approvers == null) {
            List<IMember> members = null;
            if (entity.extApprover == null) {
                ApprovalEngine engine = (ApprovalEngine) ApprovalEngine.getInstance((DingdongAppInterface) null);
                engine.updateApprovalInDb(this, new unnamed.MemberListAfterLoadCallback(this, callback));
            } else {
                parseApprovers();
                members = approvers;
            }
            return members;
        }else
            return approvers;
   }
    /**
     * Unlike getApprovers, this never parses extApprover itself: while ccMembers is null it always
     * goes to the engine and returns null, even when the bytes are present.
     */
    @Override
    public List<IMember> getCcMembers(IApprovalEngine.IGetMemberList callback) {

        if(this.ccMembers == null){
            ApprovalEngine engine=(ApprovalEngine) ApprovalEngine.getInstance((DingdongAppInterface) null);
            engine.updateApprovalInDb(this,new MemberListAfterLoadAltCallback(this,callback));
        }
        return ccMembers;
    }

    @Override
    public int getApprovalType() {
        return entity.nExtType;
    }

    /**
     * While content is null, each call also reruns parseApprovers, which clears and rebuilds both
     * member lists from extApprover and so drops members added through createApprover or
     * createCcMember. Content stays null when externData is null or nExtType is not 1, 2 or 3.
     */
    @Override
    public T getExtra() {
        if(content == null){
            parseApprovers();
            parseContent();
        };
        return content;
    }

    /**
     * Rebuilds both lists from extApprover; without bytes it does nothing and leaves existing
     * lists as they are.
     */
    public void parseApprovers(){
        if(entity != null && entity.extApprover != null) {
            if(approvers==null)
                approvers = new ArrayList<IMember>();
            if(ccMembers==null)
                ccMembers = new ArrayList<IMember>();
            approvers.clear();
            ccMembers.clear();
            Extdata.pbExternData approverDetail = new Extdata.pbExternData();
            // A decode error is only printed, and the code goes on to read the member field of
            // approverDetail.
            try {
                approverDetail.mergeFrom(entity.extApprover);
            } catch (InvalidProtocolBufferMicroException e) {
                e.printStackTrace();
            }
            List<Extdata.pbMember> list = approverDetail.member.get();
            if (list != null) {
                for (Extdata.pbMember member : list) {
                    Member em = new Member(member);
                    // User types 0 and 1 go to approvers, 2 to cc members, and any other type is
                    // dropped; members of types 1, 2, 0, 5 give two approvers, one cc member and
                    // one dropped member.
                    if(em.getUserType()==1||em.getUserType()==0)
                        approvers.add(em);
                    else if(em.getUserType()==2)
                        ccMembers.add(em);
                }
            }

        }
    }

    /**
     * Replaces content only when externData is present and nExtType is 1, 2 or 3. The cast to T is
     * unchecked, so a caller's T must match the class for that type, or the failure appears where
     * the value is used.
     */
    public void parseContent(){
        if(entity != null && entity.externData != null){
            Extdata.pbExternData extContent = new Extdata.pbExternData();
            try {
                extContent.mergeFrom(entity.externData);
            } catch (InvalidProtocolBufferMicroException e) {
                e.printStackTrace();
            }
            if(entity.nExtType == 2){
                Extdata.pbCommon common = (Extdata.pbCommon)extContent.comon.get();
                // pbCommon carries only attachments, so the title and summary are taken from the
                // entity.
                content = (T)new Common(common);
                ((Common)content).setTitle(entity.strTitle);
                ((Common)content).setSummary(entity.strSummary);
            }else if(entity.nExtType == 3){
                Extdata.pbExpenses expense = (Extdata.pbExpenses)extContent.expense.get();
                content = (T)new Expense(expense);
            }else if(entity.nExtType == 1){
                Extdata.pbHoliday holiday = (Extdata.pbHoliday)extContent.holiday.get();
                content = (T)new Holiday(holiday);
            }
        }
    }
    //创建一个审批人成员
    @Override
    public IMember createApprover() {
        // The new member is added to the list before it is filled in, so callers set its fields on
        // the returned object.
        IMember curMember = new Member();
        if (approvers==null)
            approvers=new ArrayList<IMember>();
        approvers.add(curMember);
        return curMember;
    }
    //创建一个抄送人成员
    @Override
    public IMember createCcMember() {
        IMember curMember = new Member();
        if (ccMembers==null)
            ccMembers=new ArrayList<IMember>();
        ccMembers.add(curMember);
        return curMember;
    }

    /**
     * Writes approvers, then cc members, into the one repeated member field; parseApprovers later
     * splits them by user type, so each Member's user type decides which list it returns to. Each
     * entry is cast to Member, and any exception is logged while the bytes built so far are
     * returned.
     */
    public byte[] buildApproverData(){
        Extdata.pbExternData externData = new Extdata.pbExternData();
        try{
            if(approvers!=null){
                for (IMember member : approvers) {
                    Member nmember = (Member)member;
                    Extdata.pbMember pbmember = nmember.toPbMember();
                    externData.member.add(pbmember);
                }

            }
            if(ccMembers!=null){
                for (IMember member : ccMembers) {
                    Member nmember = (Member)member;
                    Extdata.pbMember pbmember = nmember.toPbMember();
                    externData.member.add(pbmember);
                }

            }
        }catch (Exception e){
            ApprovalUtil.log(logTag,2,e.toString());
        }
        return externData.toByteArray();
    }
    /**
     * Only the field matching the content's class is set. Null or any other content yields the
     * bytes of an empty message, and an exception is logged with the same fallback.
     */
    public byte[] buildExternData(){
        Extdata.pbExternData externData = new Extdata.pbExternData();
        try{
            if(this.content instanceof Holiday){
                Holiday newholiday = (Holiday)this.content;
                Extdata.pbHoliday holiday=newholiday.toPbHoliday();
                externData.holiday.set(holiday);
                return externData.toByteArray();
            }else if(this.content instanceof Expense){
                Expense newexpense = (Expense)this.content;
                Extdata.pbExpenses expense = newexpense.toPbExpenses();
                externData.expense.set(expense);
                return externData.toByteArray();
            }else if(this.content instanceof Common){
                Common newcommon = (Common)this.content;
                Extdata.pbCommon comon = newcommon.toPbCommon();
                externData.comon.set(comon);
                return externData.toByteArray();
            }
        }catch (Exception e){
            ApprovalUtil.log(logTag,2,e.toString());
        }
        return externData.toByteArray();
    }
    /**
     * 从一个指定的Approval对象中拷贝数据
     *
     * @param srcApproval
     */
    public void copyFrom(Approval<?> srcApproval) {
        // Before copying, attachments held by this approval's content are pushed into the source:
        // if they are non-empty, the source's content of the same class receives this Accessories
        // object and the source's entity bytes are rebuilt. Example: this holds a Common with two
        // attachments and the source a Common with none; the source's Common then shares those
        // two, so externData built from it below still carries them. The source is changed by this
        // call.
        if (srcApproval != null) {
            if(this.content instanceof Common){
                Common common = (Common)this.content;
                Accessories acc = (Accessories)common.getAccessories();
                if(acc.getCount()!=0){
                    Common common1 = (Common) srcApproval.getExtra();
                    common1.accessories = acc;
                    srcApproval.entity.externData=srcApproval.buildExternData();
                    srcApproval.entity.extApprover=srcApproval.buildApproverData();
                }
            }else if(this.content instanceof Holiday){
                Holiday holiday = (Holiday)this.content;
                Accessories acc = holiday.accessories;
                if(acc.getCount()!=0) {
                    Holiday holiday1 = (Holiday) srcApproval.getExtra();
                    holiday1.accessories = acc;
                    srcApproval.entity.externData=srcApproval.buildExternData();
                    srcApproval.entity.extApprover=srcApproval.buildApproverData();
                }
            }else if(this.content instanceof Expense){
                Expense expense = (Expense)this.content;
                Accessories acc = (Accessories)expense.getAccessories();
                if(acc.getCount()!=0) {
                    Expense expense1 = (Expense) srcApproval.getExtra();
                    expense1.setAccessories(acc);
                    srcApproval.entity.externData=srcApproval.buildExternData();
                    srcApproval.entity.extApprover=srcApproval.buildApproverData();
                }
            }

            // Every entity field except nSessionId, uCreator and uRecvTime is taken from the
            // source, so this approval keeps its own session, creator and receive time.
            entity.bReaded = srcApproval.entity.bReaded;
            // Built from the source's in-memory lists; if the source never parsed or added
            // members, or never parsed content, the source's raw bytes are copied.
            entity.extApprover=(srcApproval.approvers==null&&srcApproval.ccMembers==null)?srcApproval.entity.extApprover:srcApproval.buildApproverData();
            entity.externData=srcApproval.content==null?srcApproval.entity.externData:srcApproval.buildExternData();
            entity.hasAttach = srcApproval.entity.hasAttach;
            entity.nCreateTime = srcApproval.entity.nCreateTime;
            entity.nExtType = srcApproval.entity.nExtType;
            entity.nSelfType = srcApproval.entity.nSelfType;
            entity.nServerSeq = srcApproval.entity.nServerSeq;
            entity.nStatus = srcApproval.entity.nStatus;
            entity.strRefuseReason = srcApproval.entity.strRefuseReason;
            entity.strSummary = srcApproval.entity.strSummary;
            entity.strTitle = srcApproval.entity.strTitle;
            entity.strServerId = srcApproval.entity.strServerId;
            entity.uCurrentApprover = srcApproval.entity.uCurrentApprover;
            entity.uCurrentApproverSourceType = srcApproval.entity.uCurrentApproverSourceType;
            entity.uCurrentApproverSourceUin = srcApproval.entity.uCurrentApproverSourceUin;
            // Reparse so the lists and content reflect the copied bytes. parseContent keeps the
            // old content when the copied type is not 1, 2 or 3 or externData is null.
            parseApprovers();
            parseContent();
        }
    }

    @Override
    public void setTitle(String title) {
        entity.strTitle=title;
    }
    @Override
    public String getRefuseReason() {
        return entity.strRefuseReason;
    }
    @Override
    public long getRecvTime() {
        return entity.uRecvTime;
    }
    @Override
    public long getCreateTime() {
        return entity.nCreateTime;
    }
    @Override
    public long getCurrentApproverSourceType() {
        return entity.uCurrentApproverSourceType;
    }
    @Override
    public long getCurrentApproverSourceUin() {
        return entity.uCurrentApproverSourceUin;
    }
    /**
     * Matches case-insensitively on the member's uin and returns the first hit. A null or empty
     * uin never matches, and a null list gives null, so members not yet parsed are not found.
     */
    @Override
    public IMember getApproverByUin(String uin) {
        if(approvers!=null){
            Iterator<IMember> it=approvers.iterator();
            while(it.hasNext()){
                IMember member=it.next();
                if(uin!=null&&uin.length()>0&&uin.equalsIgnoreCase(member.getUin())){
                    return member;
                }
            }
        }
        return null;
    }
    @Override
    public IMember getCcMemberByUin(String uin) {
        // Same match as getApproverByUin, but among cc members.
        if(ccMembers!=null){
            Iterator<IMember> it=ccMembers.iterator();
            while(it.hasNext()){
                IMember member=it.next();
                if(uin!=null&&uin.length()>0&&uin.equalsIgnoreCase(member.getUin())){
                    return member;
                }
            }
        }
        return null;

    }
}
