/*
 * Drives the dings list screen end to end under Robolectric. Each test seeds dings through
 * DingHost.send, logs an account in and opens the list, then reads the adapter's items and freshly
 * rendered rows to check what that account sees. Row actions go through tap, which renders a row,
 * clicks one of its buttons and settles the main thread before the list is read again. Server
 * pushes come either from acting as another account on the same runtime or from broadcasting the
 * host's forwarded notify intent. The backend is reset after every test, so dings and their states
 * never carry over between tests.
 */
package com.sydatra.business.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.utils.QQCustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The 'my dings' list. */
@RunWith(RobolectricTestRunner.class)
public class DingdongUinListActivityTest {
    @After
    public void tearDown() {
        // The backend is reached through static calls, so it outlives a single test unless it is
        // cleared here.
        backend.Backend.reset();
    }

    /**
     * Logs the account in before opening because the list shows the dings of whoever is logged in,
     * as the per-account checks below rely on; tests reopen the screen this way after a server
     * change to see what a fresh load returns.
     */
    private static DingdongUinListActivity openMyDings(String account) {
        Host.login(account);
        return Host.open(DingdongUinListActivity.class, new Intent().putExtra("_from_", 4));
    }

    @Test
    public void aDingSentToMeShowsUnreadUntilTheListIsLeft() {
        // 10002 sends to 10001 and 10003, so for 10001 this is a received ding that starts unread.
        DingHost.send("10002", "20001", 1, "开会", 10001L, 10003L);
        Host.login("10001");
        // A controller is kept instead of Host.open so the test can drive pause, stop and destroy
        // itself.
        ActivityController<DingdongUinListActivity> controller = Host.openController(DingdongUinListActivity.class,
                new Intent().putExtra("_from_", 4));
        DingdongUinListActivity list = controller.get();
        DingdongUinListAdapter adapter = DingdongUinListActivity.getAdapter(list);
        assertEquals(1, adapter.getCount());
        DingdongUinListAdapter.DingdongFeedsItemData row = (DingdongUinListAdapter.DingdongFeedsItemData) adapter.getItem(0);
        assertEquals("开会", row.feedsText);
        // A flag of 0 is unread; the end of the test expects 1 once the list has been left.
        assertEquals(0, row.stateReadFlag);
        // the pull header takes no room until pulled
        assertEquals(0, DingdongUinListActivity.getListView(list).getChildAt(0).getHeight());
        View view = adapter.getView(0, null, DingdongUinListActivity.getListView(list));
        // While the flag is 0 the rendered row shows the unread indicator; the read-push test
        // expects it gone once the flag is 1.
        assertEquals(View.VISIBLE, view.findViewById(2131364049).getVisibility());
        assertFalse(list.isLoading());

        // Leaving the list marks what it showed read.
        controller.pause().stop().destroy();
        // Settling lets the marking that leaving triggers reach the server before the list is
        // loaded again.
        Host.settle();
        assertEquals(1, ((DingdongUinListAdapter.DingdongFeedsItemData) DingdongUinListActivity.getAdapter(
                openMyDings("10001")).getItem(0)).stateReadFlag);
    }

    /**
     * Keeps adapter order; a null item, which the list places before the ignored dings, becomes
     * "|", so positions still match the adapter's.
     */
    private static List<String> texts(DingdongUinListActivity list) {
        DingdongUinListAdapter adapter = DingdongUinListActivity.getAdapter(list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            texts.add(item == null ? "|" : ((DingdongUinListAdapter.DingdongFeedsItemData) item).feedsText);
        }
        return texts;
    }

    /** Taps the row action button of the row showing text; returns the button's label. */
    private static String tap(DingdongUinListActivity list, String text, int button) {
        // The row is found by its text's position in texts, which counts null items too, so that
        // position is the adapter's own.
        View row = DingdongUinListActivity.getAdapter(list).getView(texts(list).indexOf(text), null,
                DingdongUinListActivity.getListView(list));
        TextView view = (TextView) row.findViewById(button);
        view.performClick();
        Host.settle();
        // The view was rendered before the click, so its label is the action the user tapped; a
        // row rendered afterwards can carry the opposite label, as the ignore check shows.
        return view.getText().toString();
    }

    @Test
    public void ignoreDeleteAndQuitChangeTheListAsTheirLabelsSay() {
        // 甲 and 乙 are sent by 10001 and 丙 is received from 10002, so 10001's list mixes both
        // kinds.
        DingHost.send("10001", "20001", 1, "甲", 10002L, 10003L);
        DingHost.send("10001", "20001", 1, "乙", 10002L);
        DingHost.send("10002", "20001", 1, "丙", 10001L);
        DingdongUinListActivity list = openMyDings("10001");
        // Nothing is ignored yet, so there is no null item and the three dings are the whole list.
        assertEquals(3, texts(list).size());

        assertEquals("忽略", tap(list, "丙", R.id.ReadOrIgnore_button));
        // After the ignore, 丙 sits at index 3: 甲, 乙, the null item, then 丙.
        assertEquals("丙", texts(list).get(3));
        // A freshly rendered row for the ignored ding offers the undo label on the same button.
        assertEquals("取消忽略", ((TextView) DingdongUinListActivity.getAdapter(list).getView(3, null,
                DingdongUinListActivity.getListView(list)).findViewById(R.id.ReadOrIgnore_button)).getText().toString());

        assertEquals("删除", tap(list, "甲", R.id.Delnew_button));
        assertEquals("退出", tap(list, "乙", R.id.quit_button));
        // Quitting asks for confirmation first; the dialog's message is checked and then its
        // confirm label is clicked inside the dialog's window.
        QQCustomDialog dialog = (QQCustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.dingdong_quit_dialog), dialog.getMessageTextView().getText().toString());
        Host.click(dialog.getWindow().getDecorView(), list.getString(R.string.dingdong_quit_confirm));
        // Only the null item and the ignored 丙 remain, so both the delete and the confirmed quit
        // took their dings off the sender's list.
        assertEquals(java.util.Arrays.asList("|", "丙"), texts(list));

        // The server agrees: the ignored ding comes back ignored; the recipient still sees the
        // one the sender quit, not the one deleted.
        assertEquals(java.util.Arrays.asList("|", "丙"), texts(openMyDings("10001")));
        assertEquals(java.util.Arrays.asList("|", "丙"), texts(openMyDings("10001")));
        // Two entries and no null item for 10002: 乙, which it still sees after the sender quit,
        // and 丙, which it sent itself.
        List<String> recipient = texts(openMyDings("10002"));
        assertEquals(2, recipient.size());
        assertTrue(recipient.contains("乙") && recipient.contains("丙"));
    }

    @Test
    public void aRecipientsDeleteRemovesTheDingFromTheirListOnly() {
        // One ding from 10001 to two recipients; only 10002 deletes it.
        DingHost.send("10001", "20001", 1, "甲", 10002L, 10003L);
        DingdongUinListActivity list = openMyDings("10002");
        assertEquals("删除", tap(list, "甲", R.id.Delnew_button));
        // The empty list for 10002 after reopening shows the delete reached the server, while the
        // other recipient and the sender still load the ding.
        assertEquals(new ArrayList<String>(), texts(openMyDings("10002")));
        assertEquals(java.util.Arrays.asList("甲"), texts(openMyDings("10003")));
        assertEquals(java.util.Arrays.asList("甲"), texts(openMyDings("10001")));
    }

    @Test
    public void pushesOfAConfirmAndARecallUpdateTheOpenList() {
        // send returns the ding's id, which the confirm and delete requests below name.
        String mine = DingHost.send("10001", "20001", 1, "甲", 10002L, 10003L);
        String theirs = DingHost.send("10002", "20001", 1, "乙", 10001L);
        DingdongUinListActivity list = openMyDings("10001");
        DingdongUinListAdapter adapter = DingdongUinListActivity.getAdapter(list);
        // This item object is checked again after the pushes, so the push has to update the shown
        // item in place rather than replace it.
        DingdongUinListAdapter.DingdongFeedsItemData row = adapter.feedItems.get(texts(list).indexOf("甲"));
        // Two recipients and no confirmation yet give "2" followed by the not-yet suffix.
        assertEquals("2" + list.getString(R.string.concern_not_yet_end), row.concernNameEnd);

        // 10002 confirms the one and recalls the other on the server, which pushes both to 10001:
        // its host forwards them once 10001 is logged in again.
        DingdongAppInterface runtime = list.getAppInterface();
        // Switching the runtime's account makes both requests go out as the recipient 10002.
        runtime.setAccount("10002");
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(mine);
        ((DingdongProtoManager) runtime.getManager(6)).setFeedsState("20001", 1, 1, ids, null);
        ((DingdongProtoManager) runtime.getManager(6)).deleteFeed("20001", 1, theirs, null);
        // Switching back before settling lets the forwarded pushes reach 10001, whose list is
        // still open.
        runtime.setAccount("10001");
        Host.settle();

        // 乙 was taken back by its sender, so only 甲 remains without reopening the list.
        assertEquals(java.util.Arrays.asList("甲"), texts(list));
        // One of the two recipients confirmed, so the text moves to "1" with the confirmed suffix.
        assertEquals("1" + list.getString(R.string.concern_confirmed_end), row.concernNameEnd);
    }

    @Test
    public void aReadPushClearsTheUnreadDotOfAnIgnoredDing() {
        String id = DingHost.send("10002", "20001", 1, "丙", 10001L);
        DingdongUinListActivity list = openMyDings("10001");
        // The ding is ignored first so the read push has to find it among the ignored items.
        tap(list, "丙", R.id.ReadOrIgnore_button);
        // 丙 is the only ignored ding, so it is item 0 of the adapter's ignored list.
        DingdongUinListAdapter.DingdongFeedsItemData row = (DingdongUinListAdapter.DingdongFeedsItemData)
                DingdongUinListAdapter.getIgnoredItems(DingdongUinListActivity.getAdapter(list)).get(0);
        assertEquals(0, row.stateReadFlag);

        // read on another device: the host forwards the server's read push
        list.sendBroadcast(new Intent(com.tencent.mobileqq.pluginsdk.HostCommands.ACTION).setPackage(list.getPackageName())
                .putExtra("_notify_type_", 1).putExtra("_push_proto_", 2).putExtra("_changed_type_", 3)
                .putExtra("_source_type_", 1).putExtra("_source_id_", "20001").putExtra("_feed_id_", id));
        Host.settle();
        // The same item object now has its flag set, and a re-rendered row hides the unread
        // indicator.
        assertEquals(1, row.stateReadFlag);
        View view = DingdongUinListActivity.getAdapter(list).getView(texts(list).indexOf("丙"), null,
                DingdongUinListActivity.getListView(list));
        assertEquals(View.GONE, view.findViewById(2131364049).getVisibility());
    }

    @Test
    public void aPageStartingWithShownDingsAddsNoDuplicates() {
        String first = DingHost.send("10002", "20001", 1, "甲", 10001L);
        String second = DingHost.send("10002", "20001", 1, "乙", 10001L);
        DingdongUinListActivity list = openMyDings("10001");
        List<String> shown = texts(list);
        // The page repeats both dings already shown, in the opposite order.
        ArrayList<com.sydatra.data.DingdongFeedsData> page = new ArrayList<com.sydatra.data.DingdongFeedsData>();
        page.add(DingHost.stored(second));
        page.add(DingHost.stored(first));
        DingdongUinListActivity.getAdapter(list).mergeFeeds(page, false);
        // The merge must leave the list exactly as loaded, without doubling or reordering any row.
        assertEquals(shown, texts(list));
    }

    @Test
    public void aSwipeUncoversEveryRowActionOfTheSendersDing() {
        DingHost.send("10001", "20001", 1, "甲", 10002L);
        DingdongUinListActivity list = openMyDings("10001");
        // The first child after the header views is the row of the only ding.
        View row = DingdongUinListActivity.getListView(list).getChildAt(DingdongUinListActivity.getListView(list).getHeaderViewsCount());
        View quit = row.findViewById(R.id.quit_button);
        DingHost.swipeLeft(DingdongUinListActivity.getListView(list), row);
        // the row has slid over by all its buttons: the last one, quit, ends at the list's right edge
        assertEquals(View.VISIBLE, quit.getVisibility());
        assertTrue(quit.getWidth() > 0);
        // Subtracting the row's horizontal scroll turns quit's right edge from row coordinates
        // into list coordinates.
        assertEquals(DingdongUinListActivity.getListView(list).getWidth(), quit.getRight() - row.getScrollX());
    }
}
