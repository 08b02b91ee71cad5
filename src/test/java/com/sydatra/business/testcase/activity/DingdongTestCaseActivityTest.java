/*
 * Drives the debug cases screen: after the schedule group is picked in the spinner, run clicks the
 * case button whose text equals a title and settles, and the assertions read the schedule lists
 * the backend keeps for each account.
 */
package com.sydatra.business.testcase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.business.Schedule.Activity.ScheduleHost;
import com.sydatra.business.Schedule.Activity.ScheduleListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/** The debug screen runs the schedule cases against the server. */
@RunWith(RobolectricTestRunner.class)
public class DingdongTestCaseActivityTest {
    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** The user taps the case row with this title. */
    private static void run(DingdongTestCaseActivity screen, String title) {
        // Each adapter row renders as a Button, and the title is compared with its text.
        ListView list = (ListView) screen.findViewById(R.id.test_case_list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Button row = (Button) rows.getView(i, null, list);
            if (title.contentEquals(row.getText())) {
                row.performClick();
                Host.settle();
                return;
            }
        }
        // A missing title fails the test instead of letting it pass without running the case.
        throw new AssertionError("no case " + title);
    }

    @Test
    public void theScheduleCasesAddRecallAndOpenTheList() {
        Host.login("10001");
        DingdongTestCaseActivity screen = Host.open(DingdongTestCaseActivity.class, new Intent());
        Spinner groups = (Spinner) screen.findViewById(R.id.test_case_group);
        // The group is picked by its label, so the test does not depend on the spinner's order.
        for (int i = 0; i < groups.getCount(); i++) {
            if ("日程".equals(groups.getItemAtPosition(i))) {
                groups.setSelection(i);
            }
        }
        Host.settle();

        run(screen, "增加日程");
        assertEquals(Collections.singletonList("创建一条日常"), ScheduleHost.titles(ScheduleHost.list("10001")));
        // The add case puts the same one schedule in the lists of both 10001 and 123456789.
        assertEquals(Collections.singletonList("创建一条日常"), ScheduleHost.titles(ScheduleHost.list("123456789")));
        Host.login("10001");
        run(screen, "撤回日程");
        // After the recall case, 123456789's list is empty.
        assertEquals(Collections.emptyList(), ScheduleHost.titles(ScheduleHost.list("123456789")));

        run(screen, "进入日程列表页面");
        // The last case starts the schedule list screen, read from the debug screen's shadow.
        assertEquals(ScheduleListActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
