/*
 * Looks up every stored ApprovalEntity whose strServerId equals the given serverId and passes each
 * one to manager.b inside one transaction. Failures are caught and logged with the class tag, and
 * unlike the query runnables nothing is posted back to a handler.
 */
package com.sydatra.business.approval.core.datacenter;

import android.os.Handler;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.data.DingdongDbRunnable$DBBaseRunnable;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 按serverId删除审批信息
 */
public class ApprovalDBRunnalble$DeleteApprover extends DingdongDbRunnable$DBBaseRunnable {
	private static final String logTag = "DeleteApprover" + ApprovalDefine.LOG_SUFFIX;
	String serverId = null;

	public ApprovalDBRunnalble$DeleteApprover(Handler handler, EntityManager manager, String serverId) {
		super(handler, manager, 0);
		this.serverId = serverId;
	}

	@Override
	public void run() {
		EntityTransaction trans = null;

		try {
			trans = manager.a();
			trans.a();
			// serverId is bound to the ? placeholder rather than concatenated; a null or empty
			// result skips the loop.
			ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class, true, " strServerId=? ", new String[]{serverId}, null, null, null, null);
			if (approval_list != null && approval_list.size() > 0) {
				Iterator itr = approval_list.iterator();

				while (itr.hasNext()) {
					ApprovalEntity entity = (ApprovalEntity) itr.next();
					manager.b(entity);
				}
			}
			trans.c();

		} catch (Exception e) {
			e.printStackTrace();
			QLog.e(logTag, 2, "DeleteApprover: " + e.getMessage());

		} finally {
			// Runs whether the body finished or threw, but only once a transaction was obtained.
			if (trans != null) {
				trans.b();
			}
		}
	}
}
