/*
 * Walks the create-schedule screen from the list's new icon: typing fields, picking members,
 * remind and mark through the screens it starts, then saving. Each started screen is reached
 * through ScheduleHost.started, which shows the intent the starting activity last requested for a
 * result. Its result returns through handBack, so each opened screen is matched by a hand-back to
 * the activity that started it. Other tests drive the end-time wheel and check that an end before
 * the begin is refused and that its text gets the strike-through flag.
 */
package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.NumberPicker;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.mobileqq.widget.MyGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Create a schedule from the list. */
@RunWith(RobolectricTestRunner.class)
public class NewScheduleActivityTest {
    @After
    public void tearDown() {
        // The member picker's answer is a static field, so it is cleared here or a later test's
        // picker would return these records.
        SelectMemberActivity.picked = null;
        backend.Backend.reset();
    }

    /**
     * Fails early if the list's new icon is hidden or its drawable has no width, then clicks it
     * and returns the screen the list started for a result.
     */
    private static NewScheduleActivity startNew(ScheduleListActivity list) {
        assertTrue("the new icon shows", list.rightIcon.isShown() && list.rightIcon.getDrawable().getIntrinsicWidth() > 0);
        list.rightIcon.performClick();
        return (NewScheduleActivity) ScheduleHost.started(list);
    }

    @Test
    public void aScheduleCreatedFromTheListShowsThereAndOnItsParticipantsLists() {
        ScheduleListActivity list = ScheduleHost.list("10001");
        NewScheduleActivity create = startNew(list);
        // Each label is matched with its trailing newline in the text Host.texts joins, so a label
        // found inside a longer text does not count.
        String shown = Host.texts(create.getWindow().getDecorView());
        assertTrue(shown, shown.contains("开始\n") && shown.contains("结束\n") && shown.contains("提醒\n")
                && shown.contains("备注\n") && shown.contains("完成\n"));
        // the save button stays off until a title is typed
        assertFalse(create.findViewById(R.id.schedule_save_button).isEnabled());
        ((EditText) create.findViewById(R.id.title)).setText("周会");
        // Only the title is set at this point, so a title alone is enough to enable saving.
        assertTrue(create.findViewById(R.id.schedule_save_button).isEnabled());
        ((EditText) create.findViewById(R.id.place)).setText("三楼");
        // participants from the host's member picker, opened by the grid's add cell
        SelectMemberActivity.picked = new ArrayList<ResultRecord>(Arrays.asList(
                new ResultRecord("10002", 0, "张三", null), new ResultRecord("10003", 0, "李四", null)));
        MyGridView grid = (MyGridView) create.findViewById(R.id.schedule_member_grid);
        DingdongMemberGridViewAdapter members = (DingdongMemberGridViewAdapter) grid.getAdapter();
        // The grid's last cell is the add cell; clicking its avatar starts the member picker,
        // which answers with SelectMemberActivity.picked, so the records must be set before this
        // click.
        members.getView(members.getCount() - 1, null, grid).findViewById(R.id.dingdong_grid_item_avatar).performClick();
        // Shows the picker and hands its result straight back to the create screen.
        ScheduleHost.runStarted(create);
        // remind: 5 minutes before
        create.findViewById(R.id.schedule_remind).performClick();
        // The remind screen sets its result as soon as a row is clicked, so no back press is
        // needed before handBack here.
        ScheduleRemindActivity remind = (ScheduleRemindActivity) ScheduleHost.started(create);
        remind.findViewById(R.id.schedule_remind_2).performClick();
        ScheduleHost.handBack(create, remind);
        create.findViewById(R.id.mark).performClick();
        ScheduleMarkActivity mark = (ScheduleMarkActivity) ScheduleHost.started(create);
        mark.markEditText.setText("带电脑");
        // The back press puts the typed mark into the screen's result.
        mark.onBackPressed();
        ScheduleHost.handBack(create, mark);

        create.findViewById(R.id.schedule_save_button).performClick();
        // Lets the save request reach the backend and its reply come back before the create
        // screen's result is handed to the list.
        Host.settle();
        ScheduleHost.handBack(list, create);

        // The author's list holds just this schedule, since the backend is reset after every test.
        assertEquals(Collections.singletonList("周会"), ScheduleHost.titles(list));
        // Checks the author and one of the two picked participants; each must see the same row
        // with the place, mark, remind choice 2, the author and both participants.
        for (String account : new String[] {"10001", "10003"}) {
            ScheduleFeedsData row = ScheduleHost.row(ScheduleHost.list(account), "周会");
            assertEquals("三楼", row.place);
            assertEquals("带电脑", row.mark);
            assertEquals(2, row.remindType);
            assertEquals("10001", row.fromUin);
            assertEquals(2, row.concernUinList.size());
        }
    }

    @Test
    public void anEndBeforeTheBeginIsRefusedWithItsPromptAndNothingIsSent() {
        ScheduleListActivity list = ScheduleHost.list("10001");
        NewScheduleActivity create = startNew(list);
        ((EditText) create.findViewById(R.id.title)).setText("周会");
        FormSimpleItem begin = (FormSimpleItem) create.findViewById(R.id.schedule_begin_time);
        FormSimpleItem end = (FormSimpleItem) create.findViewById(R.id.schedule_end_time);
        // Before the wheels open, the end row's value reads opaque black and its left label
        // 0xFF777777.
        assertEquals(0xFF000000, end.b().getCurrentTextColor());
        assertEquals(0xFF777777, ((android.widget.TextView) end.findViewById(R.id.host_form_item_left_text)).getCurrentTextColor());
        // the user opens the end's wheels and turns the day one back, before the begin
        create.findViewById(R.id.schedule_end_time).performClick();
        IphonePickerView endPicker = (IphonePickerView) create.findViewById(R.id.schedule_end_picker);
        // Child 0 of the picker is taken as its day wheel, and getSelection(0) gives the day now
        // selected.
        NumberPicker days = (NumberPicker) endPicker.getChildAt(0);
        int day = endPicker.getSelection(0);
        // the open row stands out, the closed one reads black
        assertEquals(0xFF12B7F5, end.b().getCurrentTextColor());
        assertEquals(0xFF000000, begin.b().getCurrentTextColor());
        // NumberPicker.setValue does not notify the change listener, so the listener is called
        // directly with day - 1, moving the end one day back while the begin stays.
        Shadows.shadowOf(days).getOnValueChangeListener().onValueChange(days, day, day - 1);

        create.findViewById(R.id.schedule_save_button).performClick();
        Host.settle();

        // Saving is refused with this prompt, the screen stays open, and the author's freshly
        // opened list has no such row.
        assertEquals(create.getString(R.string.schedule_end_before_begin), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertNull(ScheduleHost.row(ScheduleHost.list("10001"), "周会"));
    }

    @Test
    public void aNewScheduleShowsTheParticipantsGridWithItsAddCell() {
        NewScheduleActivity create = startNew(ScheduleHost.list("10001"));
        assertTrue(create.findViewById(R.id.schedule_member_grid).isShown());
        // A new schedule shows the editable grid, not the member layout.
        assertFalse(create.findViewById(R.id.schedule_member_layout).isShown());
    }

    @Test
    public void anEndMovedBackAndForthKeepsItsTextFlags() {
        NewScheduleActivity create = startNew(ScheduleHost.list("10001"));
        FormSimpleItem end = (FormSimpleItem) create.findViewById(R.id.schedule_end_time);
        int flags = end.b().getPaintFlags();
        create.findViewById(R.id.schedule_end_time).performClick();
        IphonePickerView endPicker = (IphonePickerView) create.findViewById(R.id.schedule_end_picker);
        NumberPicker days = (NumberPicker) endPicker.getChildAt(0);
        int day = endPicker.getSelection(0);
        Shadows.shadowOf(days).getOnValueChangeListener().onValueChange(days, day, day - 1);
        // Moving the end before the begin adds 16, Paint's strike-through flag, to the value text;
        // moving it back removes only that flag, so the flags read at the start return exactly.
        assertEquals(flags | 16, end.b().getPaintFlags());
        Shadows.shadowOf(days).getOnValueChangeListener().onValueChange(days, day - 1, day);
        assertEquals(flags, end.b().getPaintFlags());
    }
}
