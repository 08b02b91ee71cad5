/*
 * Keeps the in-memory approval cache: every approval is indexed by its local session id and, when
 * it has one, by its server id. classifyApproval also files each approval into one of four lists
 * according to how the current account relates to it. Creation, saving, merging and deletion
 * update these maps and lists first. Persistence and cache-miss lookups go to
 * ApprovalDataProxyManager, which posts the database work to another thread and answers through
 * callback wrappers. The proxy manager is fetched lazily from the app interface by each method
 * that needs it, and the lists are re-sorted with the time comparator after every classification.
 */
package com.sydatra.business.approval.core.datacenter;

import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.Common;
import com.sydatra.business.approval.core.datacenter.datamodel.Expense;
import com.sydatra.business.approval.core.datacenter.datamodel.Holiday;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpense;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.trunk.Qworkflow.Qworkflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.ApprovalByIdCacheCallback;
import unnamed.ApprovalCacheCallback;
import unnamed.ApprovalListCacheCallback;
import unnamed.ApprovalTimeComparator;
import unnamed.ExtApproverReadCallback;
import unnamed.ExternDataReadCallback;

public class ApprovalDataCenter {
    final String logTag = "ApprovalDataCenter" + ApprovalDefine.TAG;


    //审批缓存：分别按本地id和服务端id索引

    public HashMap<Long, IApproval<?>> approvalsById = new HashMap<>();
    /**
     * saveApproval adds an entry here only when the server id is non-empty, while mergeApprovals
     * indexes every server entry it receives.
     */
    public HashMap<String, IApproval<?>> approvalsByServerId = new HashMap<String, IApproval<?>>();

    //按列表类型分类的审批
    List<IApproval<?>> myProcessList = null;
    /**
     * Each list holds approvals whose nSelfType matches it: myProcessList 0, myInitList 1,
     * processedList 2, myWatchList 3. Type 4 puts an approval in both processedList and
     * myWatchList.
     */
    List<IApproval<?>> myInitList = null;
    List<IApproval<?>> processedList = null;
    List<IApproval<?>> myWatchList = null;
    /**
     * Null until first needed; every method that queries or persists fetches it from the app
     * interface on demand.
     */
    ApprovalDataProxyManager proxyManager;

    /**
     * Orders all four lists and the merge result; it is built with a reference back to this data
     * center.
     */
    Comparator<IApproval<?>> comparator;
    DingdongAppInterface appInterface;

    /**
     * All four lists are created here because classifyApproval and deleteApproval call add and
     * remove on them without null checks.
     */
    public ApprovalDataCenter(DingdongAppInterface app) {
        appInterface = app;
        comparator = new ApprovalTimeComparator(this);
        myProcessList = new ArrayList<>();
        myInitList = new ArrayList<>();
        processedList = new ArrayList<>();
        myWatchList = new ArrayList<>();
    }


    /**
     * Gives a freshly built approval a new session id, clears hasAttach, indexes it by session id
     * only and files it into a list. No database write happens here; saveApproval does that.
     */
    private Approval<?> storeNewApproval(Approval<?> approval) {
        approval.entity.nSessionId = generateSessionId();
        approval.entity.hasAttach = false;
        approvalsById.put(approval.entity.nSessionId, approval);
        classifyApproval(approval);
        return approval;
    }

    //高32位为秒级时间戳，低位为随机数
    public Long generateSessionId() {
        // Seconds since the epoch, truncated to int before the shift, fill the upper 32 bits. For
        // example, 5 seconds gives 5 << 32 = 21474836480, and the value from Math.abs(nextInt())
        // is then ORed into the lower bits.
        long tMillsec = System.currentTimeMillis() / 1000;
        Random r = new Random();
        long ret = (long) (int) tMillsec << 32 | Math.abs(r.nextInt());
        return ret;
    }

    public Approval<IHoliday> createHolidayApproval() {
        Approval<IHoliday> approval = new Approval<>();
        // nExtType 1 goes with Holiday content; the expense and common factories below pair 3 with
        // Expense and 2 with Common before calling storeNewApproval.
        approval.entity.nExtType = 1;
        approval.content = new Holiday();
        return (Approval<IHoliday>) storeNewApproval(approval);
    }

    public Approval<IExpense> createExpenseApproval() {
        Approval<IExpense> approval = new Approval<>();
        approval.entity.nExtType = 3;
        approval.content = new Expense();
        return (Approval<IExpense>) storeNewApproval(approval);
    }

    public Approval<ICommon> createCommonApproval() {
        Approval<ICommon> approval = new Approval<>();
        approval.entity.nExtType = 2;
        approval.content = new Common();
        return (Approval<ICommon>) storeNewApproval(approval);
    }

    /**
     * A refresh clears the chosen cached list and queries with a max time of -1, while a paged
     * load keeps the list and passes uStartSeq as the upper time bound. The list type numbers sent
     * to the query equal the nSelfType values classifyApproval uses for the same lists: MyProcess
     * 0, MyInit 1, Processed 2, MyWatch 3. Results arrive through an ApprovalListCacheCallback
     * that wraps cb.
     */
    public void loadApprovalList(boolean isRefresh, long uStartSeq, int wantCount, IApprovalEngine.e_ListType nType, ApprovalDBRunnalble.DBQueryApprovalListCallback cb) {
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        int listType = -1;
        long queryMaxTime = -1;
        if (!isRefresh) {
            queryMaxTime = uStartSeq;
        }
        switch (nType) {
            case e_MyInit: {
                listType = 1;
                if (isRefresh) {
                    if (myInitList == null)
                        myInitList = new ArrayList<>();
                    myInitList.clear();
                }
                List<IApproval<?>> list = myInitList;
            }
            break;
            case e_MyProcess: {
                listType = 0;
                if (isRefresh) {
                    if (myProcessList == null)
                        myProcessList = new ArrayList<>();
                    myProcessList.clear();
                }
                List<IApproval<?>> list = myProcessList;
            }
            break;
            case e_Processed: {
                listType = 2;
                if (isRefresh) {
                    if (processedList == null)
                        processedList = new ArrayList<>();
                    processedList.clear();
                }
                List<IApproval<?>> list = processedList;
            }
            break;
            case e_MyWatch: {
                listType = 3;
                if (isRefresh) {
                    if (myWatchList == null)
                        myWatchList = new ArrayList<>();
                    myWatchList.clear();
                }
                List<IApproval<?>> list = myWatchList;
            }
            break;
        }
        // If nType matches no case, listType stays -1 and is still sent to the query.
        proxyManager.queryApprovalList(listType, queryMaxTime, wantCount, new ApprovalListCacheCallback(this, cb));
    }

    /**
     * A cache hit calls the callback at once and returns the approval. A miss with a callback
     * starts an asynchronous query by server id and returns null. A miss without a callback
     * returns null and starts no query.
     */
    public IApproval<?> getApprovalByServerId(String serverId, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback) {
        if (approvalsByServerId.containsKey(serverId)) {
            IApproval<?> approval = approvalsByServerId.get(serverId);
            if (callback != null)
                callback.onApprovalInfoChanged(approval);
            return approval;
        } else if (callback != null) {
            if (proxyManager == null)
                proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
            proxyManager.queryApprovalByServerId(serverId, new ApprovalCacheCallback(this, callback));
        }
        return null;
    }

    /**
     * Works like the server-id lookup but is keyed by session id. Here the callback is called on a
     * hit without a null check, so callers must pass one.
     */
    public IApproval<?> getApprovalById(long approvalId, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback) {
        if (approvalsById.containsKey(approvalId)) {
            IApproval<?> approval = approvalsById.get(approvalId);
            callback.onApprovalInfoChanged(approval);
            return approval;
        } else {
            if (proxyManager == null)
                proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
            proxyManager.queryApprovalById(approvalId, new ApprovalByIdCacheCallback(this, callback, approvalId));
        }
        return null;
    }

    /**
     * Builds the extern and approver byte blobs first, then indexes the approval by session id
     * (and by server id only when it has one) and reclassifies it. Last, it queues the database
     * write with those blobs.
     */
    public void saveApproval(IApproval<?> approval) {
        Approval<?> approvalSrc = (Approval<?>) approval;
        byte[] externData = approvalSrc.buildExternData();
        byte[] approverData = approvalSrc.buildApproverData();
        approvalsById.put(approval.getSessionId(), approval);
        // An approval with an empty server id is not indexed by it.
        if (!TextUtils.isEmpty(approvalSrc.getServerId())) {
            approvalsByServerId.put(new String(approvalSrc.getServerId()), approvalSrc);
        }
        classifyApproval(approvalSrc);
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        proxyManager.saveApproval(approvalSrc, externData, approverData);
    }

    //根据当前账号与审批的关系确定nSelfType，并放入对应的列表
    public void classifyApproval(Approval<?> approval) {
        // The current account is parsed as a number, so a non-numeric account throws
        // NumberFormatException here.
        long myUin = Long.parseLong(appInterface.getCurrentAccount());
        // Records the type before and after classification for the log line at the end.
        StringBuilder sb = new StringBuilder();
        sb.append(" type ").append(approval.entity.nSelfType);
        // Being the creator takes precedence over any approver or cc entry.
        if (myUin == approval.entity.uCreator) {
            approval.entity.nSelfType = 1;
        } else {
            // Only an approver entry for the current account sets the type here: status 1, 2 or 3
            // gives 2, status 0 gives 0, and any other status leaves nSelfType unchanged. A match
            // of any status still sets hasProcessed.
            List<IMember> list = approval.getApprovers(null);
            boolean hasProcessed = false;
            if (list != null) {
                Iterator<IMember> iter = list.iterator();
                while (iter.hasNext()) {
                    IMember member = iter.next();
                    if (Long.parseLong(member.getUin()) == myUin) {
                        if (member.getStatus() == 1L
                                || member.getStatus() == 2L
                                || member.getStatus() == 3L) {
                            approval.entity.nSelfType = 2;
                        } else if (member.getStatus() == 0L) {
                            approval.entity.nSelfType = 0;
                        }
                        hasProcessed = true;
                    }
                }
            }
            // A cc entry overrides the approver result. If the user was also an approver, the type
            // becomes 4 when the approval's own status is 3 and 0 otherwise; for example, an
            // approver with status 2 who is also cc on an approval with status 1 ends up as 0. A
            // cc-only user gets 3.
            list = approval.getCcMembers(null);
            if (list != null) {
                Iterator<IMember> iter = list.iterator();
                while (iter.hasNext()) {
                    IMember member = iter.next();
                    if (Long.parseLong(member.getUin()) == myUin) {
                        if (hasProcessed) {
                            if (approval.getStatus() == 3) {
                                approval.entity.nSelfType = 4;
                            } else {
                                approval.entity.nSelfType = 0;
                            }

                        } else {
                            approval.entity.nSelfType = 3;
                        }


                    }
                }
            }
        }
        sb.append(" -> ").append(approval.entity.nSelfType);

        // If the user matched nothing above, the earlier nSelfType is kept. The approval is then
        // moved so it sits only in the list or lists for its type; the contains checks stop
        // duplicates, and a type outside 0 to 4 leaves every list as it was.
        switch (approval.entity.nSelfType) {
            case 0:
                myInitList.remove(approval);
                processedList.remove(approval);
                myWatchList.remove(approval);
                if (!myProcessList.contains(approval))
                    myProcessList.add(approval);
                break;
            case 1:
                myProcessList.remove(approval);
                processedList.remove(approval);
                myWatchList.remove(approval);
                if (!myInitList.contains(approval))
                    myInitList.add(approval);
                break;
            case 2:
                myProcessList.remove(approval);
                myInitList.remove(approval);
                myWatchList.remove(approval);
                if (!processedList.contains(approval))
                    processedList.add(approval);
                break;
            case 3:
                myProcessList.remove(approval);
                myInitList.remove(approval);
                processedList.remove(approval);
                if (!myWatchList.contains(approval))
                    myWatchList.add(approval);
                break;
            case 4:
                myProcessList.remove(approval);
                myInitList.remove(approval);
                if (!processedList.contains(approval))
                    processedList.add(approval);
                if (!myWatchList.contains(approval))
                    myWatchList.add(approval);
                break;
        }
        // All four lists are re-sorted, not just the one that changed.
        sortLists();
        ApprovalUtil.log(logTag, 1, "Processed Approval[" + approval.getSessionId() + "]," + "srvId[" + approval.getServerId() + "]" + "selfType[" + sb.toString() + "]");
    }


    //合并本地列表与服务端数据：先删除，再更新服务端返回的审批，最后补上本地的（总数到10条为止）
    public List<Approval<?>> mergeApprovals(List<IApproval<?>> localList, List<Approval<?>> serverList, List<String> deleteList) {
        // localList is changed in place: deleted entries and server entries already cached are
        // removed from it, so whatever remains is added to the result only once.
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        List<Approval<?>> ret = new ArrayList<>();
        //先处理要删除的
        if (deleteList != null) {
            // Each server id removes at most the first local entry that matches it ignoring case.
            // deleteApproval also drops that entry from the maps, the lists and the database.
            Iterator<String> iter = deleteList.iterator();
            while (iter.hasNext()) {
                String serverId = iter.next();
                Iterator<IApproval<?>> oldIter = localList.iterator();
                while (oldIter.hasNext()) {
                    IApproval<?> oldApp = oldIter.next();
                    if (serverId.equalsIgnoreCase(oldApp.getServerId())) {
                        oldIter.remove();
                        deleteApproval((Approval<?>) oldApp);
                        break;
                    }

                }
            }
        }
        Approval<?> newApp = null;
        IApproval<?> oldApp = null;
        if (serverList != null) {
            Iterator<Approval<?>> iter = serverList.iterator();
            while (iter.hasNext()) {
                newApp = iter.next();
                String serverId = new String(newApp.getServerId());
                // A cached approval is updated in place through copyFrom and kept as the result
                // object, so references held elsewhere see the new data. It is also taken out of
                // localList so the tail loop does not add it again.
                if (approvalsByServerId.containsKey(serverId)) {
                    oldApp = approvalsByServerId.get(new String(newApp.getServerId()));
                    ((Approval<?>) oldApp).copyFrom(newApp);
                    localList.remove(oldApp);
                    newApp = (Approval<?>) oldApp;
                }
                // Every server entry, new or merged, is reindexed, reclassified and queued for a
                // database write.
                approvalsByServerId.put(serverId, newApp);
                approvalsById.put(newApp.getSessionId(), newApp);
                classifyApproval(newApp);
                proxyManager.saveApproval(newApp, newApp.buildExternData(), newApp.buildApproverData());
                ret.add(newApp);
            }
        }
        // The size check runs after each add, so the tail stops at ten entries in total. If the
        // server entries alone already reach ten, one local entry is still appended when any
        // remain.
        Iterator<IApproval<?>> iter = localList.iterator();
        while (iter.hasNext()) {
            ret.add((Approval<?>) iter.next());
            if (ret.size() >= 10)
                break;
        }
        // Server and local entries are sorted together with the same comparator the lists use.
        Collections.sort(ret, comparator);
        return ret;
    }

    private void sortLists() {
        Collections.sort(myInitList, comparator);
        Collections.sort(myWatchList, comparator);
        Collections.sort(myProcessList, comparator);
        Collections.sort(processedList, comparator);
    }

    /**
     * The overload is chosen by the argument's static type. An IApproval reference reaches this
     * one with ExtApproverReadCallback, and an Approval reference reaches the next one with
     * ExternDataReadCallback; both query with forReaded set to true.
     */
    public void loadExtApprover(IApproval<?> approval, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback) {
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        proxyManager.queryExtApprover((Approval<?>) approval, true, new ExtApproverReadCallback(this, approval, callback));
    }

    public void loadExtApprover(Approval<?> approval, ApprovalDBRunnalble.DBApprovalInfoChangCallback callback) {
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        proxyManager.queryExtApprover(approval, true, new ExternDataReadCallback(this, approval, callback));
    }

    /**
     * Removes the approval from all four lists and both maps before queuing the database delete.
     * The map entry is removed by entity.strServerId, while the database delete uses
     * getServerId().
     */
    public void deleteApproval(Approval<?> approval) {
        ApprovalUtil.log(logTag, 1, "Id[" + approval.getSessionId() + "]deleteApp");
        myInitList.remove(approval);
        myWatchList.remove(approval);
        processedList.remove(approval);
        myProcessList.remove(approval);
        approvalsById.remove(approval.getSessionId());
        approvalsByServerId.remove(approval.entity.strServerId);
        if (proxyManager == null)
            proxyManager = (ApprovalDataProxyManager) appInterface.getManager(13);
        proxyManager.deleteApprovalByServerId(approval.getServerId());
    }

    public void updateByWorkflowBrief(Qworkflow.WorkflowBrief cmd01) {
        ApprovalUtil.log(logTag, 1, "updateByWorkBrief");
        // The workflow id bytes are decoded as UTF-8 so they can be compared with cached server
        // ids.
        String serverId = cmd01.bytes_workflow_id.get().toStringUtf8();
        boolean bFind = false;
        // Scans every cached approval by its session-id key for the first one whose strServerId
        // equals the workflow id, comparing case-sensitively, and updates only its read flag: a
        // read state of 1 means read, any other value unread. approvalsByServerId is not used for
        // this lookup.
        for (Long createTime : approvalsById.keySet()) {
            Approval<?> approval = (Approval<?>) approvalsById.get(createTime);
            if (approval.entity.strServerId.equals(serverId)) {
                bFind = true;
                approval.entity.bReaded = cmd01.msg_extend_state.uint32_read_state.get() == 1 ? true : false;
                ApprovalUtil.log(logTag, 1, "Id[" + approval.getSessionId() + "]updateByWorkBrief find,process");
                break;
            }
        }
        if (!bFind)
            ApprovalUtil.log(logTag, 1, "not find???Why?!");
    }

    /**
     * Returns the cache's own list, not a copy, so any change the caller makes also changes the
     * cache. It stays null only for a list type the switch does not handle.
     */
    public List<IApproval<?>> getApprovalList(IApprovalEngine.e_ListType listType) {
        List<IApproval<?>> list = null;
        switch (listType) {
            case e_MyInit:
                list = myInitList;
                break;
            case e_MyProcess:
                list = myProcessList;
                break;
            case e_Processed:
                list = processedList;
                break;
            case e_MyWatch:
                list = myWatchList;
                break;
        }
        return list;
    }
}
