/*
 * Checks the schedule list screen: rows in time order with the next page loaded on scroll, the
 * swipe that uncovers a row's button, the pictures of an empty list, and that onDestroy calls
 * through to the platform. Schedules are added through ScheduleHost.add before the list opens, so
 * its first load already sees them, and the backend is reset after each test.
 */
package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sydatra.Host;
import com.sydatra.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The schedule list, past and future around today, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListActivityTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    @Test
    public void pastAndFutureSchedulesShowInTimeOrderAndScrollingToTheEndLoadsTheNextPage() {
        long now = System.currentTimeMillis();
        // One schedule a week ago, then twelve an hour apart starting an hour ahead, each half an
        // hour long; the expected titles follow time order, the past one first.
        ScheduleHost.add("10001", "上周", now - 7 * 24 * HOUR, now - 7 * 24 * HOUR + HOUR);
        List<String> expected = new ArrayList<String>();
        expected.add("上周");
        for (int i = 1; i <= 12; i++) {
            ScheduleHost.add("10001", "会" + i, now + i * HOUR, now + i * HOUR + HOUR / 2, "10002");
            expected.add("会" + i);
        }

        ScheduleListActivity list = ScheduleHost.list("10001");
        // The first load shows eleven schedules, the past one and 会1 to 会10; 会11 and 会12 wait for
        // the next page.
        assertEquals(expected.subList(0, 11), ScheduleHost.titles(list));

        // the user scrolls to the end and the list comes to rest there
        list.listView.setSelection(list.listView.getCount() - 1);
        Host.settle();
        // State 0 is SCROLL_STATE_IDLE; calling the listener with it tells the list it has come to
        // rest at the end, which should start the next page's load, and the settle after lets that
        // load finish.
        Shadows.shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView, 0);
        Host.settle();
        assertEquals(expected, ScheduleHost.titles(list));
    }

    @Test
    public void aSwipeLeftOnARowUncoversItsButton() {
        long now = System.currentTimeMillis();
        ScheduleHost.add("10001", "周会", now + HOUR, now + 2 * HOUR);
        ScheduleListActivity list = ScheduleHost.list("10001");
        // Index getHeaderViewsCount() + 1 skips the header views and the first adapter row to
        // reach the row under test.
        View row = list.listView.getChildAt(list.listView.getHeaderViewsCount() + 1);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 300, moves to 250 and 100, and up there: a 200-pixel drag to the left within
        // 30 ms across the row's vertical middle.
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y, 0));
        View delete = row.findViewById(R.id.row_delete);
        // The row is scrolled by exactly the button's width, so the swipe ends with the button
        // fully uncovered.
        assertEquals(delete.getWidth(), row.getScrollX());
        assertEquals(true, delete.getWidth() > 0 && delete.isShown());
    }

    @Test
    public void anEmptyListShowsItsPictures() {
        ScheduleListActivity list = ScheduleHost.list("10001");
        // With no schedules added, both pictures must be visible and carry a drawable of nonzero
        // width.
        for (int id : new int[] {R.id.schedule_error_image, R.id.schedule_retry_image}) {
            ImageView picture = (ImageView) list.findViewById(id);
            assertEquals(true, picture.isShown() && picture.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void leavingTheListEndsTheScreen() {
        Host.login("10001");
        ActivityController<ScheduleListActivity> screen = Host.openController(ScheduleListActivity.class, new Intent()).pause().stop();
        // as the platform does: the flag is cleared before onDestroy, which must set it again
        ReflectionHelpers.setField(screen.get(), "mCalled", false);
        // The platform checks mCalled after onDestroy; finding it true shows onDestroy called
        // through to super.
        screen.destroy();
        assertEquals(true, ReflectionHelpers.getField(screen.get(), "mCalled"));
    }
}
