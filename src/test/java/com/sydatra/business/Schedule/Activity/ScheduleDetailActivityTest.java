/*
 * Checks the schedule detail screen reached by tapping a row in the list: the buttons each viewer
 * gets, editing, deleting by the author and quitting by a participant. Every test starts from one
 * schedule that 10001 adds with 10002 as participant, two hours ahead and an hour long, and the
 * backend is reset afterwards. Screens are opened through ScheduleHost.tapRow or started and
 * closed through handBack, innermost first.
 */
package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sydatra.Host;
import com.sydatra.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** A schedule's detail, opened from the list, and its delete and quit. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;
    private String id;

    @Before
    public void setUp() {
        long begin = System.currentTimeMillis() + 2 * HOUR;
        // The returned id lets the delete test open the detail directly once the row is gone.
        id = ScheduleHost.add("10001", "周会", begin, begin + HOUR, "10002");
    }

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** account opens its list, taps the schedule and confirms the detail's button. */
    private static void confirmFromDetail(String account, int button) {
        // Clicks the given button, accepts the confirm dialog's OK and hands the detail back; the
        // account's own list must then be empty, for the author's delete as for the participant's
        // quit.
        ScheduleListActivity list = ScheduleHost.list(account);
        ScheduleDetailActivity detail = (ScheduleDetailActivity) ScheduleHost.tapRow(list, "周会");
        detail.findViewById(button).performClick();
        ScheduleHost.tapInDialog(detail.getString(R.string.dialog_ok));
        ScheduleHost.handBack(list, detail);
        assertEquals(Collections.emptyList(), ScheduleHost.titles(list));
    }

    @Test
    public void theDetailShowsTheScheduleAndTheButtonsOfTheViewersPart() {
        ScheduleDetailActivity mine = (ScheduleDetailActivity) ScheduleHost.tapRow(ScheduleHost.list("10001"), "周会");
        assertEquals("周会", mine.titleText.getText().toString());
        // The author gets delete and no quit; the participant below gets the reverse.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete_button).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.quit_button).getVisibility());

        ScheduleDetailActivity theirs = (ScheduleDetailActivity) ScheduleHost.tapRow(ScheduleHost.list("10002"), "周会");
        assertEquals("周会", theirs.titleText.getText().toString());
        assertEquals(View.GONE, theirs.findViewById(R.id.delete_button).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.quit_button).getVisibility());
    }

    @Test
    public void anEditFromTheDetailChangesTheScheduleForEveryone() {
        ScheduleListActivity list = ScheduleHost.list("10001");
        ScheduleDetailActivity detail = (ScheduleDetailActivity) ScheduleHost.tapRow(list, "周会");
        detail.findViewById(R.id.modify_button).performClick();
        // Modify opens the create screen for this schedule; only its title is changed.
        NewScheduleActivity edit = (NewScheduleActivity) ScheduleHost.started(detail);
        ((EditText) edit.findViewById(R.id.title)).setText("周会改期");
        edit.findViewById(R.id.schedule_save_button).performClick();
        Host.settle();
        // Results are handed back innermost first: the edit to the detail, then the detail to the
        // list.
        ScheduleHost.handBack(detail, edit);
        ScheduleHost.handBack(list, detail);

        assertEquals(Collections.singletonList("周会改期"), ScheduleHost.titles(list));
        // The participant's list shows the new title too, so the change reached the backend and
        // not only the author's screen.
        assertEquals(Collections.singletonList("周会改期"), ScheduleHost.titles(ScheduleHost.list("10002")));
    }

    @Test
    public void deleteByTheAuthorRemovesItForEveryone() {
        confirmFromDetail("10001", R.id.delete_button);
        assertEquals(Collections.emptyList(), ScheduleHost.titles(ScheduleHost.list("10002")));
        // Opening the detail by its id after the delete must show the deleted tip among its views.
        ScheduleDetailActivity gone = Host.open(ScheduleDetailActivity.class, new Intent().putExtra("schedule_feed_id", id));
        assertNotNull(Host.find(gone.getWindow().getDecorView(), gone.getString(R.string.schedule_deleted_tip)));
    }

    @Test
    public void quitByAParticipantRemovesItFromTheirListOnly() {
        confirmFromDetail("10002", R.id.quit_button);
        // A quit leaves the author's list untouched.
        assertEquals(Collections.singletonList("周会"), ScheduleHost.titles(ScheduleHost.list("10001")));
    }

    @Test
    public void leavingTheDetailEndsTheScreen() {
        Host.login("10001");
        // The screen is paused and stopped first so destroy follows the usual lifecycle order.
        ActivityController<ScheduleDetailActivity> screen = Host.openController(ScheduleDetailActivity.class, new Intent().putExtra("schedule_feed_id", id)).pause().stop();
        // as the platform does: the flag is cleared before onDestroy, which must set it again
        ReflectionHelpers.setField(screen.get(), "mCalled", false);
        // mCalled is the Activity field the platform checks after each lifecycle callback; finding
        // it true after destroy shows onDestroy called through to super.
        screen.destroy();
        assertEquals(true, ReflectionHelpers.getField(screen.get(), "mCalled"));
    }
}
