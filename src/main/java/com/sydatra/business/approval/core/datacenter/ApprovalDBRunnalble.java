/*
 * Runs background database jobs on approval records. Each job is a DBBaseRunnable built with a
 * Handler and an EntityManager, and it does all its work in run(). Each run() that reaches the
 * database gets a transaction from entityManager.a(), calls its a() before querying, calls c()
 * only when the work finishes without an exception, and calls b() in finally whenever a
 * transaction was obtained. Rows are ApprovalEntity objects matched by strServerId or nSessionId,
 * and two private helpers move between a row and the typed Approval wrapper while keeping the same
 * entity object. On their normal path the query jobs fill a public result field, then post a
 * runnable built from themselves to the handler, while the save and delete jobs post nothing.
 */
package com.sydatra.business.approval.core.datacenter;

import android.os.Handler;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.business.approval.core.datacenter.datamodel.Common;
import com.sydatra.business.approval.core.datacenter.datamodel.Expense;
import com.sydatra.business.approval.core.datacenter.datamodel.Holiday;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.data.DingdongDbRunnable;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.QueryApprovalListRunnable;
import unnamed.QueryExtApproverRunnable;
import unnamed.QuerySingleApprovalByServerIdRunnable;
import unnamed.QuerySingleApprovalRunnable;

public class ApprovalDBRunnalble {

	/**
	 * Wraps a row by its nExtType: 1 gives Approval<Holiday>, 2 gives Approval<Common>, 3 gives
	 * Approval<Expense>, and any other value returns null. Type arguments are erased at runtime,
	 * so the three cases differ only in their declared type. The wrapper holds the row itself, not
	 * a copy.
	 */
	private static Approval<?> toApproval(ApprovalEntity o) {
		Approval<?> ret = null;
		switch (o.nExtType) {
		case 1:
			ret = new Approval<Holiday>();
			ret.entity = o;
			break;
		case 2:
			ret = new Approval<Common>();
			ret.entity = o;
			break;
		case 3:
			ret = new Approval<Expense>();
			ret.entity = o;
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Returns the entity that the approval wraps, but only when getExtra() is a Holiday, Common or
	 * Expense instance. A null extra fails every instanceof test and yields null. The returned
	 * object is o.entity itself, so any change to it shows through the caller's Approval.
	 */
	private static ApprovalEntity toEntity(Approval<?> o) {
		ApprovalEntity ret = null;
		Object extObj = o.getExtra();
		if (extObj instanceof Holiday) {
			ret = o.entity;
		} else if (extObj instanceof Common) {
			ret = o.entity;
		} else if (extObj instanceof Expense) {
			ret = o.entity;
		}
		return ret;
	}

	/**
	 * Writes one approval row keyed by strServerId. If a row already exists it is updated in
	 * place; otherwise the status decides what happens.
	 */
	public static class SaveApproval extends DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "SaveApproval" + ApprovalDefine.TAG;
		ApprovalEntity approvalEntity = null;

		public SaveApproval(Handler handler, EntityManager entityManager,
				Approval<?> enti, byte[] externData, byte[] extApprover) {
			super(handler, entityManager, 0);
			this.approvalEntity = toEntity(enti);
			if (null != this.approvalEntity) {
				// The arrays are cloned, so later changes to the caller's arrays do not alter what
				// gets written.
				this.approvalEntity.externData = (byte[]) externData.clone();
				this.approvalEntity.extApprover = (byte[]) extApprover.clone();
			}
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			try {
				entityTransaction = entityManager.a();
				entityTransaction.a();
				if (null != approvalEntity) {
					String id = approvalEntity.strServerId;
					String[] params = { id };
					ArrayList<ApprovalEntity> fromDB = (ArrayList<ApprovalEntity>) entityManager
							.a(ApprovalEntity.class, true,
									" strServerId=? ",
									params, null, null, null, null);

					// When a row already exists, every field is taken from the new entity except
					// nSessionId. The stored session id is restored after copyfrom, so the row
					// stays tied to its session.
					if (fromDB != null && fromDB.size() > 0) {
						ApprovalEntity f = fromDB.get(0);
						long tmpSessionId = f.nSessionId;
						f.copyfrom(approvalEntity);
						f.nSessionId = tmpSessionId;
						entityManager.a(f);
					} else {
						// With no existing row, status 1000 goes to entityManager.b, and 1001 or
						// 1002 go to entityManager.a. Any other status writes nothing, but the
						// transaction still reaches c().
						if (approvalEntity.getStatus() == 1000) {
							entityManager.b(approvalEntity);
						} else if (approvalEntity.getStatus() == 1001
								|| approvalEntity.getStatus() == 1002) {
							entityManager.a(approvalEntity);
						}
					}
					// Reached only when toEntity returned an entity; otherwise the transaction
					// gets only a() and b().
					entityTransaction.c();
				}
			} catch (Exception e) {
				e.printStackTrace();
				QLog.e(TAG, 2, "InsertOrReplaceFeedsRunnable: "
						+ e.getMessage());
			} finally {

				// The blob arrays are released only when a transaction object was obtained, so a
				// failure in entityManager.a() leaves them set.
				if (entityTransaction != null) {
					entityTransaction.b();
					if (null != approvalEntity) {
						approvalEntity.externData = null;
						approvalEntity.extApprover = null;
					}
				}
			}
		}

	}

	/**
	 * Loads the single row whose nSessionId equals sessionId and keeps it in approval.
	 */
	public static class QuerySingleApprovalEntity extends DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "QuerySingleApprovalEntity"
				+ ApprovalDefine.TAG;
		public Approval<?> approval = null;
		/**
		 * Held weakly, so a queued job does not keep the callback reachable.
		 */
		public WeakReference<DBApprovalInfoChangCallback> callbackRef;
		public long sessionId;

		public QuerySingleApprovalEntity(Handler handler,
				EntityManager entityManager,
				DBApprovalInfoChangCallback callback, long sessionId) {
			super(handler, entityManager, 0);
			this.sessionId = sessionId;
			this.callbackRef = new WeakReference<DBApprovalInfoChangCallback>(
					callback);
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			try {
				entityTransaction = entityManager.a();
				entityTransaction.a();

				String select = "Select * From " + ApprovalEntity.TableName()
						+ "  where nSessionId = " + sessionId;

				ArrayList<ApprovalEntity> infos = (ArrayList<ApprovalEntity>) entityManager
						.a(ApprovalEntity.class, select, null);

				if (QLog.isColorLevel()) {
					QLog.i(TAG,
							2,
							"读取单个审批信息时，获得的size为："
									+ (infos != null ? infos.size() : 0));
				}
				// approval stays null when no row matches, when nExtType is not 1 to 3, or when
				// the query throws. The result is posted anyway.
				if (infos != null && infos.size() > 0) {
					approval = toApproval(infos.get(0));
				}
				entityTransaction.c();

			} catch (Exception e) {
				e.printStackTrace();
				QLog.e(TAG, 2, "QueryAppprovalEntity: " + e.getMessage());
			} finally {

				if (entityTransaction != null) {
					entityTransaction.b();
				}
			}

			// onCallback

			Handler handler = (Handler) handlerRef.get();
			if (handler != null) {
				handler.post(new QuerySingleApprovalRunnable(this));
			}
		}
	}

	/**
	 * Same flow as the session-id lookup, but it matches strServerId through a bound parameter
	 * instead of text built into the SQL.
	 */
	public static class QuerySingleApprovalEntityByServerId extends
			DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "QuerySingleApprovalEntityByServerId"
				+ ApprovalDefine.TAG;
		public Approval<?> approval = null;
		public WeakReference<DBApprovalInfoChangCallback> callbackRef;
		public String serverId;

		public QuerySingleApprovalEntityByServerId(Handler handler,
				EntityManager entityManager,
				DBApprovalInfoChangCallback callback, String serverId) {
			super(handler, entityManager, 0);
			this.serverId = serverId;
			this.callbackRef = new WeakReference<DBApprovalInfoChangCallback>(
					callback);
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			try {
				entityTransaction = entityManager.a();
				entityTransaction.a();

				String[] params = { serverId };
				ArrayList<ApprovalEntity> fromDB = (ArrayList<ApprovalEntity>) entityManager
						.a(ApprovalEntity.class, true,
								" strServerId=? ", params,
								null, null, null, null);

				if (QLog.isColorLevel()) {
					QLog.i(TAG,
							2,
							"读取单个审批信息时，获得的size为："
									+ (fromDB != null ? fromDB.size() : 0));
				}
				if (fromDB != null && fromDB.size() > 0) {
					approval = toApproval(fromDB.get(0));
				}
				entityTransaction.c();

			} catch (Exception e) {
				e.printStackTrace();
				QLog.e(TAG, 2,
						"QuerySingleApprovalEntityByServerId Error: "
								+ e.getMessage());
			} finally {

				if (entityTransaction != null) {
					entityTransaction.b();
				}
			}

			// onCallback

			Handler handler = (Handler) handlerRef.get();
			if (handler != null) {
				handler.post(new QuerySingleApprovalByServerIdRunnable(this));
			}
		}
	}

	/**
	 * Reads one page of approvals of a single nSelfType, newest first, below a uRecvTime cutoff.
	 */
	public static class QueryApprovalList extends DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "QueryApprovalList"
				+ ApprovalDefine.TAG;
		public DBQueryApprovalListCallback callback;
		long maxRecvTime;
		int listType;
		int limit;
		public List<IApproval<?>> approvals;

		public QueryApprovalList(Handler handler, EntityManager entityManager,
				long start, int limit, int listType,
				DBQueryApprovalListCallback callback) {
			super(handler, entityManager, 0);
			this.callback = callback;
			this.listType = listType;
			this.maxRecvTime = start;
			if (start == -1) {
				// A start of -1 means no upper bound (uRecvTime is in milliseconds), so the newest
				// records are returned.
				this.maxRecvTime = Long.MAX_VALUE;
			}
			this.limit = limit;
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			// Only listTypes 0 to 4 reach the database; anything else takes the else branch.
			if (listType > -1 && listType < 5) {

				String whereStr = "";
				// Types 2 and 3 also pull rows whose nSelfType is 4. For example, listType 3 with
				// start 500 gives " (nSelfType = 3 OR nSelfType = 4) and uRecvTime < 500 ".
				if (listType == 2 || listType == 3) {
					whereStr = " (nSelfType = " + listType
							+ " OR nSelfType = 4)"
							+ " and uRecvTime < " + maxRecvTime + " ";
				} else {
					whereStr = " nSelfType = " + listType + " and uRecvTime < "
							+ maxRecvTime + " ";
				}

				String limitStr = " Limit " + limit + " ";

				// The list is created before the try block, so after an exception the posted
				// result is empty or partly filled rather than null.
				approvals = new ArrayList<IApproval<?>>();
				try {
					entityTransaction = entityManager.a();
					entityTransaction.a();

					// Newest first, and uRecvTime must be strictly below the cutoff. Passing the
					// last returned uRecvTime as the next start pages with no overlap. For
					// example, start -1, limit 20, listType 1 gives " nSelfType = 1 and uRecvTime
					// < 9223372036854775807 " ORDER BY uRecvTime DESC Limit 20.
					String select = "Select * From "
							+ ApprovalEntity.TableName() + "  where " + whereStr
							+ " ORDER BY uRecvTime DESC " + limitStr;
					ArrayList<ApprovalEntity> fromDB = (ArrayList<ApprovalEntity>) entityManager
							.a(ApprovalEntity.class, select, null);
					if (fromDB == null) {
						fromDB = new ArrayList<ApprovalEntity>();
					}
					if (QLog.isColorLevel()) {

					}
					// Rows whose nExtType toApproval does not map are added as null entries, so
					// the list size always equals the row count.
					for (ApprovalEntity approvalEntity : fromDB) {
						Approval bean = toApproval(approvalEntity);
						approvals.add(bean);
					}

					entityTransaction.c();

				} catch (Exception e) {
					e.printStackTrace();
					QLog.e(TAG, 2, "QueryAppprovalEntity: " + e.getMessage());
				} finally {

					if (entityTransaction != null) {
						entityTransaction.b();
					}
				}

				// onCallback
				Handler handler = (Handler) handlerRef.get();
				if (handler != null) {
					handler.post(new QueryApprovalListRunnable(this));
				}
			} else {
				// The callback runs directly on this thread with null, with no handler post, and
				// no transaction is opened.
				ApprovalUtil.log(TAG, 2, "!!!!!!!unknow List Type!!!!!!!");
				callback.onApprovalListReady(null);
			}
		}
	}

	/**
	 * Reads just one blob column, extApprover or externData, for the approval's session into the
	 * wrapped entity.
	 */
	public static class QueryExtApprover extends DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "QueryExtApprover"
				+ ApprovalDefine.TAG;
		public boolean useExtApprover;
		public DBAppEntityExtReadedCallback callback;
		public ApprovalEntity entity = null;

		public QueryExtApprover(Handler handler, EntityManager entityManager,
				Approval<?> enti, boolean getExtApprover,
				DBAppEntityExtReadedCallback callback) {
			super(handler, entityManager, 0);
			this.entity = toEntity(enti);
			this.useExtApprover = getExtApprover;
			this.callback = callback;
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			// The flag picks the single column that is selected; the other blob is left untouched
			// on entity.
			String filedStr = useExtApprover ? " extApprover " : " externData ";
			try {
				entityTransaction = entityManager.a();
				entityTransaction.a();

				String select = "Select  " + filedStr + " From "
						+ ApprovalEntity.TableName()
						+ "  where nSessionId = " + entity.nSessionId;
				ArrayList<ApprovalEntity> fromDB = (ArrayList<ApprovalEntity>) entityManager
						.a(ApprovalEntity.class, select, null);
				if (QLog.isColorLevel()) {
					QLog.i(TAG,
							2,
							"读取单个审批人员信息时，获得的size为："
									+ (fromDB.size()));
				}

				// With no row for this session, entity keeps its current value of the selected column.
				if (fromDB.size() > 0) {
					// The clone goes into the entity that the caller's Approval wraps, so that
					// approval sees the new bytes even before the posted runnable runs.
					ApprovalEntity fi = fromDB.get(0);
					if (useExtApprover) {
						entity.extApprover = (byte[]) fi.extApprover.clone();
					} else {
						entity.externData = (byte[]) fi.externData.clone();
					}
				}

				entityTransaction.c();

			} catch (Exception e) {
				e.printStackTrace();
				QLog.e(TAG, 2, "QueryAppprovalEntity: " + e.getMessage());
			} finally {

				if (entityTransaction != null) {
					entityTransaction.b();
				}
			}

			Handler handler = (Handler) handlerRef.get();
			if (handler != null) {
				handler.post(new QueryExtApproverRunnable(this));
			}
		}
	}

	/**
	 * Finds every row with the given strServerId and passes each one to entityManager.b. It posts
	 * no result.
	 */
	public static class DeleteApprover extends DingdongDbRunnable.DBBaseRunnable {
		private final static String TAG = "DeleteApprover" + ApprovalDefine.TAG;
		String serverId;

		public DeleteApprover(Handler handler, EntityManager entityManager,
				String serverId) {
			super(handler, entityManager, 0);
			this.serverId = serverId;
		}

		@Override
		public void run() {
			EntityTransaction entityTransaction = null;
			try {
				entityTransaction = entityManager.a();
				entityTransaction.a();

				String[] params = { serverId };
				ArrayList<ApprovalEntity> fromDB = (ArrayList<ApprovalEntity>) entityManager
						.a(ApprovalEntity.class, true,
								" strServerId=? ", params,
								null, null, null, null);
				if (fromDB != null && fromDB.size() > 0) {
					for (ApprovalEntity e : fromDB) {
						entityManager.b(e);
					}

				}
				entityTransaction.c();

			} catch (Exception e) {
				e.printStackTrace();
				QLog.e(TAG, 2, "DeleteApprover: " + e.getMessage());
			} finally {

				if (entityTransaction != null) {
					entityTransaction.b();
				}
			}

		}
	}

	/**
	 * Held weakly by both single-row lookups.
	 */
	public interface DBApprovalInfoChangCallback {
		public void onApprovalInfoChanged(IApproval<?> appInfo);
	}

	/**
	 * Receives null from QueryApprovalList when listType is outside 0 to 4.
	 */
	public interface DBQueryApprovalListCallback {

		public void onApprovalListReady(List<IApproval<?>> apps);
	}

	/**
	 * Its byte[] parameter matches the blob columns that QueryExtApprover reads.
	 */
	public interface DBAppEntityExtReadedCallback {
		public void onExtDataRead(byte[] extData);
	}

}
