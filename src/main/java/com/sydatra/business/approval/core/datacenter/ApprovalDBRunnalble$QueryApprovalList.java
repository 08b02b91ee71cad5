/*
 * Reads one page of approvals of a given list type, newest first, converts each row to an Approval
 * and posts the result back through the handler. The constructor stores the filter. run() builds
 * the WHERE and LIMIT clauses and fills approvalList. It then hands the whole runnable, including
 * approvalList and callback, to a NotifyApprovalListTask.
 */
package com.sydatra.business.approval.core.datacenter;

import android.os.Handler;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.data.DingdongDbRunnable$DBBaseRunnable;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NotifyApprovalListTask;

/**
 * 列表查询
 */
public class ApprovalDBRunnalble$QueryApprovalList extends DingdongDbRunnable$DBBaseRunnable {
	private static final String logTag = "QueryApprovalList" + ApprovalDefine.LOG_SUFFIX;

	public ApprovalDBRunnalble$DBQueryApprovalListCallback callback = null; // 列表查询结果的回调
	long recvTime = 0; // 起始时间
	int limit = 0; // 个数
	int listType = 0; // 查询类型

	public List approvalList = null;

	public ApprovalDBRunnalble$QueryApprovalList(Handler handler, EntityManager manager, long recvTime, int limit, int listType, ApprovalDBRunnalble$DBQueryApprovalListCallback callback) {
		super(handler, manager, 0);
		this.callback = callback;
		this.listType = listType;
		this.recvTime = recvTime;
		// A recvTime of -1 means no upper bound. It becomes Integer.MAX_VALUE, so every row with
		// uRecvTime below 2147483647 qualifies.
		if (recvTime == -1) {
			this.recvTime = Integer.MAX_VALUE;
		}
		this.limit = limit;
	}

	@Override
	public void run() {
		EntityTransaction trans = null;
		if (listType <= -1 && listType >= 5) {
			ApprovalUtil.log(logTag, 2, "!!!!!!!unknow List Type!!!!!!!");
			callback.onApprovalListQueried(null);
			return;
		}

		String selecteSql;
		// List types 2 and 3 also take rows with nSelfType 4. For example, listType 2 with
		// recvTime -1 gives " (nSelfType = 2 OR nSelfType = 4) and uRecvTime < 2147483647 ". The
		// comparison is strict, so a row whose uRecvTime equals recvTime is left out.
		if (listType == 2 || listType == 3) {
			selecteSql = " (nSelfType = " + listType + " OR nSelfType = 4) and uRecvTime < " + recvTime + " ";
		} else {
			// 其他类型只按nSelfType和时间过滤
			selecteSql = " nSelfType = " + listType + " and uRecvTime < " + recvTime + " ";
		}

		String limitSql = " Limit " + limit + " ";
		// Created before the try so the notify task always gets a non-null list; after an
		// exception it holds only the rows converted before the failure.
		approvalList = new ArrayList();
		try {
			trans = manager.a();
			trans.a();
			ArrayList approval_list = (ArrayList) manager.a(ApprovalEntity.class,
					"Select * From " + ApprovalEntity.TableName() + "  where " + selecteSql + " ORDER BY uRecvTime DESC " + limitSql, null);
			if (approval_list == null) {
				approval_list = new ArrayList();
			}
			if (QLog.isColorLevel()) {
			}
			Iterator itr = approval_list.iterator();
			while (itr.hasNext()) {
				ApprovalEntity entity = (ApprovalEntity) itr.next();
				Approval approval = ApprovalDBRunnalble.toApproval(entity);
				approvalList.add(approval);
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

		// Posted even when the query failed; if the handler is gone, no notification is sent.
		Handler handler = (Handler) handlerRef.get();
		if (handler != null) {
			NotifyApprovalListTask task = new NotifyApprovalListTask(this);
			handler.post(task);
		}
	}

}
