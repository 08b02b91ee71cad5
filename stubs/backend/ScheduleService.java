// Part of the backend replacement: schedules (0x592). A schedule is a Workflow whose author is the
// requester of the add and whose observers are its participants. Service types: 1 add, 2 once
// schedules page by start time (direction 1 later, 2 earlier), 3 one by id, 4 repeating schedules
// by modification time, 5 update (author only), 6 delete from the requester's own list, 7 recall
// (author: cancelled for everyone; participant: as 6), 10 all read (the unread count drops to 0),
// 11 take the unread count down, 12 share with one person or with every member of a discussion
// (its members as the host's contact data, HostDirectory, knows them).
package backend;

import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.trunk.Qworkflow.Qworkflow.Observer;
import com.trunk.Qworkflow.Qworkflow.Workflow;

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

import tencent.im.oidb.cmd0x592.oidb_0x592;

class ScheduleService implements Backend.Service {
    static final long SCHEDULE_APP_ID = 1800000002L;
    /** A schedule cancelled, left or never there; not 43, 45 or 49, which the detail reads as a load error. */
    static final int RESULT_GONE = 44;
    static final int RESULT_NOT_AUTHOR = 50;
    /** Per-item result: a schedule the viewer still has, or one cancelled or left. */
    static final int ITEM_OK = 1;
    static final int ITEM_GONE = 2;

    private static final class Schedule {
        String id;
        long author;
        Workflow workflow;
        boolean cancelled;
        long modTime;
        final Set<Long> leftBy = new HashSet<Long>();

        boolean concerns(long uin) {
            if (author == uin) {
                return true;
            }
            for (Observer observer : workflow.rpt_msg_observers.get()) {
                if (observer.uint64_uin.get() == uin) {
                    return true;
                }
            }
            return false;
        }

        boolean visibleTo(long uin) {
            return !cancelled && !leftBy.contains(uin) && concerns(uin);
        }

        long startTime() {
            return workflow.msg_remind_timer.uint64_start_time.get();
        }

        boolean repeating() {
            return workflow.uint32_sub_type.get() == 0;
        }
    }

    private static final class ByStart implements Comparator<Schedule> {
        private final int sign;

        ByStart(int sign) {
            this.sign = sign;
        }

        @Override
        public int compare(Schedule a, Schedule b) {
            return sign * Long.compare(a.startTime(), b.startTime());
        }
    }

    private static final class ByModTime implements Comparator<Schedule> {
        @Override
        public int compare(Schedule a, Schedule b) {
            return Long.compare(a.modTime, b.modTime);
        }
    }

    private final OfficeService office;
    private final Map<String, Schedule> schedules = new LinkedHashMap<String, Schedule>();
    private final Map<Long, Integer> unread = new HashMap<Long, Integer>();
    private long seq;
    private long lastModTime;

    ScheduleService(OfficeService office) {
        this.office = office;
    }

    /** Modification times only grow, so the repeated list's cursor never skips a change. */
    private long modTime() {
        lastModTime = Math.max(Backend.now(), lastModTime + 1);
        return lastModTime;
    }

    private oidb_0x592.GetScheduleResult result(Schedule schedule, long uin) {
        oidb_0x592.GetScheduleResult result = new oidb_0x592.GetScheduleResult();
        result.uint32_result.set(schedule.visibleTo(uin) ? ITEM_OK : ITEM_GONE);
        result.msg_schedule.set(schedule.workflow);
        return result;
    }

    private void notifyParticipants(Schedule schedule) {
        for (Observer observer : schedule.workflow.rpt_msg_observers.get()) {
            notifyOne(schedule, observer.uint64_uin.get());
        }
    }

    private void notifyOne(Schedule schedule, long uin) {
        if (uin != schedule.author) {
            Integer count = unread.get(uin);
            unread.put(uin, count == null ? 1 : count + 1);
            office.addNotice(uin, SCHEDULE_APP_ID);
        }
    }

    /** Adds observer to the schedule unless its person is already concerned; true if added. */
    private boolean addObserver(Schedule schedule, Observer observer) {
        long uin = observer.uint64_uin.get();
        if (uin == 0 || schedule.concerns(uin)) {
            return false;
        }
        schedule.workflow.rpt_msg_observers.add(observer);
        notifyOne(schedule, uin);
        return true;
    }

    private void takeUnread(long uin, int count) {
        Integer have = unread.get(uin);
        int taken = Math.min(count, have == null ? 0 : have);
        unread.put(uin, (have == null ? 0 : have) - taken);
        office.takeNotice(uin, SCHEDULE_APP_ID, taken);
    }

    @Override
    public byte[] handle(long uin, int command, int serviceType, byte[] body) throws IOException, Backend.OidbException {
        oidb_0x592.ReqBody req = new oidb_0x592.ReqBody().mergeFrom(body);
        oidb_0x592.RspBody rsp = new oidb_0x592.RspBody();
        long now = Backend.now();
        switch (serviceType) {
            case 1: {
                Schedule schedule = new Schedule();
                schedule.id = "S" + (++seq) + "-" + now;
                schedule.author = uin;
                schedule.workflow = req.msg_add_schedule_req.msg_schedule.get();
                schedule.workflow.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(schedule.id));
                schedule.workflow.uint64_author_uin.set(uin);
                schedule.workflow.uint64_create_time.set(now);
                schedule.workflow.uint32_data_version.set(1);
                schedule.modTime = modTime();
                schedules.put(schedule.id, schedule);
                notifyParticipants(schedule);
                rsp.msg_add_schedule_rsp.uint32_result.set(0);
                rsp.msg_add_schedule_rsp.bytes_workflow_id.set(ByteStringMicro.copyFromUtf8(schedule.id));
                break;
            }
            case 5: {
                Workflow workflow = req.msg_update_schedule_content_req.msg_schedule.get();
                Schedule schedule = schedules.get(workflow.bytes_workflow_id.get().toStringUtf8());
                int result = 0;
                if (schedule == null || schedule.cancelled) {
                    result = RESULT_GONE;
                } else if (schedule.author != uin) {
                    result = RESULT_NOT_AUTHOR;
                } else {
                    workflow.uint64_author_uin.set(uin);
                    workflow.uint64_create_time.set(schedule.workflow.uint64_create_time.get());
                    workflow.uint32_data_version.set(schedule.workflow.uint32_data_version.get() + 1);
                    schedule.workflow = workflow;
                    schedule.modTime = modTime();
                    notifyParticipants(schedule);
                }
                rsp.msg_update_schedule_content_rsp.uint32_result.set(result);
                break;
            }
            case 6:
            case 7: {
                ByteStringMicro id = serviceType == 6 ? req.msg_delete_my_schedule_req.bytes_workflow_id.get()
                        : req.msg_recall_schedule_req.bytes_workflow_id.get();
                Schedule schedule = schedules.get(id.toStringUtf8());
                int result = 0;
                if (schedule == null || !schedule.concerns(uin)) {
                    result = RESULT_GONE;
                } else {
                    if (serviceType == 7 && schedule.author == uin) {
                        schedule.cancelled = true;
                    } else {
                        schedule.leftBy.add(uin);
                    }
                    schedule.modTime = modTime();
                }
                (serviceType == 6 ? rsp.msg_delete_my_schedule_rsp.uint32_result : rsp.msg_recall_schedule_rsp.uint32_result).set(result);
                break;
            }
            case 3: {
                Schedule schedule = schedules.get(req.msg_get_schedule_by_id_req.bytes_workflow_id.get().toStringUtf8());
                if (schedule == null || schedule.cancelled || !schedule.concerns(uin)) {
                    rsp.msg_get_schedule_by_id_rsp.uint32_result.set(RESULT_GONE);
                } else {
                    rsp.msg_get_schedule_by_id_rsp.uint32_result.set(0);
                    rsp.msg_get_schedule_by_id_rsp.msg_schedule_result.set(result(schedule, uin));
                }
                break;
            }
            case 2: {
                oidb_0x592.GetOnceScheduleListReq list = req.msg_get_once_schedule_list_req;
                int direction = list.uint32_get_direction.get();
                long cursor = list.uint64_start_time.get();
                List<Schedule> found = new ArrayList<Schedule>();
                for (Schedule schedule : schedules.values()) {
                    if (schedule.visibleTo(uin) && !schedule.repeating()
                            && (direction == 2 ? schedule.startTime() <= cursor : schedule.startTime() >= cursor)) {
                        found.add(schedule);
                    }
                }
                Collections.sort(found, new ByStart(direction == 2 ? -1 : 1));
                int amount = Math.min(list.uint32_amount.get(), found.size());
                // a page ends between two start times: the next page starts at the cursor itself,
                // so a cut through schedules of one start time would send them again (forever,
                // when a whole page shares it); cut before them, or after them if nothing is left
                if (amount > 0 && amount < found.size()) {
                    long cut = found.get(amount).startTime();
                    int shorter = amount;
                    while (shorter > 0 && found.get(shorter - 1).startTime() == cut) {
                        shorter--;
                    }
                    amount = shorter;
                    if (amount == 0) {
                        while (amount < found.size() && found.get(amount).startTime() == cut) {
                            amount++;
                        }
                    }
                }
                oidb_0x592.GetOnceScheduleListRsp out = rsp.msg_get_once_schedule_list_rsp;
                out.uint32_result.set(0);
                out.uint32_get_direction.set(direction);
                for (int i = 0; i < amount; i++) {
                    out.rpt_msg_result_list.add(result(found.get(i), uin));
                }
                // the next cursor is the first schedule not sent; -1 (later) or 0 (earlier) ends
                out.uint64_end_time.set(amount < found.size() ? found.get(amount).startTime() : (direction == 2 ? 0L : -1L));
                break;
            }
            case 4: {
                long since = req.msg_get_repeated_schedule_list_req.uint64_lastest_modtime.get();
                List<Schedule> found = new ArrayList<Schedule>();
                for (Schedule schedule : schedules.values()) {
                    if (schedule.repeating() && schedule.concerns(uin) && schedule.modTime > since) {
                        found.add(schedule);
                    }
                }
                Collections.sort(found, new ByModTime());
                int amount = Math.min(req.msg_get_repeated_schedule_list_req.uint32_amount.get(), found.size());
                oidb_0x592.GetRepeatedScheduleListRsp out = rsp.msg_get_repeated_schedule_list_rsp;
                out.uint32_result.set(0);
                for (int i = 0; i < amount; i++) {
                    out.rpt_msg_schedule_list.add(result(found.get(i), uin));
                }
                out.uint64_next_modtime.set(amount > 0 ? found.get(amount - 1).modTime : since);
                break;
            }
            case 12: {
                oidb_0x592.ShareScheduleReq share = req.msg_share_schedule_req;
                List<Observer> to = new ArrayList<Observer>();
                HostDirectory.Group discussion = HostDirectory.discussion(String.valueOf(share.uint64_discuss_uin.get()));
                if (share.msg_observer.has()) {
                    to.add(share.msg_observer);
                } else if (discussion != null) {
                    // every member of the discussion, marked as met there
                    for (String member : discussion.members.keySet()) {
                        Observer observer = new Observer();
                        observer.uint64_uin.set(Long.parseLong(member));
                        observer.msg_observer_source.enum_source_type.set(2);
                        observer.msg_observer_source.uint64_source_code.set(share.uint64_discuss_uin.get());
                        to.add(observer);
                    }
                }
                oidb_0x592.ShareScheduleRsp out = rsp.msg_share_schedule_rsp;
                out.uint32_result.set(0);
                for (ByteStringMicro id : share.rpt_bytes_schedule_id.get()) {
                    Schedule schedule = schedules.get(id.toStringUtf8());
                    if (schedule == null || !schedule.visibleTo(uin) || to.isEmpty()) {
                        oidb_0x592.ShareScheduleResult failed = new oidb_0x592.ShareScheduleResult();
                        failed.bytes_schedule_id.set(id);
                        out.rpt_msg_failed_list.add(failed);
                        continue;
                    }
                    boolean added = false;
                    for (Observer observer : to) {
                        Observer copy = new Observer();
                        copy.set(observer);
                        added |= addObserver(schedule, copy);
                    }
                    if (added) {
                        schedule.workflow.uint32_data_version.set(schedule.workflow.uint32_data_version.get() + 1);
                        schedule.modTime = modTime();
                    }
                }
                break;
            }
            case 10:
                takeUnread(uin, Integer.MAX_VALUE);
                rsp.msg_set_all_readed_time_rsp.uint32_result.set(0);
                break;
            case 11:
                takeUnread(uin, req.msg_modify_unread_cnt_req.uint32_notice_var.get());
                rsp.msg_modify_unread_cnt_rsp.uint32_result.set(0);
                break;
            default:
                throw Backend.unknownServiceType(0x592, serviceType);
        }
        return rsp.toByteArray();
    }
}
