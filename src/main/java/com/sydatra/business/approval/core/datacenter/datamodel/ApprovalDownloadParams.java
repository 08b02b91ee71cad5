/*
 * Extends the attachment download parameters with the one attachment detail to fetch and its
 * approval.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import com.sydatra.attachment.DingdongAttachment;

public class ApprovalDownloadParams extends DingdongAttachment.DownloadParams{

    /**
     * 下载单个附件细节对象
     */
    public IAccessoryDetail accessory;

    /**
     * 审批单据对象
     */
    public IApproval<?> approval;
}
