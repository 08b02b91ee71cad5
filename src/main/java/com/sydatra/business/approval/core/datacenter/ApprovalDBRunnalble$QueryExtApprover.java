/*
 * Loads one blob column, extApprover or externData, for a single approval identified by nSessionId
 * and copies it into an entity built from the given Approval. The flag set at construction picks
 * both the selected column and the field written. The filled entity is then handed to the handler
 * through NotifyExtApproverTask together with the callback.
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

import unnamed.NotifyExtApproverTask;

/**
 * 单个审批扩展信息的查询
 */
public class ApprovalDBRunnalble$QueryExtApprover extends DingdongDbRunnable$DBBaseRunnable {

	private static final String logTag = "QueryExtApprover" + ApprovalDefine.LOG_SUFFIX;
	public ApprovalDBRunnalble$DBAppEntityExtReadedCallback callback;
	public ApprovalEntity entity = null;
	public boolean extApproverFlag;

	public ApprovalDBRunnalble$QueryExtApprover(Handler handler, EntityManager manager, Approval approval, boolean extApproverFlag, ApprovalDBRunnalble$DBAppEntityExtReadedCallback callback) {
		super(handler, manager, 0);
		// Only entity.nSessionId is used in the WHERE clause; every other field comes from
		// toEntity and is delivered unchanged.
		entity = ApprovalDBRunnalble.toEntity(approval);
		this.extApproverFlag = extApproverFlag;
		this.callback = callback;
	}

	@Override
	public void run() {
		EntityTransaction trans = null;
		String selecteSql;
		if (extApproverFlag == true) {
			selecteSql = " extApprover ";
		} else {
			selecteSql = " externData ";
		}
		try {
			trans = manager.a();
			trans.a();

			ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class,
					"Select  " + selecteSql + " From " + ApprovalEntity.TableName() + "  where nSessionId = " + String.valueOf(entity.nSessionId), null);
			if (QLog.isColorLevel()) {
				QLog.i(logTag, 2, "读取单个审批人员信息时，获得的size为：" + approval_list.size());
			}

			// Only the first returned row is used; with no row, the target field keeps the value
			// toEntity gave it.
			if (approval_list.size() > 0) {
				ApprovalEntity approvalEntityTemp = (ApprovalEntity) approval_list.get(0);
				if (extApproverFlag) {
					// clone() gives the entity its own byte array instead of sharing the one held
					// by the temporary row object.
					entity.extApprover = approvalEntityTemp.extApprover.clone();
				} else {
					entity.externData = approvalEntityTemp.externData.clone();
				}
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
		// Posted even after an exception, in which case the entity may lack the requested column.
		Handler handler = (Handler) handlerRef.get();
		if (handler != null) {
			NotifyExtApproverTask task = new NotifyExtApproverTask(this);
			handler.post(task);
		}
	}
}
