/*
 * Opens the repeat, remind and mark screens directly with the extras the create screen passes and
 * reads back the result intent each sets. A drawable on a row's right side marks the current
 * choice. A choice the schedule's times do not allow raises a toast and leaves the old choice in
 * the result. The begin time is set ten minutes ahead before each test.
 */
package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sydatra.Host;
import com.sydatra.R;
import com.tencent.mobileqq.widget.FormSimpleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The remind, repeat and mark pickers, opened with the extras the create screen passes. */
@RunWith(RobolectricTestRunner.class)
public class SchedulePickerScreensTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;
    /**
     * Ten minutes from now, taken in setUp; the remind refusal below depends on it being under
     * fifteen minutes away.
     */
    private long begin;

    @Before
    public void setUp() {
        Host.login("10001");
        begin = System.currentTimeMillis() + 10 * 60000L;
    }

    private static boolean checked(Activity screen, int row) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-side
        // drawable, read as the row's check mark.
        return ((FormSimpleItem) screen.findViewById(row)).b().getCompoundDrawables()[2] != null;
    }

    private static Intent result(Activity screen) {
        // Robolectric's record of the intent the screen passed to setResult, null until a result
        // is set.
        return Shadows.shadowOf(screen).getResultIntent();
    }

    @Test
    public void eachPickerOpensAtTheCurrentChoiceAndReturnsThePickedOne() {
        ScheduleRepeatActivity repeat = Host.open(ScheduleRepeatActivity.class, new Intent()
                .putExtra("schedule_repeat_type", 3).putExtra("schedule_begin_time", begin)
                .putExtra("schedule_end_time", begin + HOUR));
        // The row for the passed type 3 is checked on open.
        assertEquals(true, checked(repeat, R.id.schedule_repeat_3));
        // The five choices appear in this order, with an empty line between each in the joined
        // text.
        assertTrue(Host.texts(repeat.getWindow().getDecorView()).contains("不重复\n\n每天\n\n每周\n\n每两周\n\n每月\n"));
        // The joined text starts with the create screen's title, then the repeat title.
        assertTrue(Host.texts(repeat.getWindow().getDecorView()).startsWith(repeat.getString(R.string.schedule_new_title) + "\n"
                + repeat.getString(R.string.schedule_repeat_title)));
        repeat.findViewById(R.id.schedule_repeat_2).performClick();
        repeat.onBackPressed();
        // Each back press returns the row clicked last, so the second pick replaces the first.
        assertEquals(2, result(repeat).getIntExtra("schedule_repeat_type_result", -1));
        repeat.findViewById(R.id.schedule_repeat_1).performClick();
        repeat.onBackPressed();
        assertEquals(1, result(repeat).getIntExtra("schedule_repeat_type_result", -1));

        ScheduleRemindActivity remind = Host.open(ScheduleRemindActivity.class, new Intent()
                .putExtra("schedule_remind_type", 1).putExtra("schedule_begin_time", begin));
        assertEquals(true, checked(remind, R.id.schedule_remind_1));
        assertTrue(Host.texts(remind.getWindow().getDecorView()).contains("不提醒\n\n日程开始时\n\n提前5分钟\n"));
        remind.findViewById(R.id.schedule_remind_2).performClick();
        // The remind screen sets its result on the click itself, with no back press.
        assertEquals(2, result(remind).getIntExtra("schedule_remind_type_result", -1));

        ScheduleMarkActivity mark = Host.open(ScheduleMarkActivity.class, new Intent().putExtra("schedule_mark", "旧"));
        assertEquals("旧", mark.markEditText.getText().toString());
        mark.markEditText.setText(" 新 ");
        mark.onBackPressed();
        // The mark comes back trimmed of the spaces around it.
        assertEquals("新", result(mark).getStringExtra("schedule_mark_content_result"));
    }

    @Test
    public void aChoiceTheScheduleCannotTakeIsRefusedAndTheOldOneStays() {
        // a two-day schedule cannot repeat daily
        ScheduleRepeatActivity repeat = Host.open(ScheduleRepeatActivity.class, new Intent()
                .putExtra("schedule_repeat_type", 1).putExtra("schedule_begin_time", begin)
                .putExtra("schedule_end_time", begin + 48 * HOUR));
        // Clicking choice 2 raises the toast of this string resource instead of changing the
        // choice.
        repeat.findViewById(R.id.schedule_repeat_2).performClick();
        assertEquals(repeat.getString(2131559298), ShadowToast.getTextOfLatestToast());
        repeat.onBackPressed();
        // Back returns the type passed in, 1.
        assertEquals(1, result(repeat).getIntExtra("schedule_repeat_type_result", -1));

        // 15 minutes before a schedule 10 minutes away is already past
        ScheduleRemindActivity remind = Host.open(ScheduleRemindActivity.class, new Intent()
                .putExtra("schedule_remind_type", 1).putExtra("schedule_begin_time", begin));
        remind.findViewById(R.id.schedule_remind_3).performClick();
        // A refused remind choice sets no result at all; a result appears only on back, carrying
        // the old type.
        assertNull(result(remind));
        assertEquals(remind.getString(2131559297), ShadowToast.getTextOfLatestToast());
        remind.onBackPressed();
        assertNotNull(result(remind));
        assertEquals(1, result(remind).getIntExtra("schedule_remind_type_result", -1));
    }

    @Test
    public void aTwoDayScheduleOnTheFirstOfAMonthCanRepeatMonthly() {
        Calendar first = Calendar.getInstance();
        // Adding a month before setting day 1 keeps the begin in the future, at the current time
        // of day on the first of next month.
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        ScheduleRepeatActivity repeat = Host.open(ScheduleRepeatActivity.class, new Intent()
                .putExtra("schedule_repeat_type", 1).putExtra("schedule_begin_time", first.getTimeInMillis())
                .putExtra("schedule_end_time", first.getTimeInMillis() + 48 * HOUR));
        // Choice 5 is accepted even though the schedule spans 48 hours, while choice 2 above was
        // refused for the same span.
        repeat.findViewById(R.id.schedule_repeat_5).performClick();
        repeat.onBackPressed();
        assertEquals(5, result(repeat).getIntExtra("schedule_repeat_type_result", -1));
    }
}
