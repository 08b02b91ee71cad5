/*
 * Declares the operations of the approval engine and the callback interfaces through which their
 * results return. Apart from the create methods and startDownload, every operation returns void
 * and reports only through a callback. ApprovalEngine implements it, sending lookups and list
 * loads to a data center and workflow actions to a protocol engine.
 */
package com.sydatra.business.approval.core;

import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalDownloadParams;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpense;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;

import java.util.List;

/**
 * 审批引擎，提供所有和审批相关的功能
 */
public interface IApprovalEngine {

    /**
     * 列表查询类型
     */
    public enum e_ListType {
        /**
         * Selects which list loadApprovalList queries; the engine passes it unchanged to the data
         * center.
         */
        e_MyInit, e_MyProcess, e_Processed, e_MyWatch
    }


    /**
     * 添加监听事件
     */
    public void addUpdateCallback(IUpdateCallback callback);

    /**
     * 删除监听事件
     */
    public void removeUpdateCallback(IUpdateCallback callback);

    /**
     * Removes every update callback at once, not only the caller's.
     */
    public void clearUpdateCallbacks();

    /**
     * 查询审批流程对象
     */
    public void operateOnApproval(String approvalId, IOperatorCallback callback);

    /**
     * 根据id查询审批流程对象
     */
    public void operateOnApprovalId(long approvalId, IOperatorCallback callback);

    /**
     * Returned approvals already carry the current account as creator in ApprovalEngine.
     */
    public IApproval<IHoliday> createHolidayApproval();

    public IApproval<ICommon> createCommonApproval();

    public IApproval<IExpense> createExpenseApproval();

    /**
     * 查询审批流程列表
     */
    public void loadApprovalList(boolean bRefresh, long sequenceNumber,
                                 int count, e_ListType type, IApprovalListCallback callback);

    /**
     * 提交一个审批流程
     */
    public void processApproval(IApproval<?> approval, IOperatorCallback callback);

    /**
     * In ApprovalEngine this and commentApproval send the same workflow request, with operation
     * codes 0 and 1.
     */
    public void revokeApproval(IApproval<?> approval, IOperatorCallback callback);

    /**
     * @param operatorId      审批处理类型
     * @param operatorMember  转交的处理人帐号
     * @param receiverMember 转交的处理人
     */
    public void operateWithStep(IApproval<?> approval, int operatorId,
                                long operatorMember, long receiverMember, IOperatorCallback callback);

    /**
     * 对审批添加评论
     */
    public void commentApproval(IApproval<?> approval, String comment, IOperatorCallback callback);

    /**
     * 撤回某个提交的审批请求
     */
    public void withdrawApproval(IApproval<?> approval, IOperatorCallback callback);

    /**
     * The engine only stores these in its list; its adapters and observers receive the engine and,
     * with it, the list.
     */
    public interface IUpdateCallback {
        /**
         * 新建了一个审批流程
         *
         * @param approvalId 审批流程id
         */
        public void onApprovalCreated(String approvalId);

        public void onApprovalChanged(String approval);

        public void onApprovalRemoved(String approvalId);

        public void onApprovalUpdated(IApproval<?> approval);

    }

    /**
     * The lookup methods pass implementations of this to their adapters through a weak reference,
     * so callers must keep them reachable until the reply.
     */
    public interface IOperatorCallback {
        /**
         * 查询单个审批流程的回调
         */
        public void onOperated(int resultCode, String msg, IApproval<?> approval);
    }

    /**
     * Delivered through the adapter that loadApprovalList builds from its refresh flag, sequence
     * number, page count and list type.
     */
    public interface IApprovalListCallback {
        /**
         * 查询一批审批流程的回调
         *
         * @param bAppending       是否追加
         */
        public void onListLoaded(int resultCode, String msg, boolean bAppending, long srquenceNumber,
                                 List<IApproval<?>> approvals);
    }

    public interface IResultCallback {
        public void onResult(int resultCode, String msg);
    }


    public interface IGetMemberList {
        public void onMembersLoaded(List<IMember> list);
    }

    /**
     * 批量操作审批
     * @param approvals 需要批量操作的审批
     * @param callback 回调
     */
    public void batchOperate(List<IApproval<?>> approvals, IResultCallback callback);

    /**
     * listenAccept replies through IAcceptCallback with an extra int, while listenResult uses the
     * plain IResultCallback.
     */
    public void listenAccept(IAcceptCallback callback);

    public void listenResult(IResultCallback callback);

    public void operateWithResult(IApproval<?> approval, int operatorId,
                                  long operatorMember, long receiverMember, IResultCallback callback);

    public void processWithResult(IApproval<?> approval, IResultCallback callback);

    public interface IAcceptCallback {
        public void onAccept(int resultCode, String msg, int acceptArray);
    }

    /**
     * The returned int is the task id that cancelDownload takes.
     */
    public int startDownload(ApprovalDownloadParams downloadParams, DingdongAttachment.DownloadCallback callback);

    /**
     * accessoryDetail gets status 3 only if the cancel succeeds.
     */
    public void cancelDownload(int taskId, IAccessoryDetail accessoryDetail);
}
