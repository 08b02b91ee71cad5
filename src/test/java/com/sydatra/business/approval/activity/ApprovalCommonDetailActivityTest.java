/*
 * Opens the common-approval detail screen under Robolectric, by server id or by stored session id,
 * after ApprovalHost has submitted an approval through one account's engine. The tests then check
 * what the screen shows and what its buttons do. ME, BOSS and PEER each get their own runtime:
 * login switches to a fresh one and use returns to one held earlier. That way a test can act as
 * the approver and come back to a screen still open. tearDown clears the static member-picker
 * result, the engine singleton and the backend.
 */
package com.sydatra.business.approval.activity;

import static com.sydatra.Host.click;
import static com.sydatra.Host.settle;
import static com.sydatra.Host.texts;
import static com.sydatra.business.approval.activity.ApprovalHost.BOSS;
import static com.sydatra.business.approval.activity.ApprovalHost.ME;
import static com.sydatra.business.approval.activity.ApprovalHost.PEER;
import static com.sydatra.business.approval.activity.ApprovalHost.login;
import static com.sydatra.business.approval.activity.ApprovalHost.openList;
import static com.sydatra.business.approval.activity.ApprovalHost.shown;
import static com.sydatra.business.approval.activity.ApprovalHost.shownApproval;
import static com.sydatra.business.approval.activity.ApprovalHost.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.app.DingdongAppInterface;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

/** A common approval's detail, opened by its server id, its actions, and a push reloading it. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalCommonDetailActivityTest {
    @After
    public void tearDown() {
        // SelectMemberActivity.picked is static state set before a member pick; clearing it keeps
        // a later test's pick from reusing these records.
        SelectMemberActivity.picked = null;
        ApprovalHost.logoutAll();
        Backend.reset();
    }

    private static ApprovalCommonDetailActivity open(String workId) {
        return open(new Intent().putExtra(ApprovalBaseapproDetailActivity.EXTRA_WORK_ID, workId));
    }

    private static ApprovalCommonDetailActivity openBySession(long sessionId) {
        return open(new Intent().putExtra(ApprovalBaseapproDetailActivity.EXTRA_SESSION_ID, sessionId));
    }

    private static ApprovalCommonDetailActivity open(Intent intent) {
        ApprovalCommonDetailActivity detail = Host.open(ApprovalCommonDetailActivity.class, intent);
        // the page loads 200 ms after it opens
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // settle then runs the load's backend round trip, so the content is on screen when open
        // returns.
        settle();
        return detail;
    }

    /** BOSS agrees, from the list, to the first approval waiting for BOSS. */
    private static void bossAgrees() {
        login(BOSS);
        ApprovalSessionsActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.waitmesessions);
        // getView(0, null, rows) builds a fresh view for the first row rather than reading an
        // on-screen child, and its agree button acts on that row's approval.
        ApprovalHost.adapter(list, R.id.waitmesessions).getView(0, null, rows).findViewById(R.id.agree).performClick();
    }

    private static String rightButton(ApprovalCommonDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.ivTitleBtnRightText)).getText().toString();
    }

    @Test
    public void openedByItsServerIdItShowsItsContent() {
        // BOSS submits with ME as the approver and ME then opens it; submit has already waited for
        // the server id.
        String id = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        ApprovalCommonDetailActivity detail = open(id);

        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("trip\n"));
        assertTrue(shown, shown.contains("to the fair\n"));
    }

    @Test
    public void afterAgreeingItsNoteShows() {
        String id = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        ApprovalCommonDetailActivity detail = open(id);
        // ME is the approver here, so the 同意 button is offered; after the click the procing note
        // must be visible and read 已同意.
        click(detail.getWindow().getDecorView(), "同意");
        TextView note = (TextView) detail.findViewById(R.id.procing);
        assertTrue(note.isShown());
        assertEquals("已同意", note.getText().toString());
    }

    @Test
    public void theInitiatorWithdrawsIt() {
        String id = submit(login(ME), "trip", "to the fair", BOSS, null);
        ApprovalCommonDetailActivity detail = open(id);
        // ME is the initiator here, so the detail offers 撤回; the confirm dialog must be accepted
        // before the approval is withdrawn and the screen finishes.
        click(detail.getWindow().getDecorView(), "撤回");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(detail.isFinishing());

        login(BOSS);
        // BOSS's waiting tab is then empty, showing the withdrawal reached the backend.
        assertEquals(Collections.emptyList(), shown(openList(), R.id.waitmesessions));
    }

    @Test
    public void transferHandsItToThePickedPerson() {
        String id = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        ApprovalCommonDetailActivity detail = open(id);
        // The picker result is set before the deliver click because runStartedForResult answers
        // the started picker, under request code 4000, from this static.
        SelectMemberActivity.picked = new ArrayList<ResultRecord>(Arrays.asList(new ResultRecord(PEER, 0, "peer", null)));
        detail.findViewById(R.id.deliver).performClick();
        ApprovalHost.runStartedForResult(detail, 4000, null);

        // openList still runs as ME, whose waiting tab no longer holds the approval once it is
        // handed to PEER.
        assertEquals(Collections.emptyList(), shown(openList(), R.id.waitmesessions));
        login(PEER);
        assertEquals(Arrays.asList(id), shown(openList(), R.id.waitmesessions));
    }

    @Test
    public void aPushReloadsTheOpenDetail() {
        DingdongAppInterface me = login(ME);
        String id = submit(me, "trip", "to the fair", BOSS, null);
        ApprovalCommonDetailActivity detail = open(id);
        // Before BOSS acts, the initiator's right button offers withdrawing.
        assertEquals("撤回", rightButton(detail));

        login(BOSS);
        ApprovalSessionsActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.waitmesessions);
        ApprovalHost.adapter(list, R.id.waitmesessions).getView(0, null, rows).findViewById(R.id.agree).performClick();
        // the server pushes the change to me: my host forwards it once I am back
        ApprovalHost.use(me);
        // settle runs the forwarded push on ME's device, and the detail opened earlier reloads
        // without being reopened: status 3 and a right button reading 转发.
        settle();
        assertEquals(3, detail.approval.getStatus());
        assertEquals("转发", rightButton(detail));
    }

    @Test
    public void urgeOnTheApproversRowReachesTheServer() {
        String id = submit(login(ME), "trip", "to the fair", BOSS, null);
        ApprovalCommonDetailActivity detail = open(id);
        // The click is limited to the contactlist view, the approvers' rows, where the urge entry
        // sits; success is read from the latest toast.
        Host.click(detail.findViewById(R.id.contactlist), "催办");

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("催办成功"));
    }

    @Test
    public void sharingIntoAChatOpensTheChatWithTheReceiver() {
        DingdongAppInterface me = login(ME);
        String id = submit(me, "trip", "to the fair", BOSS, null);
        // The approval is agreed before ME opens it, so the detail offers the 转发 action the test
        // clicks.
        bossAgrees();
        ApprovalHost.use(me);
        ApprovalCommonDetailActivity detail = open(id);
        SelectMemberActivity.picked = new ArrayList<ResultRecord>(Arrays.asList(new ResultRecord(PEER, 0, "peer", null)));
        click(detail.getWindow().getDecorView(), "转发");
        // 4001 is the request code of the forward pick; once it returns, the detail must start
        // SplashActivity with PEER as its uin extra.
        ApprovalHost.runStartedForResult(detail, 4001, null);

        Intent chat = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, chat.getStringExtra("uin"));
    }

    @Test
    public void storedApprovalsOpenByTheirSessionIdInANewProcess() {
        DingdongAppInterface boss = login(BOSS);
        String first = submit(boss, "trip", "to the fair", ME, null);
        String second = submit(boss, "desk", "a new desk", ME, null);
        login(ME);
        ApprovalSessionsActivity list = openList();
        long firstSession = shownApproval(list, R.id.waitmesessions, first).getSessionId();
        // Both session ids are read while this runtime still holds the approvals in memory, to be
        // compared after the restart below.
        long secondSession = shownApproval(list, R.id.waitmesessions, second).getSessionId();
        // the host starts the plug-in anew: what it held is in the store only
        login(ME);

        String shown = texts(openBySession(firstSession).getWindow().getDecorView());
        assertTrue(shown, shown.contains("trip\n"));
        // the list reads the other from the store too, under the same session id
        assertEquals(secondSession, shownApproval(openList(), R.id.waitmesessions, second).getSessionId());
    }
}
