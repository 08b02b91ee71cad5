/*
 * Looks up one approval by nSessionId, converts the first matching row to an Approval and posts
 * this runnable to the handler through NotifySingleApprovalTask.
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

import unnamed.NotifySingleApprovalTask;

/**
 * 单个审批信息的查询
 */
public class ApprovalDBRunnalble$QuerySingleApprovalEntity extends DingdongDbRunnable$DBBaseRunnable {
	private static final String logTag = "QuerySingleApprovalEntity" + ApprovalDefine.LOG_SUFFIX;
	/**
	 * Held weakly so a queued runnable does not keep the callback object alive; by the time the
	 * result is delivered the reference may already be cleared.
	 */
	public WeakReference callbackRef;
	/**
	 * Stays null when no row matches or the query throws, so whoever reads it must handle a null
	 * approval.
	 */
	public Approval approval = null;
	public long sessionId = 0;

	public ApprovalDBRunnalble$QuerySingleApprovalEntity(Handler handler, EntityManager manager, ApprovalDBRunnalble$DBApprovalInfoChangCallback callback, long sessionId) {
		super(handler, manager, 0);
		this.sessionId = sessionId;
		callbackRef = new WeakReference(callback);
	}

	@Override
	public void run() {
		EntityTransaction trans = null;

		try {
			trans = manager.a();
			trans.a();
			// sessionId is appended as a decimal literal; for example, 42 gives "... where
			// nSessionId = 42".
			ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class, "Select * From " + ApprovalEntity.TableName() + "  where nSessionId = " + String.valueOf(sessionId), null);
			if (QLog.isColorLevel()) {
				QLog.i(logTag, 2, "读取单个审批信息时，获得的size为：" + (approval_list != null ? approval_list.size() : 0));
			}

			if (approval_list != null && approval_list.size() > 0) {
				ApprovalEntity approvalEntityTemp = (ApprovalEntity) approval_list.get(0);
				approval = ApprovalDBRunnalble.toApproval(approvalEntityTemp);
			}
			trans.c();

		} catch (Exception e) {
			e.printStackTrace();
			QLog.e(logTag, 2, "QueryAppprovalEntity: " + e.getMessage());

		} finally {
			if (trans != null) {
				trans.b();
			}
		}

		// The result is posted whether or not the lookup succeeded; nothing is posted once the
		// handler is gone.
		Handler handler = (Handler) handlerRef.get();
		if (handler != null) {
			NotifySingleApprovalTask task = new NotifySingleApprovalTask(this);
			handler.post(task);
		}
	}


}
