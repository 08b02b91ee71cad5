/*
 * Covers a group's ding list against the test backend, opened for troop 20001 through
 * ActivityController so tests can drive its lifecycle. Dings are sent with DingHost from other
 * accounts. The tests check that the list filters to its own group, that the read flag is updated
 * after the screen is destroyed, that paging works from the detail's title button, and that a
 * swipe uncovers delete for the sender.
 */
package com.sydatra.business.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A group's dings. */
@RunWith(RobolectricTestRunner.class)
public class DingdongGroupListActivityTest {
    /**
     * Resets the shared backend between tests.
     */
    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /**
     * Returns the controller rather than the screen, so a test can destroy it and then reopen the
     * list.
     */
    private static ActivityController<DingdongGroupListActivity> openGroup(String account) {
        Host.login(account);
        return Host.openController(DingdongGroupListActivity.class,
                new Intent().putExtra("_src_code_", "20001").putExtra("_src_type_", 1));
    }

    @Test
    public void aDingOfTheGroupShowsUnreadAndLeavingMarksItRead() {
        DingHost.send("10002", "20001", 1, "周报", 10001L);
        // The second ding goes to discussion 30001, so it must not appear in troop 20001's list.
        DingHost.send("10002", "30001", 2, "别的讨论组", 10001L);
        ActivityController<DingdongGroupListActivity> group = openGroup("10001");
        DingdongGroupListAdapter adapter = DingdongGroupListActivity.peekAdapter(group.get());
        assertEquals(1, adapter.getCount());
        assertEquals("周报", adapter.items.get(0).feedsText);
        // On the freshly built row, the view with this numeric id is visible.
        assertEquals(View.VISIBLE, adapter.getView(0, null, DingdongGroupListActivity.peekListView(group.get()))
                .findViewById(2131364049).getVisibility());

        // Destroying the screen and settling leaves the ding read (stateReadFlag 1) when the list
        // is reopened.
        group.pause().stop().destroy();
        Host.settle();
        assertEquals(1, DingdongGroupListActivity.peekAdapter(openGroup("10001").get()).items.get(0).stateReadFlag);
    }

    @Test
    public void theDetailsTitleButtonOpensTheGroupsListWhichPagesToTheEnd() {
        // id keeps the last of the 12 dings, and that is the one the detail opens.
        String id = null;
        for (int i = 1; i <= 12; i++) {
            id = DingHost.send("10002", "20001", 1, "丁" + i, 10001L);
        }
        Host.login("10001");
        DingdongDetailActivity detail = Host.open(DingdongDetailActivity.class, new Intent().putExtra("_feed_id_", id)
                .putExtra("_src_code_", "20001").putExtra("_src_type_", 1).putExtra("_from_", 1));
        // The title's right button starts the group list, which Host.show then displays.
        detail.findViewById(R.id.ivTitleBtnRightText).performClick();
        DingdongGroupListActivity group = (DingdongGroupListActivity) Host.show(Shadows.shadowOf(detail).getNextStartedActivity());
        DingdongGroupListAdapter adapter = DingdongGroupListActivity.peekAdapter(group);
        // The first page shows 10 of the 12 dings.
        assertEquals(10, adapter.getCount());

        // the user scrolls to the end and the list comes to rest there
        ListView list = DingdongGroupListActivity.peekListView(group);
        list.setSelection(list.getCount() - 1);
        Host.settle();
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        Host.settle();
        // Coming to rest at the end appends the remaining 2.
        assertEquals(12, adapter.getCount());
    }

    @Test
    public void theSendersSwipeUncoversDeleteWhichRemovesTheDing() {
        DingHost.send("10001", "20001", 1, "我的", 10002L);
        ListView list = DingdongGroupListActivity.peekListView(openGroup("10001").get());
        // Takes the first row after any header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        View delete = row.findViewById(R.id.Delnew_button);
        // The swipe starts 10 px from the right edge and moves 30 px ten times, 300 px to the left
        // in all.
        DingHost.swipeLeft(list, row);
        // the row has slid over by the whole button, which now ends at the list's right edge
        assertTrue(delete.getWidth() > 0);
        // The row scrolls by exactly the delete button's width, so the button's right edge, less
        // that scroll, meets the list's right edge.
        assertEquals(delete.getWidth(), row.getScrollX());
        assertEquals(list.getWidth(), delete.getRight() - row.getScrollX());

        delete.performClick();
        Host.settle();
        // Deleting removes the ding for the recipient 10002 as well.
        assertEquals(0, DingdongGroupListActivity.peekAdapter(openGroup("10002").get()).getCount());
    }
}
