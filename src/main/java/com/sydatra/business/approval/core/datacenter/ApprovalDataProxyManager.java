/*
 * Queues approval database work: each request method wraps its arguments in an ApprovalDBRunnalble
 * task, posts it to the database thread and returns at once. Every task receives the same entity
 * manager and main-looper Handler. Both are created in onEnable, so requests made before onEnable
 * pass null for them.
 */
package com.sydatra.business.approval.core.datacenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.manager.DingdongBaseManager;
import com.tencent.mobileqq.persistence.EntityManager;

public class ApprovalDataProxyManager extends DingdongBaseManager {

    /**
     * Created in onEnable from the entity manager factory for the account that is current at that
     * time.
     */
    private EntityManager entityManager;
    /**
     * Bound to the main looper and handed to each task together with its callback.
     */
    private Handler mainHandler;

    public ApprovalDataProxyManager(DingdongAppInterface appInterface) {
        super(appInterface);
    }

    public void queryApprovalByServerId(String serverId, ApprovalDBRunnalble.DBApprovalInfoChangCallback cb) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.QuerySingleApprovalEntityByServerId(mainHandler, entityManager, cb, serverId));
    }

    public void queryApprovalById(long approvalId, ApprovalDBRunnalble.DBApprovalInfoChangCallback cb) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.QuerySingleApprovalEntity(mainHandler, entityManager, cb, approvalId));
    }

    public void queryApprovalList(int listType, long maxRecvTime, int limit, ApprovalDBRunnalble.DBQueryApprovalListCallback callback) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.QueryApprovalList(mainHandler, entityManager, maxRecvTime, limit, listType, callback));
    }

    public void saveApproval(Approval<?> approvalSrc, byte[] externData, byte[] approverData) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.SaveApproval(mainHandler, entityManager, approvalSrc, externData, approverData));
    }

    /**
     * forReaded is passed to the task unchanged; both loadExtApprover overloads in the data center
     * pass true.
     */
    public void queryExtApprover(Approval<?> approval, boolean forReaded, ApprovalDBRunnalble.DBAppEntityExtReadedCallback cb) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.QueryExtApprover(mainHandler, entityManager, approval, forReaded, cb));
    }

    @Override
    public void onEnable(Bundle bundle) {
        entityManager = appInterface.getEntityManagerFactory(appInterface.getCurrentAccount()).createEntityManager();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDisable() {

    }

    /**
     * Runs the DeleteApprover task; ApprovalDataCenter.deleteApproval calls this to remove a
     * stored approval by its server id.
     */
    public void deleteApprovalByServerId(String serverId) {
        DingdongThreadService.postToDbThread(new ApprovalDBRunnalble.DeleteApprover(mainHandler, entityManager, serverId));
    }
}
