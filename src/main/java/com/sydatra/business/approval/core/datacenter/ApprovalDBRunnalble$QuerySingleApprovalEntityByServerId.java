/*
 * Looks up a single approval by strServerId, converts the first matching row to an Approval and
 * stores it in a public field. After the transaction is closed, the runnable is handed to the
 * handler through NotifySingleApprovalByServerIdTask, together with a weakly held callback. On a
 * failed query the error is only logged, and the posted result then carries no approval.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.NotifySingleApprovalByServerIdTask;

/**
 * 按serverId查询单个审批信息
 */
public class ApprovalDBRunnalble$QuerySingleApprovalEntityByServerId extends DingdongDbRunnable$DBBaseRunnable {
    private static final String logTag = "QuerySingleApprovalEntityByServerId" + ApprovalDefine.LOG_SUFFIX;
    /**
     * Weak reference, so a pending query does not keep the callback's owner alive.
     */
    public WeakReference callbackRef;
    /**
     * Left null when no row has this strServerId or when the query throws.
     */
    public Approval approval = null;
    public String serverId;

    public ApprovalDBRunnalble$QuerySingleApprovalEntityByServerId(Handler handler, EntityManager manager,
            ApprovalDBRunnalble$DBApprovalInfoChangCallback callback,
            String serverId) {
        super(handler, manager, 0);
        this.serverId = serverId;
        callbackRef = new WeakReference(callback);
    }

    @Override
    public void run() {
        EntityTransaction trans = null;

        try {
            trans = manager.a();
            trans.a();
            // serverId goes into the argument array for the ? placeholder, so its text is bound
            // rather than pasted into the selection.
            ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class, true, " strServerId=? ",
                    new String[] { serverId }, null, null, null, null);

			if (QLog.isColorLevel()) {
				QLog.i(logTag, 2, "读取单个审批信息时，获得的size为：" + (approval_list != null ? approval_list.size() : 0));
			}
            // If several rows share the serverId, only the first one returned is converted.
            if (approval_list != null && approval_list.size() > 0) {
                ApprovalEntity approvalEntityTemp = (ApprovalEntity)approval_list.get(0);
                approval = ApprovalDBRunnalble.toApproval(approvalEntityTemp);
            }
            trans.c();

        } catch (Exception e) {
            e.printStackTrace();
            QLog.e(logTag, 2, "QuerySingleApprovalEntityByServerId Error: " + e.getMessage());

        } finally {
            if (trans != null) {
                trans.b();
            }
        }

        // Posting happens after the finally block, so trans.b() has already run by the time the
        // task is queued.
        Handler handler = (Handler)handlerRef.get();
        if (handler != null) {
            NotifySingleApprovalByServerIdTask task = new NotifySingleApprovalByServerIdTask(this);
            handler.post(task);
        }
    }
}
