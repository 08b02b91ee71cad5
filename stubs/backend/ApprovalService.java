// Part of the backend replacement: approvals (0x4d4). An approval is a Workflow written by its
// author, decided by its approvers in turn (the one in state 0 decides; those after it wait in
// state 4 and are reached one by one as each agrees) and watched by its observers and by those it
// was shared with. Service types: 1 list, 2 agree / reject or hand over, 3 add, 5 recall, 6 mark
// read, 7 decide all pending, 8 one by id, 10 share, 11 hasten.
// Whenever an approval is new or changed for someone (it reaches them, is decided for its author,
// hastened, recalled while they were to decide it, or shared by them: a new watcher), it is pushed
// to them (notify type 2 and the workflow id in _source_id_, as the client's approval observers
// read it).
// Workflow state_num: 2 pending, 3 agreed, 4 rejected, 5 recalled. Approver state: 0 deciding,
// 1 agreed, 2 rejected, 3 handed over, 4 not yet reached.
package backend;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.trunk.Qworkflow.Qworkflow.Approver;
import com.trunk.Qworkflow.Qworkflow.ApproverState;
import com.trunk.Qworkflow.Qworkflow.Observer;
import com.trunk.Qworkflow.Qworkflow.Workflow;
import com.trunk.Qworkflow.Qworkflow.WorkflowBrief;
import com.trunk.Qworkflow.Qworkflow.WorkflowStateWithApprover;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tencent.im.oidb.cmd0x4d4.oidb_0x4d4;

class ApprovalService implements Backend.Service {
    static final long APPROVAL_APP_ID = 1800000001L;
    static final int ERR_NOT_EXIST = 3;
    static final int ERR_HANDLED = 4;
    static final int ERR_STALE = 5;
    static final int ERR_NO_PERMISSION = 6;
    static final int ERR_APPROVER_LIMIT = 8;
    static final int ERR_WATCHER_LIMIT = 9;
    static final int ERR_HASTEN_LIMIT = 100;
    static final int ERR_HASTEN_TOO_OFTEN = 101;
    static final int MAX_OBSERVERS = 5;
    static final int MAX_APPROVERS = 20;
    static final int MAX_HASTEN_PER_DAY = 3;
    static final long HASTEN_INTERVAL_MS = 60000L;

    private static final class Item {
        String id;
        long author;
        Workflow workflow;
        final Set<Long> sharedTo = new HashSet<Long>();
        final Set<Long> readBy = new HashSet<Long>();
        /** Those whose approval notice counter counts this approval now. */
        final Set<Long> noticed = new HashSet<Long>();
        final Map<Long, Long> recvTime = new HashMap<Long, Long>();
        final List<Long> hastenTimes = new ArrayList<Long>();

        int state() {
            return workflow.msg_current_state.uint32_state_num.get();
        }

        int version() {
            return workflow.uint32_data_version.get();
        }

        long createTime() {
            return workflow.uint64_create_time.get();
        }

        List<Approver> approvers() {
            List<Approver> all = new ArrayList<Approver>();
            for (WorkflowStateWithApprover group : workflow.rpt_msg_workflow_state_with_approver.get()) {
                all.addAll(group.rpt_msg_approver_list.get());
            }
            return all;
        }

        /** The approver entry of uin that waits for a decision, or null. */
        Approver pending(long uin) {
            for (Approver approver : approvers()) {
                if (approver.uint64_uin.get() == uin && approver.msg_approver_state.uint32_state.get() == 0) {
                    return approver;
                }
            }
            return null;
        }

        boolean approvedBy(long uin, Set<Integer> states) {
            for (Approver approver : approvers()) {
                if (approver.uint64_uin.get() == uin && states.contains(approver.msg_approver_state.uint32_state.get())) {
                    return true;
                }
            }
            return false;
        }

        boolean watchedBy(long uin) {
            for (Observer observer : workflow.rpt_msg_observers.get()) {
                if (observer.uint64_uin.get() == uin) {
                    return true;
                }
            }
            return sharedTo.contains(uin);
        }

        boolean visibleTo(long uin) {
            if (author == uin || watchedBy(uin)) {
                return true;
            }
            for (Approver approver : approvers()) {
                if (approver.uint64_uin.get() == uin) {
                    return true;
                }
            }
            return false;
        }

        void changed() {
            workflow.uint32_data_version.set(version() + 1);
        }
    }

    /** Newest first by the time the viewer received them, the order of the client's own store. */
    private static final class NewestFirst implements Comparator<Item> {
        private final long uin;

        NewestFirst(long uin) {
            this.uin = uin;
        }

        @Override
        public int compare(Item a, Item b) {
            return Long.compare(recvTime(b, uin), recvTime(a, uin));
        }
    }

    static long recvTime(Item item, long uin) {
        Long recv = item.recvTime.get(uin);
        return recv == null ? item.createTime() : recv;
    }

    private final OfficeService office;
    private final Map<String, Item> items = new LinkedHashMap<String, Item>();
    private long seq;
    private long lastNow;

    ApprovalService(OfficeService office) {
        this.office = office;
    }

    /** The workflow as uin sees it: with uin's receive time and read state. */
    private Workflow view(Item item, long uin) {
        Workflow view = new Workflow();
        view.set(item.workflow);
        view.uint64_recv_time.set(recvTime(item, uin));
        view.msg_workflow_extend_state.uint32_read_state.set(item.readBy.contains(uin) ? 1 : 0);
        return view;
    }

    private oidb_0x4d4.GetWorkflowResult result(Item item, long uin) {
        oidb_0x4d4.GetWorkflowResult result = new oidb_0x4d4.GetWorkflowResult();
        result.uint32_result.set(item.readBy.contains(uin) ? 3 : 1);
        result.msg_workflow.set(view(item, uin));
        return result;
    }

    private void received(Item item, long uin, long now) {
        if (!item.recvTime.containsKey(uin)) {
            item.recvTime.put(uin, now);
        }
        markUnread(item, uin);
    }

    /** Something new for uin in item: unread, and counted once in uin's approval notices. */
    private void markUnread(Item item, long uin) {
        item.readBy.remove(uin);
        push(item, uin);
        if (item.noticed.add(uin)) {
            office.addNotice(uin, APPROVAL_APP_ID);
        }
    }

    private static void push(Item item, long uin) {
        Backend.push(uin, "_notify_type_", 2, "_source_id_", item.id);
    }

    private void markRead(Item item, long uin) {
        item.readBy.add(uin);
        if (item.noticed.remove(uin)) {
            office.takeNotice(uin, APPROVAL_APP_ID, 1);
        }
    }

    @Override
    public byte[] handle(long uin, int command, int serviceType, byte[] body) throws IOException, Backend.OidbException {
        oidb_0x4d4.ReqBody req = new oidb_0x4d4.ReqBody().mergeFrom(body);
        oidb_0x4d4.RspBody rsp = new oidb_0x4d4.RspBody();
        // times only grow, so no two approvals share a create or receive time the list pages by
        lastNow = Math.max(Backend.now(), lastNow + 1);
        long now = lastNow;
        switch (serviceType) {
            case 3: {
                Workflow workflow = req.msg_add_workflow_req.msg_workflow.get();
                if (workflow.rpt_msg_observers.size() > MAX_OBSERVERS) {
                    rsp.msg_add_workflow_rsp.uint32_result.set(ERR_WATCHER_LIMIT);
                    break;
                }
                Item item = new Item();
                item.id = "A" + (++seq) + "-" + now;
                item.author = uin;
                item.workflow = workflow;
                workflow.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(item.id));
                workflow.uint64_author_uin.set(uin);
                workflow.uint64_create_time.set(now);
                workflow.uint32_data_version.set(1);
                workflow.msg_current_state.uint32_state_num.set(2);
                item.recvTime.put(uin, now);
                item.readBy.add(uin);
                for (Approver approver : item.approvers()) {
                    approver.msg_approver_state.uint32_state.set(4);
                }
                reachNext(item, now);
                for (Observer observer : workflow.rpt_msg_observers.get()) {
                    received(item, observer.uint64_uin.get(), now);
                }
                items.put(item.id, item);
                rsp.msg_add_workflow_rsp.uint32_result.set(0);
                rsp.msg_add_workflow_rsp.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(item.id));
                rsp.msg_add_workflow_rsp.uint32_data_version.set(1);
                break;
            }
            case 1:
                rsp.msg_get_workflow_list_rsp.set(list(uin, req.msg_get_workflow_list_req));
                break;
            case 8: {
                Item item = items.get(req.msg_get_workflow_by_id_req.bytes_workflow_id.get().toStringUtf8());
                if (item == null || !item.visibleTo(uin)) {
                    rsp.msg_get_workflow_by_id_rsp.uint32_result.set(ERR_NOT_EXIST);
                } else {
                    rsp.msg_get_workflow_by_id_rsp.uint32_result.set(0);
                    rsp.msg_get_workflow_by_id_rsp.msg_workflow_result.set(result(item, uin));
                }
                break;
            }
            case 2:
                rsp.msg_update_workflow_rsp.set(update(uin, req.msg_update_workflows_req, now));
                break;
            case 5: {
                Item item = items.get(req.msg_recall_workflow_req.bytes_workflow_id.get().toStringUtf8());
                int result = authorCheck(item, uin);
                if (result == 0) {
                    for (Approver approver : item.approvers()) {
                        if (approver.msg_approver_state.uint32_state.get() == 0) {
                            push(item, approver.uint64_uin.get());
                        }
                    }
                    item.workflow.msg_current_state.uint32_state_num.set(5);
                    item.changed();
                }
                rsp.msg_recall_workflow_rsp.uint32_result.set(result);
                break;
            }
            case 6: {
                rsp.msg_set_workflows_readed_rsp.uint32_result.set(0);
                for (WorkflowBrief brief : req.msg_set_workflows_readed_req.rpt_msg_workflow_list.get()) {
                    Item item = items.get(brief.bytes_workflow_id.get().toStringUtf8());
                    if (item == null || !item.visibleTo(uin)) {
                        rsp.msg_set_workflows_readed_rsp.rpt_msg_failure_list.add(brief);
                    } else {
                        markRead(item, uin);
                    }
                }
                break;
            }
            case 7: {
                long endTime = req.msg_set_all_workflow_processed_req.uint64_end_time.get();
                int state = req.msg_set_all_workflow_processed_req.msg_approver_state.uint32_state.get();
                int failures = 0;
                for (Item item : items.values()) {
                    if (item.state() == 2 && item.pending(uin) != null) {
                        // one newer than the cut the client saw is left pending: a failure to retry
                        if (item.createTime() > endTime || decide(item, uin, state, null, now) != 0) {
                            failures++;
                        }
                    }
                }
                rsp.msg_set_all_workflow_processed_rsp.uint32_result.set(0);
                rsp.msg_set_all_workflow_processed_rsp.uint32_failure_count.set(failures);
                break;
            }
            case 10: {
                Item item = items.get(req.msg_share_workflow_req.bytes_workflow_id.get().toStringUtf8());
                int result = 0;
                if (item == null) {
                    result = ERR_NOT_EXIST;
                } else if (!item.visibleTo(uin)) {
                    result = ERR_NO_PERMISSION;
                } else {
                    long receiver = req.msg_share_workflow_req.msg_receiver.uint64_uin.get();
                    item.sharedTo.add(receiver);
                    received(item, receiver, now);
                    push(item, uin);
                }
                rsp.msg_share_workflow_rsp.uint32_result.set(result);
                break;
            }
            case 11: {
                Item item = items.get(req.msg_hasten_workflow_req.bytes_workflow_id.get().toStringUtf8());
                int result = authorCheck(item, uin);
                if (result == 0) {
                    int today = 0;
                    long last = 0;
                    for (Long time : item.hastenTimes) {
                        if (time / 86400000L == now / 86400000L) {
                            today++;
                        }
                        last = Math.max(last, time);
                    }
                    if (today >= MAX_HASTEN_PER_DAY) {
                        result = ERR_HASTEN_LIMIT;
                    } else if (now - last < HASTEN_INTERVAL_MS) {
                        result = ERR_HASTEN_TOO_OFTEN;
                    } else {
                        item.hastenTimes.add(now);
                        for (Approver approver : item.approvers()) {
                            if (approver.msg_approver_state.uint32_state.get() == 0) {
                                markUnread(item, approver.uint64_uin.get());
                            }
                        }
                    }
                }
                rsp.msg_hasten_workflow_rsp.uint32_result.set(result);
                break;
            }
            default:
                throw Backend.unknownServiceType(0x4d4, serviceType);
        }
        return rsp.toByteArray();
    }

    /** 0 when uin may act on item as its author, the item still pending; else the error code. */
    private static int authorCheck(Item item, long uin) {
        return item == null ? ERR_NOT_EXIST : item.author != uin ? ERR_NO_PERMISSION : item.state() != 2 ? ERR_HANDLED : 0;
    }

    /** uin decides item: state 1 agrees, 2 rejects. Returns 0 or an error code. */
    private int decide(Item item, long uin, int state, ByteStringMicro comment, long now) {
        Approver mine = item.pending(uin);
        if (item.state() != 2) {
            return ERR_HANDLED;
        }
        if (mine == null || (state != 1 && state != 2)) {
            return ERR_NO_PERMISSION;
        }
        mine.msg_approver_state.uint32_state.set(state);
        mine.msg_approver_state.uint64_approve_time.set(now);
        if (comment != null && comment.size() > 0) {
            mine.msg_approver_state.bytes_comment.set(comment);
        }
        if (state == 2) {
            item.workflow.msg_current_state.uint32_state_num.set(4);
        } else if (!reachNext(item, now)) {
            item.workflow.msg_current_state.uint32_state_num.set(3);
        }
        markRead(item, uin);
        item.changed();
        markUnread(item, item.author);
        return 0;
    }

    /** The first approver not yet reached decides now; false if none is left. */
    private boolean reachNext(Item item, long now) {
        for (Approver approver : item.approvers()) {
            if (approver.msg_approver_state.uint32_state.get() == 4) {
                approver.msg_approver_state.uint32_state.set(0);
                approver.uint64_recv_time.set(now);
                received(item, approver.uint64_uin.get(), now);
                return true;
            }
        }
        return false;
    }

    private oidb_0x4d4.UpdateWorkflowsRsp update(long uin, oidb_0x4d4.UpdateWorkflowsReq req, long now) {
        oidb_0x4d4.UpdateWorkflowsRsp rsp = new oidb_0x4d4.UpdateWorkflowsRsp();
        int type = req.enum_update_type.get();
        rsp.enum_update_type.set(type);
        int result = 0;
        if (type == 2) {
            for (oidb_0x4d4.UpdateApproverProcessState process : req.rpt_msg_process_workflows.get()) {
                Item item = items.get(process.bytes_workflow_id.get().toStringUtf8());
                int error = item == null ? ERR_NOT_EXIST
                        : process.uint32_data_version.get() != item.version() ? ERR_STALE
                        : decide(item, uin, process.msg_approver_state.uint32_state.get(),
                                process.msg_approver_state.bytes_comment.get(), now);
                if (error != 0) {
                    result = error;
                    failed(rsp, item, uin);
                }
            }
        } else if (type == 3) {
            oidb_0x4d4.UpdateHandOver handOver = req.msg_hand_over;
            Item item = items.get(handOver.bytes_workflow_id.get().toStringUtf8());
            Approver mine = item == null ? null : item.pending(uin);
            if (item == null) {
                result = ERR_NOT_EXIST;
            } else if (handOver.uint32_data_version.get() != item.version()) {
                result = ERR_STALE;
            } else if (item.state() != 2) {
                result = ERR_HANDLED;
            } else if (mine == null) {
                result = ERR_NO_PERMISSION;
            } else if (item.approvers().size() >= MAX_APPROVERS) {
                result = ERR_APPROVER_LIMIT;
            } else {
                // the current approver passes the decision on (handed over), and the new one
                // decides in its place, before those not yet reached
                mine.msg_approver_state.uint32_state.set(3);
                mine.msg_approver_state.uint64_approve_time.set(now);
                markRead(item, uin);
                Approver next = new Approver();
                next.set(handOver.msg_approver.get());
                next.msg_approver_state.uint32_state.set(0);
                next.uint64_recv_time.set(now);
                for (WorkflowStateWithApprover group : item.workflow.rpt_msg_workflow_state_with_approver.get()) {
                    int at = group.rpt_msg_approver_list.get().indexOf(mine);
                    if (at >= 0) {
                        group.rpt_msg_approver_list.get().add(at + 1, next);
                    }
                }
                item.changed();
                received(item, next.uint64_uin.get(), now);
            }
            if (result != 0) {
                failed(rsp, item, uin);
            }
        } else {
            result = ERR_NO_PERMISSION;
        }
        rsp.uint32_result.set(result);
        return rsp;
    }

    /** An update of item that failed comes back as uin sees it (none when item is unknown). */
    private void failed(oidb_0x4d4.UpdateWorkflowsRsp rsp, Item item, long uin) {
        if (item != null) {
            oidb_0x4d4.UpdateFailure failure = new oidb_0x4d4.UpdateFailure();
            failure.msg_workflow.set(view(item, uin));
            rsp.rpt_msg_udpate_failure_list.add(failure);
        }
    }

    /**
     * A page of uin's approvals, newest first, older than the cursor (-1: from the newest), chosen
     * by the filter: by author (my own), by my pending state (to decide), by my decided states
     * (decided), or else as observer or share receiver (watched). Briefs the client holds are
     * answered only when changed; those no longer in this list (gone, or out of the filter, as a
     * decided one out of 'to decide') come back with result 2.
     */
    private oidb_0x4d4.GetWorkflowListRsp list(long uin, oidb_0x4d4.GetWorkflowListReq req) {
        oidb_0x4d4.WorkflowFilter filter = req.msg_filter;
        Set<Integer> states = new HashSet<Integer>();
        for (ApproverState state : filter.rpt_msg_my_state.get()) {
            states.add(state.uint32_state.get());
        }
        long cursor = req.uint64_end_time.get();
        List<Item> all = new ArrayList<Item>();
        Set<Item> inList = new HashSet<Item>();
        for (Item item : items.values()) {
            boolean chosen;
            if (filter.uint64_author_uin.has()) {
                chosen = item.author == uin;
            } else if (states.contains(0)) {
                chosen = item.state() == 2 && item.pending(uin) != null;
            } else if (!states.isEmpty()) {
                chosen = item.approvedBy(uin, states);
            } else {
                chosen = item.watchedBy(uin);
            }
            if (chosen) {
                inList.add(item);
            }
            if (chosen && (cursor == -1L || recvTime(item, uin) < cursor)) {
                all.add(item);
            }
        }
        Collections.sort(all, new NewestFirst(uin));
        int amount = Math.min(req.uint32_amount.get(), all.size());
        Map<String, WorkflowBrief> briefs = new HashMap<String, WorkflowBrief>();
        for (WorkflowBrief brief : req.rpt_msg_workflow_list.get()) {
            briefs.put(brief.bytes_workflow_id.get().toStringUtf8(), brief);
        }
        oidb_0x4d4.GetWorkflowListRsp rsp = new oidb_0x4d4.GetWorkflowListRsp();
        rsp.uint32_result.set(0);
        rsp.uint64_end_time.set(cursor);
        rsp.uint64_start_time.set(amount > 0 && amount < all.size() ? recvTime(all.get(amount - 1), uin) : 0L);
        for (int i = 0; i < amount; i++) {
            Item item = all.get(i);
            WorkflowBrief brief = briefs.remove(item.id);
            if (brief != null && brief.uint32_data_version.get() == item.version()
                    && (brief.msg_extend_state.uint32_read_state.get() == 1) == item.readBy.contains(uin)) {
                continue;
            }
            rsp.rpt_msg_result_list.add(result(item, uin));
        }
        for (String id : briefs.keySet()) {
            Item item = items.get(id);
            if (item == null || !inList.contains(item)) {
                oidb_0x4d4.GetWorkflowResult gone = new oidb_0x4d4.GetWorkflowResult();
                gone.uint32_result.set(2);
                gone.msg_workflow.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(id));
                rsp.rpt_msg_result_list.add(gone);
            }
        }
        return rsp;
    }
}
