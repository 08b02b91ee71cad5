/*
 * Drives the backend replacement through the same OIDB packet path the plug-in uses and checks two
 * rules. Paging over one-off schedules visits each one once and then ends. Approvers of a workflow
 * decide in turn, and a hand-over passes the turn to the new approver. Every request goes through
 * call, which wraps the body, WUP-encodes it and fails on a non-zero result.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.WupUtil;
import com.trunk.Qworkflow.Qworkflow.Approver;
import com.trunk.Qworkflow.Qworkflow.ApproverState;
import com.trunk.Qworkflow.Qworkflow.Workflow;
import com.trunk.Qworkflow.Qworkflow.WorkflowStateWithApprover;

import org.junit.After;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import tencent.im.oidb.cmd0x4d4.oidb_0x4d4;
import tencent.im.oidb.cmd0x592.oidb_0x592;
import tencent.im.oidb.oidb_sso;

/** Rules of the backend replacement the schedule and approval jobs rest on. */
public class BackendRulesTest {
    @After
    public void tearDown() {
        // Without this, schedules and workflows added by one test would remain in the shared
        // backend instance for the next.
        Backend.reset();
    }

    /**
     * The command name is the command number in lowercase hex, so 0x592 becomes OidbSvc.0x592, and
     * uin is sent as the account. A non-zero result fails before the body is unwrapped.
     */
    private static byte[] call(long uin, int command, int serviceType, byte[] body) throws Exception {
        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(command);
        pkg.uint32_service_type.set(serviceType);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
        byte[] answer = Backend.getInstance().handle(String.valueOf(uin), "OidbSvc.0x" + Integer.toHexString(command),
                WupUtil.encode(pkg.toByteArray())).getWupBuffer();
        oidb_sso.OIDBSSOPkg reply = new oidb_sso.OIDBSSOPkg().mergeFrom(WupUtil.decode(answer));
        assertEquals(0, reply.uint32_result.get());
        return reply.bytes_bodybuffer.get().toByteArray();
    }

    @Test
    public void oncePagesEndWhenMoreSchedulesShareAStartThanAPageHolds() throws Exception {
        // All three schedules get this same start time, so paging cannot separate them by start
        // time alone.
        long start = 2000000000000L;
        for (int i = 0; i < 3; i++) {
            oidb_0x592.ReqBody add = new oidb_0x592.ReqBody();
            add.msg_add_schedule_req.msg_schedule.uint32_sub_type.set(1);
            add.msg_add_schedule_req.msg_schedule.msg_remind_timer.uint64_start_time.set(start);
            call(1, 0x592, 1, add.toByteArray());
        }
        Set<String> seen = new HashSet<String>();
        long cursor = start;
        // The cap of four pages stops the loop if -1 never comes back; the asserts after it then
        // fail.
        for (int page = 0; page < 4 && cursor != -1L; page++) {
            oidb_0x592.ReqBody list = new oidb_0x592.ReqBody();
            list.msg_get_once_schedule_list_req.uint32_amount.set(2);
            list.msg_get_once_schedule_list_req.uint64_start_time.set(cursor);
            list.msg_get_once_schedule_list_req.uint32_get_direction.set(1);
            oidb_0x592.GetOnceScheduleListRsp rsp = new oidb_0x592.RspBody().mergeFrom(call(1, 0x592, 2, list.toByteArray()))
                    .msg_get_once_schedule_list_rsp;
            for (oidb_0x592.GetScheduleResult result : rsp.rpt_msg_result_list.get()) {
                // add returns false for an id already seen, so a schedule repeated on a later page
                // fails here.
                assertTrue(seen.add(result.msg_schedule.bytes_workflow_id.get().toStringUtf8()));
            }
            // A page's end time is the next request's start time, and -1 means there are no more
            // pages.
            cursor = rsp.uint64_end_time.get();
        }
        assertEquals(-1L, cursor);
        assertEquals(3, seen.size());
    }

    private static Workflow byId(long uin, ByteStringMicro id) throws Exception {
        oidb_0x4d4.ReqBody get = new oidb_0x4d4.ReqBody();
        get.msg_get_workflow_by_id_req.bytes_workflow_id.set(id);
        return new oidb_0x4d4.RspBody().mergeFrom(call(uin, 0x4d4, 8, get.toByteArray()))
                .msg_get_workflow_by_id_rsp.msg_workflow_result.msg_workflow;
    }

    private static int stateOf(Workflow workflow, long uin) {
        // Only the first approver group is searched; a uin not found there gives -1.
        for (Approver approver : workflow.rpt_msg_workflow_state_with_approver.get(0).rpt_msg_approver_list.get()) {
            if (approver.uint64_uin.get() == uin) {
                return approver.msg_approver_state.uint32_state.get();
            }
        }
        return -1;
    }

    @Test
    public void approversDecideInTurnAndAHandOverPassesTheTurnOn() throws Exception {
        oidb_0x4d4.ReqBody add = new oidb_0x4d4.ReqBody();
        add.msg_add_workflow_req.msg_workflow.uint32_sub_type.set(2);
        WorkflowStateWithApprover group = new WorkflowStateWithApprover();
        // Approvers 2 and 3, in that order, form the workflow's only group; account 1 creates it.
        for (long uin = 2; uin <= 3; uin++) {
            Approver approver = new Approver();
            approver.uint64_uin.set(uin);
            group.rpt_msg_approver_list.add(approver);
        }
        add.msg_add_workflow_req.msg_workflow.rpt_msg_workflow_state_with_approver.add(group);
        ByteStringMicro id = new oidb_0x4d4.RspBody().mergeFrom(call(1, 0x4d4, 3, add.toByteArray()))
                .msg_add_workflow_rsp.bytes_workflow_id.get();

        oidb_0x4d4.ReqBody toDecide = new oidb_0x4d4.ReqBody();
        toDecide.msg_get_workflow_list_req.uint32_amount.set(10);
        toDecide.msg_get_workflow_list_req.uint64_end_time.set(-1L);
        // The filter holds one default ApproverState. Approver 3 must see nothing yet, because
        // approver 2 has the turn first.
        toDecide.msg_get_workflow_list_req.msg_filter.rpt_msg_my_state.add(new ApproverState());
        assertEquals(0, new oidb_0x4d4.RspBody().mergeFrom(call(3, 0x4d4, 1, toDecide.toByteArray()))
                .msg_get_workflow_list_rsp.rpt_msg_result_list.size());

        oidb_0x4d4.ReqBody handOver = new oidb_0x4d4.ReqBody();
        handOver.msg_update_workflows_req.enum_update_type.set(3);
        handOver.msg_update_workflows_req.msg_hand_over.bytes_workflow_id.set(id);
        // The agree step below sends data version 2, one past the 1 sent here.
        handOver.msg_update_workflows_req.msg_hand_over.uint32_data_version.set(1);
        handOver.msg_update_workflows_req.msg_hand_over.msg_approver.uint64_uin.set(4);
        call(2, 0x4d4, 2, handOver.toByteArray());
        Workflow workflow = byId(1, id);
        // After approver 2 hands over to 4, approver 2 is in state 3, approver 4 in state 0, and
        // approver 3, still waiting, in state 4.
        assertEquals(3, stateOf(workflow, 2));
        assertEquals(0, stateOf(workflow, 4));
        assertEquals(4, stateOf(workflow, 3));

        oidb_0x4d4.ReqBody agree = new oidb_0x4d4.ReqBody();
        agree.msg_update_workflows_req.enum_update_type.set(2);
        oidb_0x4d4.UpdateApproverProcessState process = new oidb_0x4d4.UpdateApproverProcessState();
        process.bytes_workflow_id.set(id);
        process.uint32_data_version.set(2);
        process.msg_approver_state.uint32_state.set(1);
        agree.msg_update_workflows_req.rpt_msg_process_workflows.add(process);
        call(4, 0x4d4, 2, agree.toByteArray());
        workflow = byId(1, id);
        // Once 4 agrees (update type 2, state 1), approver 3 moves to state 0 and the current
        // state number becomes 2.
        assertEquals(0, stateOf(workflow, 3));
        assertEquals(2, workflow.msg_current_state.uint32_state_num.get());
    }
}
