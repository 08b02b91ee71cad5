/*
 * Drives the schedule share screen under Robolectric, opened by a logged-in account for discussion
 * 30001. Each test seeds its own data, either schedules through ScheduleHost or phone-calendar
 * events through the content resolver. It then taps rows, clicks the share button and lets
 * Host.settle run the pending work. The outcome is checked in the members' lists and in the
 * calendar provider. Backend state is reset after every test.
 */
package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract.Events;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.mobileqq.app.HostDirectory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Share schedules into a chat; phone-calendar events are copied as schedules. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleShareActivityTest {
    private static final long HOUR = 3600000L;
    private static final String DISCUSSION = "30001";

    @After
    public void tearDown() {
        // Backend.reset is static and runs after each test, so schedules added or shared by one
        // test never appear in the next.
        backend.Backend.reset();
    }

    /** The host opens the share screen of account for a discussion. */
    private static ScheduleShareActivity openForDiscussion(String account) {
        Host.login(account);
        // Host.login runs first so the screen opens under account; the target chat travels as the
        // param_uin extra with param_uin_type 3000.
        return Host.open(ScheduleShareActivity.class, new Intent()
                .putExtra("param_uin", DISCUSSION).putExtra("param_uin_type", 3000));
    }

    @Test
    public void twoFutureSchedulesSharedIntoADiscussionReachItsMembersLists() {
        HostDirectory.addDiscussionMember(DISCUSSION, "10003", "王五", "");
        long now = System.currentTimeMillis();
        // 7 * 24 * HOUR is 604,800,000 ms, so this schedule ended a week ago less one hour and
        // must not be offered; the other two start 2 and 4 hours ahead.
        ScheduleHost.add("10001", "上周", now - 7 * 24 * HOUR, now - 7 * 24 * HOUR + HOUR);
        ScheduleHost.add("10001", "周会", now + 2 * HOUR, now + 3 * HOUR);
        ScheduleHost.add("10001", "周报", now + 4 * HOUR, now + 5 * HOUR);

        ScheduleShareActivity share = openForDiscussion("10001");
        // Only the two future schedules are listed, the one starting earlier first.
        assertEquals(Arrays.asList("周会", "周报"), ScheduleHost.titles(share));
        ScheduleHost.tap(share, "周会");
        ScheduleHost.tap(share, "周报");
        share.findViewById(R.id.schedule_share_button).performClick();
        // settle lets the share request and whatever it posts run before the checks read any
        // state.
        Host.settle();

        assertTrue(share.isFinishing());
        // The loop expects 10002 as well as 10003, the member added at the top, to find both
        // shared schedules in its own list.
        for (String member : new String[] {"10002", "10003"}) {
            assertEquals(member, Arrays.asList("周会", "周报"), ScheduleHost.titles(ScheduleHost.list(member)));
        }
    }

    @Test
    public void aPhoneCalendarEventSharedIsCopiedAsAScheduleNotedInTheCalendar() {
        ContentValues event = new ContentValues();
        event.put(Events.TITLE, "体检");
        event.put(Events.EVENT_LOCATION, "医院");
        // The event starts a day ahead and lasts an hour, so it is a future entry the share screen
        // can list beside the account's schedules.
        event.put(Events.DTSTART, System.currentTimeMillis() + 24 * HOUR);
        event.put(Events.DTEND, System.currentTimeMillis() + 25 * HOUR);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Events.CONTENT_URI, event);

        ScheduleShareActivity share = openForDiscussion("10001");
        ScheduleHost.tap(share, "体检");
        share.findViewById(R.id.schedule_share_button).performClick();
        Host.settle();

        assertTrue(share.isFinishing());
        ScheduleFeedsData copy = ScheduleHost.row(ScheduleHost.list("10001"), "体检");
        assertEquals("医院", copy.place);
        Cursor noted = RuntimeEnvironment.getApplication().getContentResolver().query(Events.CONTENT_URI,
                null, Events.SYNC_DATA1 + " = ?", new String[] {copy.feedId}, null);
        assertEquals(1, noted.getCount());
        noted.close();
        // the event itself has left the phone's calendar, the copy stands for it
        Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(Events.CONTENT_URI,
                null, Events.TITLE + " = ?", new String[] {"体检"}, null);
        assertEquals(0, left.getCount());
        left.close();
    }

    @Test
    public void backingOutOfANewScheduleStartedThereKeepsTheShareScreenOpen() {
        ScheduleShareActivity share = openForDiscussion("10001");
        // rightIcon starts NewScheduleActivity, and ScheduleHost.started returns that started
        // screen.
        share.rightIcon.performClick();
        NewScheduleActivity create = (NewScheduleActivity) ScheduleHost.started(share);
        create.onBackPressed();
        // handBack delivers the create screen's result to the share screen, which must stay open
        // after creation was backed out of.
        ScheduleHost.handBack(share, create);
        assertFalse(share.isFinishing());
    }
}
