/*
 * Persistent row for one approval, unique on the pair nSessionId and strServerId under an IGNORE
 * conflict clause. It holds scalar fields plus two encoded pbExternData blobs that Approval
 * parses.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

@uniqueConstraints(clause = ConflictClause.IGNORE, columnNames = "nSessionId,strServerId")
public class ApprovalEntity extends Entity{
    public boolean bReaded;
    /**
     * Encoded approver and cc members, built by Approval.buildApproverData and split by user type
     * in parseApprovers.
     */
    public byte[] extApprover;
    /**
     * Encoded approval content; nExtType tells Approval.parseContent whether it is a holiday (1),
     * common (2) or expense (3) record.
     */
    public byte[] externData;
    public boolean hasAttach;
    public long nCreateTime;
    public int nExtType;
    public int nSelfType;
    public long nServerSeq;
    public long nSessionId;
    public int nStatus;
    public String strRefuseReason;
    public String strServerId;
    public String strSummary;
    public String strTitle;
    public long uCreator;
    public long uCurrentApprover;
    public long uCurrentApproverSourceType;
    public long uCurrentApproverSourceUin;
    public long uRecvTime;

    /**
     * Delegates to the static name so instance and class lookups use the same table.
     */
    public String getTableName()
    {
        return TableName();
    }

    public static String TableName()
    {
        return "ApprovalEntity_1_0_5";
    }

    /**
     * Copies every field, cloning the two blobs so the entities share no arrays; a null srcEntity
     * throws NullPointerException. Unlike Approval.copyFrom, it also copies nSessionId, uCreator
     * and uRecvTime.
     */
    public void copyfrom(final ApprovalEntity srcEntity) {
        this.bReaded = srcEntity.bReaded;
        this.extApprover = srcEntity.extApprover == null ? null : srcEntity.extApprover.clone();
        this.externData = srcEntity.externData == null ? null : srcEntity.externData.clone();
        this.hasAttach = srcEntity.hasAttach;
        this.nCreateTime = srcEntity.nCreateTime;
        this.nExtType = srcEntity.nExtType;
        this.nSelfType = srcEntity.nSelfType;
        this.nServerSeq = srcEntity.nServerSeq;
        this.nSessionId = srcEntity.nSessionId;
        this.nStatus = srcEntity.nStatus;
        this.strRefuseReason = srcEntity.strRefuseReason;
        this.strServerId = srcEntity.strServerId;
        this.strSummary = srcEntity.strSummary;
        this.strTitle = srcEntity.strTitle;
        this.uCreator = srcEntity.uCreator;
        this.uCurrentApprover = srcEntity.uCurrentApprover;
        this.uCurrentApproverSourceType = srcEntity.uCurrentApproverSourceType;
        this.uCurrentApproverSourceUin = srcEntity.uCurrentApproverSourceUin;
        this.uRecvTime = srcEntity.uRecvTime;

    }
}
