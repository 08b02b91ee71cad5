/*
 * Drives the approval list screen under Robolectric against the test Backend, using the BOSS, ME
 * and PEER accounts from ApprovalHost. Each test logs in as one account to submit approvals, logs
 * in as another to open the list, then acts through the real views (tabs, pull-to-refresh, paging,
 * row buttons and the agree-all dialog) and checks rows by server id. settle() follows each step
 * so pending work finishes before anything is asserted. The tearDown logs every account out and
 * resets the backend, so no test sees another's approvals.
 */
package com.sydatra.business.approval.activity;

import static com.sydatra.Host.settle;
import static com.sydatra.business.approval.activity.ApprovalHost.BOSS;
import static com.sydatra.business.approval.activity.ApprovalHost.ME;
import static com.sydatra.business.approval.activity.ApprovalHost.PEER;
import static com.sydatra.business.approval.activity.ApprovalHost.adapter;
import static com.sydatra.business.approval.activity.ApprovalHost.login;
import static com.sydatra.business.approval.activity.ApprovalHost.openList;
import static com.sydatra.business.approval.activity.ApprovalHost.shown;
import static com.sydatra.business.approval.activity.ApprovalHost.shownApproval;
import static com.sydatra.business.approval.activity.ApprovalHost.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.approval.core.IApprovalEngine.e_ListType;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

/** The approval list with its tabs, agree, refuse with a reason, agree all. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalSessionsActivityTest {
    /**
     * Logs out first, then resets the shared Backend, so submissions and sessions from one test
     * never carry into the next.
     */
    @After
    public void tearDown() {
        ApprovalHost.logoutAll();
        Backend.reset();
    }

    /** The user switches the list to the tab of type. */
    private static ApprovalSessionsActivity tab(ApprovalSessionsActivity list, e_ListType type) {
        // changeTab is called on the class with the screen passed in; settle lets the new tab
        // finish loading before its rows are read, and the screen is returned so calls chain as
        // tab(openList(), type).
        ApprovalSessionsActivity.changeTab(list, type);
        settle();
        return list;
    }

    /** Taps agree (R.id.agree) or refuse (R.id.refuse) on the first row of 'to process'. */
    private static void tapFirstRow(ApprovalSessionsActivity list, int button) {
        ListView view = (ListView) list.findViewById(R.id.waitmesessions);
        // Builds a fresh row for position 0 from the adapter instead of reading an on-screen
        // child, then clicks its button so the row's own handler runs; settle lets the resulting
        // request finish.
        adapter(list, R.id.waitmesessions).getView(0, null, view).findViewById(button).performClick();
        settle();
    }

    @Test
    public void eachTabListsTheApprovalsOfItsKind() {
        // Three approvals, each landing in a different tab for ME: one ME must process, one PEER
        // processes with ME as the fifth argument (the watch tab), and one ME initiates.
        DingdongAppInterface boss = login(BOSS);
        String toMe = submit(boss, "trip", "to the fair", ME, null);
        String watched = submit(boss, "desk", "a new desk", PEER, ME);
        String mine = submit(login(ME), "leave", "a day off", BOSS, null);

        ApprovalSessionsActivity list = openList();
        assertEquals(Arrays.asList(toMe), shown(list, R.id.waitmesessions));
        // the header shows only while pulled, and springs back after the refresh
        ListView rows = (ListView) list.findViewById(R.id.waitmesessions);
        // Child 0 of the list is the pull header, and it has no height until the list is pulled.
        assertEquals(0, rows.getChildAt(0).getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        // A down at y=10, then ten moves 40 px apart, 10 ms apart, pull the list 400 px, to y=410,
        // while the finger is still held.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 10 + i * 40, 0));
        }
        settle();
        assertTrue(rows.getChildAt(0).getHeight() > 0);
        // Lifting the finger at y=410 triggers the refresh, and the header then shows the success
        // text.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 410, 0));
        settle();
        assertTrue(Host.texts(rows).contains("刷新成功"));
        // Advancing the main looper's clock by one second lets the delayed spring-back run, so the
        // header returns to zero height.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
        assertEquals(0, rows.getChildAt(0).getHeight());
        assertEquals(Arrays.asList(toMe), shown(list, R.id.waitmesessions));
        tab(list, e_ListType.e_MyInit);
        assertEquals(Arrays.asList(mine), shown(list, R.id.meinitsessions));
        tab(list, e_ListType.e_MyWatch);
        assertEquals(Arrays.asList(watched), shown(list, R.id.notifimesessions));
        tab(list, e_ListType.e_Processed);
        assertEquals(Collections.emptyList(), shown(list, R.id.meprocedsessions));
        // the empty tab shows its icon
        ListView processed = (ListView) list.findViewById(R.id.meprocedsessions);
        // Although shown reports no approvals, the adapter still builds a row at position 0, and
        // that row's lg image must carry a drawable with positive width.
        View empty = adapter(list, R.id.meprocedsessions).getView(0, null, processed);
        assertTrue(((ImageView) empty.findViewById(R.id.lg)).getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void theListLoadsOnMobileData() {
        String toMe = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        // Switching to mobile data before openList means the first load runs on that network.
        Host.onMobileData();
        assertEquals(Arrays.asList(toMe), shown(openList(), R.id.waitmesessions));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageOnce() {
        DingdongAppInterface boss = login(BOSS);
        // Twelve approvals are submitted, so the list cannot show them all before it pages.
        for (int i = 0; i < 12; i++) {
            submit(boss, "trip " + i, "to the fair", ME, null);
        }
        login(ME);
        ApprovalSessionsActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.waitmesessions);
        // Select the last row, then send the idle scroll state (0) to the list's listener
        // directly, as if scrolling had come to rest at the end.
        rows.setSelection(rows.getCount() - 1);
        settle();
        Shadows.shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, 0);
        settle();
        // Exactly 12 means the next page was appended and no row came twice.
        assertEquals(12, shown(list, R.id.waitmesessions).size());
    }

    @Test
    public void agreeFromTheListMovesItToProcessedAndTheInitiatorSeesItAgreed() {
        String id = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        ApprovalSessionsActivity list = openList();
        tapFirstRow(list, R.id.agree);

        // Agreeing removes the row from the to-process tab and puts it in the processed tab.
        assertEquals(Collections.emptyList(), shown(list, R.id.waitmesessions));
        tab(list, e_ListType.e_Processed);
        assertEquals(Arrays.asList(id), shown(list, R.id.meprocedsessions));

        login(BOSS);
        // Logging in as BOSS and reopening the list reads the approval back as its initiator, from
        // the my-init tab.
        assertEquals(3, shownApproval(tab(openList(), e_ListType.e_MyInit), R.id.meinitsessions, id).getStatus());
    }

    @Test
    public void refuseWithAReasonReachesTheInitiator() {
        String id = submit(login(BOSS), "trip", "to the fair", ME, null);
        login(ME);
        ApprovalSessionsActivity list = openList();
        tapFirstRow(list, R.id.refuse);
        // The refuse button starts ApprovalRefuseActivity for a result; the action fills in the
        // reason and taps finish, and the result is then handed back to the list.
        ApprovalHost.runStartedForResult(list, ApprovalRefuseActivity.REQUEST_CODE, new ApprovalHost.ScreenAction() {
            @Override
            public void on(Activity refuse) {
                assertEquals("驳回理由", ((ApprovalRefuseActivity) refuse).titleView.getText().toString());
                ((EditText) refuse.findViewById(R.id.editvalue)).setText("over budget");
                Host.click(refuse.getWindow().getDecorView(), "完成");
            }
        });

        assertEquals(Collections.emptyList(), shown(list, R.id.waitmesessions));
        login(BOSS);
        ApprovalSessionsActivity bossList = tab(openList(), e_ListType.e_MyInit);
        // Both the status and the typed reason reach the initiator's copy of the approval.
        assertEquals(4, shownApproval(bossList, R.id.meinitsessions, id).getStatus());
        assertEquals("over budget", shownApproval(bossList, R.id.meinitsessions, id).getRefuseReason());
    }

    @Test
    public void agreeAllWithOneLeftOverAsksToRetry() throws InterruptedException {
        DingdongAppInterface boss = login(BOSS);
        String early = submit(boss, "trip", "to the fair", ME, null);
        DingdongAppInterface me = login(ME);
        ApprovalSessionsActivity list = openList();
        assertEquals(Arrays.asList(early), shown(list, R.id.waitmesessions));
        // Agree-all opens a confirmation dialog, which is confirmed only after the late approval
        // has been sent.
        list.findViewById(R.id.allagree).performClick();
        settle();
        // another reaches me while I confirm, in the second the request is cut at: left over
        Thread.sleep(1020 - System.currentTimeMillis() % 1000);
        // The late approval is sent as BOSS; use(me) switches back before the dialog is confirmed,
        // so the confirm runs as ME.
        ApprovalHost.use(boss);
        IApproval<?> late = ApprovalHost.send(boss, "desk", "a new desk", ME, null);
        ApprovalHost.use(me);
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        String prompt = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(prompt, prompt.contains("有1条审批消息未能审批通过"));
        // The early approval was agreed and only the late one is left waiting.
        assertEquals(Arrays.asList(late.getServerId()), shown(list, R.id.waitmesessions));
    }
}
