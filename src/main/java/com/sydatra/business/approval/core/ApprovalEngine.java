/*
 * Fronts the approval feature as a lazily created engine held only by a weak reference. It owns a
 * data center for stored approvals and a protocol engine for server requests, and forwards each
 * public operation to one of them with a callback adapter built from this engine and the caller's
 * arguments. Construction registers four observers with the observable manager from the app
 * interface, and finalization removes them again. Update callbacks live in a public list, and the
 * adapters and observers all receive this engine. Results reach callers only through callbacks,
 * except startDownload, which returns a task id.
 */
package com.sydatra.business.approval.core;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongObserver;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.ApprovalDBRunnalble;
import com.sydatra.business.approval.core.datacenter.ApprovalDataCenter;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalDownloadParams;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpense;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.core.protohandle.ApprovalProtoEngine;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongObservableManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApprovalEngineObserver;
import unnamed.ForwardWorkFlowCallback;
import unnamed.RefuseWorkFlowCallback;
import unnamed.OperatorResultCallback;
import unnamed.SetReadCallback;
import unnamed.AcceptAllEngineCallback;
import unnamed.AcceptAllResultCallback;
import unnamed.ResultCallback;
import unnamed.ResultForwardCallback;
import unnamed.ApprovalDownloadCallback;
import unnamed.ApprovalUpdateObserver;
import unnamed.ApprovalRemoveObserver;
import unnamed.ApprovalChangeObserver;
import unnamed.DBApprovalChangeCallback;
import unnamed.ApprovalInfoChangeHandler;
import unnamed.ApprovalListQueryCallback;
import unnamed.CommitApprovalCallback;
import unnamed.AcceptWorkFlowCallback;

/**
 * 审批引擎，提供所有和审批相关的功能
 */
public class ApprovalEngine implements IApprovalEngine {
    final String logTag = "ApprovalEngineApproval";
    public static final String ACTION_UPDATE = "com.qqdingdong.approvalengine.updata";
    /**
     * Weak, so once no caller holds the engine it can be collected, and the next getInstance
     * builds a fresh one with new data and protocol engines and new observers.
     */
    private static WeakReference<ApprovalEngine> instance = null;

    public ApprovalDataCenter dataCenter = null;//数据层api入口
    public ApprovalProtoEngine protoEngine = null;//协议层api入口

    /**
     * add accepts the same callback twice and remove drops only its first occurrence, so a
     * callback added twice stays registered after one removal.
     */
    public List<IUpdateCallback> updateCallbacks = new ArrayList<IUpdateCallback>();//更新回调
    public DingdongAppInterface appInterface;//app管理接口

    /**
     * These stay null when the observable manager is unavailable at construction.
     */
    ApprovalObserver approvalObserver;
    DingdongObserver updateObserver, messageObserver, pushObserver;

    /**
     * Implemented through ApprovalEngineObserver, which ApprovalObserver calls with the source id,
     * sender uin and source type read from a notification intent.
     */
    public interface OnObserverRecv {
        void onObserverReceive(String source, String uin, int type);
    }

    /**
     * Private so instances come only from getInstance; registerObservers must run last because it
     * reads appInterface.
     */
    private ApprovalEngine(DingdongAppInterface appInterface) {
        dataCenter = new ApprovalDataCenter(appInterface);
        protoEngine = new ApprovalProtoEngine(appInterface);
        this.appInterface = appInterface;
        registerObservers();
    }

    @Override
    public void addUpdateCallback(IUpdateCallback callback) {
        if (callback != null)
            this.updateCallbacks.add(callback);
    }

    @Override
    public void removeUpdateCallback(IUpdateCallback callback) {
        if (callback != null)
            updateCallbacks.remove(callback);
    }

    /**
     * Does nothing when manager 11 returns null, leaving all four observer fields null so no
     * notification reaches this engine through them.
     */
    private void registerObservers(){
        DingdongObservableManager talkObservableManager = (DingdongObservableManager) appInterface.getManager(11);
        if(talkObservableManager != null){
            approvalObserver = new ApprovalObserver();
            approvalObserver.setListener(new ApprovalEngineObserver(this));
            updateObserver = new ApprovalUpdateObserver(this);
            messageObserver = new ApprovalRemoveObserver(this);
            pushObserver = new ApprovalChangeObserver(this);

            talkObservableManager.addObserver(approvalObserver);
            talkObservableManager.addObserver(updateObserver);
            talkObservableManager.addObserver(messageObserver);
            talkObservableManager.addObserver(pushObserver);
        }
    }

    /**
     * Runs when the garbage collector reclaims an engine the weak singleton no longer holds,
     * unhooking the four observers registered in the constructor.
     */
    @Override
    protected void finalize() throws Throwable {
        DingdongObservableManager talkObservableManager = (DingdongObservableManager) appInterface.getManager(11);
        if(talkObservableManager != null){
            talkObservableManager.removeObserver(approvalObserver);
            talkObservableManager.removeObserver(updateObserver);
            talkObservableManager.removeObserver(messageObserver);
            talkObservableManager.removeObserver(pushObserver);
            super.finalize();
        }
    }

    /**
     * The appInterface argument is used only when a new engine must be built; while the cached
     * engine is still reachable it is returned as is, even for a different appInterface.
     */
    public static IApprovalEngine getInstance(DingdongAppInterface appInterface) {
        ApprovalEngine engine = (instance == null) ? null : instance.get();
        if (engine == null) {
            engine = new ApprovalEngine(appInterface);
            instance = new WeakReference<ApprovalEngine>(engine);
        }
        return engine;
    }

    /**
     * Saves through the data center and then calls the callback on the calling thread with the
     * same approval, so callback must not be null.
     */
    public void saveApprovalToDb(Approval<?> approval, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback){
        dataCenter.saveApproval(approval);
        callback.onApprovalInfoChanged(approval);
    }

    /**
     * Unlike saveApprovalToDb, nothing is saved here: the data center loads the external approvers
     * and receives the callback. The cast relies on Approval implementing IApproval.
     */
    public void updateApprovalInDb(Approval<?> approval,ApprovalDBRunnalble.DBApprovalInfoChangCallback callback){
        dataCenter.loadExtApprover((IApproval<?>) approval, callback);
    }

    @Override
    public void operateOnApproval(String approvalId, final IOperatorCallback callback) {
        // Only a weak reference reaches the adapter, so the caller must keep its own strong
        // reference to callback until the result arrives, or it may be collected and the result
        // lost.
        final WeakReference<IOperatorCallback> operatorCallback = new WeakReference<IApprovalEngine.IOperatorCallback>(callback);
        //先从数据中心查询是否有此审批流程
        dataCenter.getApprovalByServerId(approvalId,new DBApprovalChangeCallback(this,operatorCallback,approvalId));
    }

    @Override
    public void operateOnApprovalId(long approvalId, final IOperatorCallback callback) {
        // Same weak hold as operateOnApproval; the lookup goes through getApprovalById with the
        // numeric id instead of by server id.
        final WeakReference<IOperatorCallback> operatorCallback = new WeakReference<IApprovalEngine.IOperatorCallback>(callback);
        //先从数据中心查询是否有此审批流程
        dataCenter.getApprovalById(approvalId,new ApprovalInfoChangeHandler(this,operatorCallback));
    }

    @Override
    public IApproval<IHoliday> createHolidayApproval() {
        // Each create method takes a blank approval of its kind from the data center and stamps
        // the current account, converted with Long.valueOf, as creator before returning it.
        Approval<IHoliday> approval = dataCenter.createHolidayApproval();
        approval.entity.uCreator = Long.valueOf(appInterface.getCurrentAccount());
        return approval;
    }

    @Override
    public IApproval<ICommon> createCommonApproval() {
        Approval<ICommon> approval = dataCenter.createCommonApproval();
        approval.entity.uCreator = Long.valueOf(appInterface.getCurrentAccount());
        return approval;
    }

    @Override
    public IApproval<IExpense> createExpenseApproval() {
        Approval<IExpense> approval = dataCenter.createExpenseApproval();
        approval.entity.uCreator = Long.valueOf(appInterface.getCurrentAccount());
        return approval;
    }

    @Override
    public void loadApprovalList(final boolean bRefresh, final long sequenceNumber, final int pageCount,
                                 final e_ListType type, final IApprovalListCallback callback) {
        // The adapter receives every paging argument along with the caller's callback, not just
        // the callback.
        dataCenter.loadApprovalList(bRefresh, sequenceNumber,
                pageCount, type,new ApprovalListQueryCallback(this,callback,sequenceNumber,bRefresh,pageCount,type));
    }

    @Override
    public void processApproval(IApproval<?> approval, IOperatorCallback callback) {
        protoEngine.requestCommitApproval(approval, new CommitApprovalCallback(this,approval,callback));
    }

    @Override
    public void revokeApproval(IApproval<?> approval, IOperatorCallback callback) {
        // Uses the same workflow request as commentApproval: operation code 0 with no comment
        // here, against 1 with the comment there, and a different adapter for the reply.
        protoEngine.requestOperatorWorkFlow(approval, 0, null, new AcceptWorkFlowCallback(this,approval,callback));
    }

    @Override
    public void operateWithStep(IApproval<?> approval, int operatorId,
                                long operatorMember, long receiverMember, IOperatorCallback callback) {
        // The operator id and both members go to the request and again to the adapter, so it has
        // them when the hand-over reply comes back.
        protoEngine.requestHandOver(approval, operatorId, operatorMember,
                receiverMember, new ForwardWorkFlowCallback(this,approval,callback,operatorMember,receiverMember,operatorId));
    }

    @Override
    public void commentApproval(IApproval<?> approval, String comment, IOperatorCallback callback) {
        protoEngine.requestOperatorWorkFlow(approval, 1, comment, new RefuseWorkFlowCallback(this,approval,callback));
    }

    @Override
    public void withdrawApproval(IApproval<?> approval, IOperatorCallback callback) {
        // Goes through a separate recall request rather than requestOperatorWorkFlow.
        protoEngine.requestRecallWorkflow(approval,new OperatorResultCallback(this,callback,approval));
    }


    @Override
    public void batchOperate(List<IApproval<?>> approvals, IResultCallback callback) {
        // The whole list is sent in one set-read request with one shared callback.
        protoEngine.requestSetRead(approvals, new SetReadCallback(this,callback));
    }

    @Override
    public void listenAccept(IAcceptCallback callback) {
        // listenAccept and listenResult share requestAcceptAll and differ only in the first
        // argument, 1 here and 2 in listenResult, and in their adapters.
        protoEngine.requestAcceptAll(1, new AcceptAllEngineCallback(this,callback));
    }

    @Override
    public void listenResult(IResultCallback callback) {
        protoEngine.requestAcceptAll(2, new AcceptAllResultCallback(this,callback));
    }

    @Override
    public void operateWithResult(IApproval<?> approval, int operatorId, long operatorMember,
                                  long receiverMember, IResultCallback callback) {
        // Sent as a share request; only a code and message come back through IResultCallback.
        protoEngine.requestShare(approval, operatorId, operatorMember,
                receiverMember,  new ResultCallback(this,callback));
    }

    @Override
    public void processWithResult(IApproval<?> approval, IResultCallback callback) {
        // Sent as a hasten request.
        protoEngine.requestHasten(approval, new ResultForwardCallback(this,callback));
    }

    @Override
    public int startDownload(ApprovalDownloadParams downloadParams, DingdongAttachment.DownloadCallback callback) {
        // Manager 8 is cast to the attachment task manager; the int from enqueueDownload is handed
        // back as the task id that cancelDownload later passes to the same manager.
        DingdongAttachmentTaskManager taskEngine = (DingdongAttachmentTaskManager) appInterface
                .getManager(8);
        return taskEngine.enqueueDownload(downloadParams,
                new ApprovalDownloadCallback(this,downloadParams,callback));
    }

    @Override
    public void cancelDownload(int taskId, IAccessoryDetail accessoryDetail) {
        DingdongAttachmentTaskManager taskEngine = (DingdongAttachmentTaskManager) appInterface
                .getManager(8);
        // Status 3 is set only when the manager confirms the cancel; on failure the status is left
        // as it was and a level 2 log line records the task id.
        if (taskEngine.cancelDownload(taskId)) {
            accessoryDetail.setStatus(3);
        } else {
            ApprovalUtil.log(logTag, 2, "cancelDownload faild taskId[" + taskId + "]");
        }
    }

    @Override
    public void clearUpdateCallbacks() {
        // Clears every registered callback, including ones added by other holders of the shared
        // engine.
        updateCallbacks.clear();
    }
}
