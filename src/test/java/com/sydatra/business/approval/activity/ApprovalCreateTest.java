/*
 * Fills the holiday, expense and common approval forms under Robolectric as a user does, then
 * checks what the backend stored and what the detail screen shows. Form steps type into rows,
 * confirm the first choice of a row's picker dialog, and pick approvers and CC through the member
 * picker. The picker's answer comes from the static SelectMemberActivity.picked, run through
 * ApprovalHost.runStartedForResult. What was stored is read back with an author-filtered 0x4d4
 * list request sent straight to the Backend and decoded from its reply. Attachment tests pick
 * files through FMActivity.picked and poll with short sleeps and looper idles until the upload's
 * outcome shows.
 */
package com.sydatra.business.approval.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.filemanager.activity.FMActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.WupUtil;
import com.trunk.Qworkflow.Qworkflow.Approver;
import com.trunk.Qworkflow.Qworkflow.Observer;
import com.trunk.Qworkflow.Qworkflow.OrdinaryFile;
import com.trunk.Qworkflow.Qworkflow.Workflow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import tencent.im.oidb.cmd0x4d4.oidb_0x4d4;
import tencent.im.oidb.oidb_sso;

/** The create forms, filled as a user does, submit an approval the backend keeps and the detail shows. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalCreateTest {
    private static final long ME = 10001L;

    @Before
    public void setUp() {
        // Every test runs as ME, and stored() filters on the same uin.
        Host.login(String.valueOf(ME));
    }

    @After
    public void tearDown() {
        SelectMemberActivity.picked = null;
        FMActivity.picked = null;
        ApprovalHost.logoutAll();
        Backend.reset();
    }

    // ---- the forms, as a user fills them ----

    private static <T extends Activity> T open(Class<T> form) {
        return Host.open(form, new Intent());
    }

    private static void idle() {
        // idle runs only the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.editvalue)).setText(text);
        // idle runs whatever the text change posted before the next step reads the form.
        idle();
    }

    /** Opens the row's list picker and confirms its first choice. */
    private static void chooseFirst(View row) {
        row.findViewById(R.id.choose_layout).performClick();
        idle();
        // The picker opens as a dialog and its sure button is pressed without scrolling, so the
        // first choice is the one confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerdialog_sure).performClick();
        idle();
    }

    /** Taps the add entry of the approver row or the CC grid and picks uins in the host's member picker. */
    private static void pick(Activity form, boolean cc, String... uins) {
        ViewGroup list = (ViewGroup) form.findViewById(cc ? R.id.selectnotifier : R.id.selectapproval);
        View add;
        // The CC entries live in an AdapterView whose last position is the add entry, so it is
        // built through getView; the approver add entry is instead the last child of the first
        // row.
        if (cc) {
            Adapter adapter = ((AdapterView<?>) list).getAdapter();
            add = adapter.getView(adapter.getCount() - 1, null, list);
        } else {
            ViewGroup row = (ViewGroup) list.getChildAt(0);
            add = row.getChildAt(row.getChildCount() - 1);
        }
        ArrayList<ResultRecord> picked = new ArrayList<ResultRecord>();
        for (String uin : uins) {
            picked.add(new ResultRecord(uin, 0, "n" + uin, null));
        }
        SelectMemberActivity.picked = picked;
        // The add entry must show an icon before it is clicked, so an entry with no drawable fails
        // here rather than at the click.
        assertNotNull(((ImageView) add.findViewById(R.id.icon)).getDrawable());
        add.findViewById(R.id.icon).performClick();
        // Request code 20002 answers a CC pick and 20001 an approver pick; runStartedForResult
        // checks the form started the picker under that code and returns picked to it.
        ApprovalHost.runStartedForResult(form, cc ? 20002 : 20001, null);
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.appro_commit_btn).performClick();
        idle();
    }

    /** Opens the screen the form started last and returns the texts it shows. */
    private static String detail(Activity form) throws Exception {
        // getNextStartedActivity takes the intent off the started queue, so each started screen
        // can be read this way only once.
        Intent next = shadowOf(form).getNextStartedActivity();
        Activity shown = Host.show(next);
        // One second of looper time lets the detail's delayed load and its backend reply run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.texts(shown.getWindow().getDecorView());
    }

    // ---- what the backend keeps ----

    /** The approvals the backend holds with me as author, through its list request. */
    private static List<Workflow> stored() throws Exception {
        oidb_0x4d4.ReqBody req = new oidb_0x4d4.ReqBody();
        // Only approvals authored by ME are asked for, with an amount of 10 and the end time set
        // to -1.
        req.msg_get_workflow_list_req.uint64_end_time.set(-1L);
        req.msg_get_workflow_list_req.uint32_amount.set(10);
        req.msg_get_workflow_list_req.msg_filter.uint64_author_uin.set(ME);
        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        // The body is wrapped in the OIDB SSO package with command 0x4d4 and service type 1 and
        // then WUP-encoded; the answer is unwrapped in the reverse order.
        pkg.uint32_command.set(0x4d4);
        pkg.uint32_service_type.set(1);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(req.toByteArray()));
        // Backend.handle is called directly as ME under OidbSvc.0x4d4, so no screen is involved in
        // reading the store.
        byte[] answer = Backend.getInstance().handle(String.valueOf(ME), "OidbSvc.0x4d4",
                WupUtil.encode(pkg.toByteArray())).getWupBuffer();
        byte[] body = new oidb_sso.OIDBSSOPkg().mergeFrom(WupUtil.decode(answer)).bytes_bodybuffer.get().toByteArray();
        List<Workflow> out = new ArrayList<Workflow>();
        for (oidb_0x4d4.GetWorkflowResult result : new oidb_0x4d4.RspBody().mergeFrom(body).msg_get_workflow_list_rsp.rpt_msg_result_list.get()) {
            out.add(result.msg_workflow.get());
        }
        return out;
    }

    private static String members(Workflow workflow) {
        StringBuilder out = new StringBuilder();
        // Only the first workflow state's approvers are read, each uin followed by a space, then
        // cc and the observers. Approvers 20001 and 20002 with watcher 30001 give 20001 20002 cc
        // 30001; with no watcher the result is 20001 20002 cc.
        for (Approver approver : workflow.rpt_msg_workflow_state_with_approver.get(0).rpt_msg_approver_list.get()) {
            out.append(approver.uint64_uin.get()).append(' ');
        }
        out.append("cc");
        for (Observer observer : workflow.rpt_msg_observers.get()) {
            out.append(' ').append(observer.uint64_uin.get());
        }
        return out.toString();
    }

    private static Workflow onlyStored(int subType, String members) throws Exception {
        List<Workflow> all = stored();
        // Exactly one approval must be stored; the tests below expect subType 1 for holiday, 2 for
        // common and 3 for expense.
        assertEquals(1, all.size());
        assertEquals(subType, all.get(0).uint32_sub_type.get());
        assertEquals(members, members(all.get(0)));
        return all.get(0);
    }

    /** Picks approvers 20001, 20002 and CC 30001 on the filled form, submits it; what its detail shows. */
    private static String submitted(Activity form, int subType) throws Exception {
        pick(form, false, "20001", "20002");
        pick(form, true, "30001");
        submit(form);
        // The backend is checked before detail, so a submit that never arrived fails on the stored
        // data rather than on the screen.
        onlyStored(subType, "20001 20002 cc 30001");
        return detail(form);
    }

    // ---- the jobs ----

    @Test
    public void holidayFormSubmitsALeaveTheDetailShowsWithItsDays() throws Exception {
        ApprovalHolidayActivity form = open(ApprovalHolidayActivity.class);
        chooseFirst(form.findViewById(R.id.type_choose));
        type(form.findViewById(R.id.edit_content), "family matters");

        String shown = submitted(form, 1);
        assertTrue(shown, shown.contains("申请事假"));
        assertTrue(shown, shown.contains("0.5天"));
        assertTrue(shown, shown.contains("family matters"));
    }

    private static View row(Activity form, int item, int field) {
        // The expense form repeats the same field ids in each item, so the item container is
        // looked up first.
        return form.findViewById(item).findViewById(field);
    }

    @Test
    public void expenseFormSubmitsItsLinesTheDetailShowsWithTheirTotal() throws Exception {
        ApprovalExpenseActivity form = open(ApprovalExpenseActivity.class);
        type(row(form, R.id.item1, R.id.expense_je), "12.5");
        chooseFirst(row(form, R.id.item1, R.id.expense_type));
        type(row(form, R.id.item1, R.id.expense_detail), "taxi");
        // add creates the second item before its fields are filled.
        form.findViewById(R.id.add).performClick();
        type(row(form, R.id.item2, R.id.expense_je), "30");
        chooseFirst(row(form, R.id.item2, R.id.expense_type));
        type(row(form, R.id.item2, R.id.expense_detail), "lunch");

        String shown = submitted(form, 3);
        assertTrue(shown, shown.contains("12.50元") && shown.contains("taxi"));
        assertTrue(shown, shown.contains("30.00元") && shown.contains("lunch"));
        // The detail must show the sum of the two lines: 12.50 + 30.00 = 42.50.
        assertTrue(shown, shown.contains("42.50"));
    }

    @Test
    public void commonFormSubmitsItsReasonTheDetailShows() throws Exception {
        ApprovalCommonActivity form = open(ApprovalCommonActivity.class);
        type(form.findViewById(R.id.reason), "new laptop");
        type(form.findViewById(R.id.detail), "the old one broke");
        pick(form, false); // backs out of the picker, picking no one

        // submitted then picks 20001 and 20002, so the empty pick before leaves no trace in the
        // stored members.
        String shown = submitted(form, 2);
        assertTrue(shown, shown.contains("new laptop"));
        assertTrue(shown, shown.contains("the old one broke"));
    }

    @Test
    public void aFormSubmitsOnMobileData() throws Exception {
        // onMobileData switches the host's network before the form opens; submitted still expects
        // the approval to be stored.
        Host.onMobileData();
        ApprovalCommonActivity form = open(ApprovalCommonActivity.class);
        type(form.findViewById(R.id.reason), "new laptop");
        type(form.findViewById(R.id.detail), "the old one broke");

        submitted(form, 2);
    }

    @Test
    public void theContactManagerOpenedWithoutContactsCloses() {
        // An empty intent gives the manager no contacts to show, so it is finishing right after it
        // opens.
        assertTrue(Host.open(ApprovalContactManagerActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void aFormWithARequiredFieldEmptyIsRefusedAndSendsNothing() throws Exception {
        // Each form is left with one required field unfilled (holiday content, expense amount and
        // detail, common detail), but each has an approver picked.
        ApprovalHolidayActivity holiday = open(ApprovalHolidayActivity.class);
        chooseFirst(holiday.findViewById(R.id.type_choose));
        pick(holiday, false, "20001");
        ApprovalExpenseActivity expense = open(ApprovalExpenseActivity.class);
        chooseFirst(row(expense, R.id.item1, R.id.expense_type));
        pick(expense, false, "20001");
        ApprovalCommonActivity common = open(ApprovalCommonActivity.class);
        type(common.findViewById(R.id.reason), "new laptop");
        pick(common, false, "20001");
        for (ApprovalBaseapproActivity form : new ApprovalBaseapproActivity[] {holiday, expense, common}) {
            // The submit button must be disabled, and clicking it anyway must leave the form open.
            assertFalse(form.getClass().getSimpleName(), form.submitButton.isEnabled());
            submit(form);
            assertFalse(form.isFinishing());
        }
        // None of the three forms may have sent anything to the backend.
        assertEquals(0, stored().size());
    }

    @Test
    public void anApproverRemovedInTheContactManagerIsNotSent() throws Exception {
        ApprovalCommonActivity form = open(ApprovalCommonActivity.class);
        type(form.findViewById(R.id.reason), "new laptop");
        type(form.findViewById(R.id.detail), "the old one broke");
        pick(form, false, "20001", "20002", "20003");
        pick(form, true, "30001", "30002");
        // approvermanager opens the approver contact manager under request code 20003, and
        // notifiermanager the CC one under 20004.
        form.findViewById(R.id.approvermanager).performClick();
        // Position 1 of 20001, 20002, 20003 is 20002, and position 0 of 30001, 30002 is 30001, so
        // the store must hold 20001 20003 cc 30002.
        removeInManager(form, 20003, 1);
        form.findViewById(R.id.notifiermanager).performClick();
        removeInManager(form, 20004, 0);
        submit(form);

        onlyStored(2, "20001 20003 cc 30002");
    }

    /** In the contact manager the form opened for requestCode, deletes the row at position and confirms. */
    private static void removeInManager(Activity form, int requestCode, final int position) {
        ApprovalHost.runStartedForResult(form, requestCode, new ApprovalHost.ScreenAction() {
            @Override
            public void on(Activity screen) {
                ApprovalContactManagerActivity manager = (ApprovalContactManagerActivity) screen;
                ViewGroup list = (ViewGroup) manager.findViewById(R.id.listview);
                // The row is built through getView at position, so its delete text acts on that
                // position's contact.
                View rowView = ((AdapterView<?>) list).getAdapter().getView(position, null, list);
                rowView.findViewById(R.id.dingdong_member_manager_delete_text).performClick();
                manager.rightButton.performClick();
                // idle runs what the confirmation posted before runStartedForResult hands the
                // manager's result back.
                idle();
            }
        });
    }

    /** A common form with plan.txt attached, submitted once its upload is done. */
    private static ApprovalCommonActivity submittedWithAttachment() throws Exception {
        // Host.file makes plan.txt with this content, and the file picker returns it under request
        // code 30001.
        FMActivity.picked = new ArrayList<FileInfo>(Collections.singletonList(Host.file("plan.txt", "the plan")));

        ApprovalCommonActivity form = open(ApprovalCommonActivity.class);
        type(form.findViewById(R.id.reason), "new laptop");
        type(form.findViewById(R.id.detail), "the old one broke");
        pick(form, false, "20001", "20002");
        // The attach button must show its icon before it is clicked.
        assertNotNull(((ImageView) form.findViewById(R.id.add_attachment)).getDrawable());
        form.findViewById(R.id.add_attachment).performClick();
        ApprovalHost.runStartedForResult(form, 30001, null);
        submit(form);
        // The submission goes out only after the upload, so this polls the backend up to 100
        // times, 100 ms apart (about 10 s), idling the looper each round so posted callbacks run.
        for (int i = 0; i < 100 && stored().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        return form;
    }

    @Test
    public void aFormWithAnAttachmentSubmitsAfterTheUploadWithTheFileListed() throws Exception {
        ApprovalCommonActivity form = submittedWithAttachment();

        // No watcher was picked, so the members string ends with cc.
        Workflow stored = onlyStored(2, "20001 20002 cc");
        String files = "";
        // Every content entry's files are gathered as name plus url, so plan.txt is found
        // whichever entry holds it.
        for (int i = 0; i < stored.msg_workflow_content.rpt_content_list.size(); i++) {
            for (OrdinaryFile f : stored.msg_workflow_content.rpt_content_list.get(i).rpt_file_list.get()) {
                files += f.bytes_file_name.get().toStringUtf8() + f.bytes_file_url.get().toStringUtf8() + ";";
            }
        }
        assertTrue(files, files.contains("plan.txt"));
        String shown = detail(form);
        assertTrue(shown, shown.contains("plan.txt"));
    }

    @Test
    public void onMobileDataTheDetailAsksBeforeDownloadingAnAttachment() throws Exception {
        submittedWithAttachment();
        // The stored approval's server id opens its detail as 20001, one of its approvers.
        String id = stored().get(0).bytes_workflow_id.get().toStringUtf8();
        ApprovalHost.login("20001");
        Host.onMobileData();
        Activity shown = Host.open(ApprovalCommonDetailActivity.class,
                new Intent().putExtra(ApprovalBaseapproDetailActivity.EXTRA_WORK_ID, id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        Host.click(shown.getWindow().getDecorView(), "下载");
        // On mobile data, the download click must show a dialog and no toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAFormWhileItsFileUploadsCancelsTheUpload() throws Exception {
        FMActivity.picked = new ArrayList<FileInfo>(Collections.singletonList(Host.file("plan.txt", "the plan")));
        ActivityController<ApprovalCommonActivity> opened = Host.openController(ApprovalCommonActivity.class, new Intent());
        ApprovalCommonActivity form = opened.get();
        form.findViewById(R.id.add_attachment).performClick();
        ApprovalHost.runStartedForResult(form, 30001, null);
        // taskId is read while fileId is still null, that is before the upload has finished.
        int taskId = attachment(form).taskId;
        assertNull(attachment(form).fileId);
        opened.pause().stop().destroy();
        // Once the form is destroyed, cancelling the same task again is expected to report false.
        assertFalse(((DingdongAttachmentTaskManager) form.getAppInterface().getManager(8)).cancelUpload(taskId));
    }

    @Test
    public void aFileAddedAfterAFailedUploadDoesNotSubmitTheFormByItself() throws Exception {
        FileInfo gone = Host.file("gone.txt", "moved away");
        // The file is deleted after it is made, so its upload must fail.
        new File(gone.getPath()).delete();
        FMActivity.picked = new ArrayList<FileInfo>(Collections.singletonList(gone));
        ApprovalCommonActivity form = open(ApprovalCommonActivity.class);
        type(form.findViewById(R.id.reason), "new laptop");
        type(form.findViewById(R.id.detail), "the old one broke");
        pick(form, false, "20001");
        form.findViewById(R.id.add_attachment).performClick();
        ApprovalHost.runStartedForResult(form, 30001, null);
        // About one second of sleeps and idles lets the failing upload start before submit is
        // pressed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        submit(form);
        // Polls up to 100 times, 50 ms apart, until the item reports a nonzero errCode.
        for (int i = 0; i < 100 && attachment(form).errCode == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(attachment(form).errCode != 0);

        FMActivity.picked = new ArrayList<FileInfo>(Collections.singletonList(Host.file("plan.txt", "the plan")));
        form.findViewById(R.id.add_attachment).performClick();
        ApprovalHost.runStartedForResult(form, 30001, null);
        // After a good file is added, this waits up to 5 s for item 0 to get a fileId.
        for (int i = 0; i < 100 && attachment(form).fileId == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(attachment(form).fileId);
        // Ten more rounds give any submit queued behind the upload a chance to run; none may, so
        // nothing is stored and the form stays open.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(0, stored().size());
        assertFalse(form.isFinishing());
    }

    private static DingdongAttachmentViewAdapter.Item attachment(ApprovalBaseapproActivity form) {
        // Only adapter position 0 is read, and every caller works with that first attachment item.
        return (DingdongAttachmentViewAdapter.Item) form.attachmentView.attachmentAdapter.getItem(0);
    }
}
