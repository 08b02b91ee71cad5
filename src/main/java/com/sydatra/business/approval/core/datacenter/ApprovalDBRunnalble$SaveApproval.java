/*
 * Stores an Approval with its two extension blobs, keyed by strServerId. When a row with the same
 * serverId exists, its fields are overwritten from the new entity while its own nSessionId is
 * kept. Otherwise the entity's status decides which manager call is made. The blob references are
 * dropped in the finally block afterwards.
 */
package com.sydatra.business.approval.core.datacenter;

import android.os.Handler;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.data.DingdongDbRunnable$DBBaseRunnable;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
	* 保存审批信息
	*/
public class ApprovalDBRunnalble$SaveApproval extends DingdongDbRunnable$DBBaseRunnable {
    private static final String logTag = "SaveApproval" + ApprovalDefine.LOG_SUFFIX;
    ApprovalEntity entity = null;

    public ApprovalDBRunnalble$SaveApproval(Handler handler, EntityManager manager, Approval entry,
            byte[] externData, byte[] extApprover) {
        super(handler, manager, 0);
        this.entity = ApprovalDBRunnalble.toEntity(entry);
        if (entity != null) {
            // Both arrays are cloned, so neither may be null whenever toEntity returns an entity,
            // and later changes by the caller do not reach the stored copy.
            entity.externData = externData.clone();
            entity.extApprover = extApprover.clone();
        }
    }

    @Override
	public void run() {
        EntityTransaction trans = null;

        try {
            trans = manager.a();
            trans.a();
            if (entity != null) {
                ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class, true, " strServerId=? ",
                        new String[] { entity.strServerId }, null, null, null, null);
                if (approval_list != null && approval_list.size() > 0) {
                    ApprovalEntity approvalTemp = (ApprovalEntity)approval_list.get(0);

                    // 保留已存在记录的nSessionId
                    long existSessionId = approvalTemp.nSessionId;
                    approvalTemp.copyfrom(entity);
                    // Saved before copyfrom and written back after it, so the existing row keeps
                    // its nSessionId whatever the new entity carries.
                    approvalTemp.nSessionId = existSessionId;
                    manager.a(approvalTemp);

                } else {
                    // For a new row, status 1000 goes to manager.b and 1001 or 1002 go to
                    // manager.a; any other status makes no call.
                    if (entity.getStatus() == 1000) {
                        manager.b(entity);
                    } else if (entity.getStatus() == 1001
                            || entity.getStatus() == 1002) {
                        manager.a(entity);
                    }
                }
				// Reached only with a non-null entity, so with a null entity this step is skipped.
				trans.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
            QLog.e(logTag, 2, "InsertOrReplaceFeedsRunnable: " + e.getMessage());
        } finally {
            if (trans != null) {
                trans.b();
				// Clears the blob fields only when a transaction was obtained, releasing the
				// arrays this runnable holds.
				if (entity != null) {
					entity.externData = null;
					entity.extApprover = null;
				}
			}
        }
    }
}
