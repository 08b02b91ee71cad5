package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the schedule tests: schedules added through the program, the list, and the screens it starts. */
public final class ScheduleHost {
    private ScheduleHost() {
    }

    /** The screen activity started for a result, as the host would show it. */
    public static Activity started(Activity activity) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
        assertNotNull("nothing started", next);
        return Host.show(new Intent(next.intent));
    }

    /** Hands the finished screen's result back to the activity that started it. */
    public static void handBack(Activity activity, Activity shown) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Host.handBack(activity, next.intent, shown);
    }

    /** Runs the started screen as it is and hands its result back. */
    public static void runStarted(Activity activity) {
        handBack(activity, started(activity));
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        Host.click(dialog.getWindow().getDecorView(), text);
    }

    /** Titles of the schedule rows the list shows, date headers left out. */
    public static List<String> titles(ScheduleListActivity list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.listAdapter.getCount(); i++) {
            ScheduleListAdapter.ScheduleFeedsItem item = (ScheduleListAdapter.ScheduleFeedsItem) list.listAdapter.getItem(i);
            if (item.ItemType == 1) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /** The row of the schedule with this title. */
    public static ScheduleFeedsData row(ScheduleListActivity list, String title) {
        for (int i = 0; i < list.listAdapter.getCount(); i++) {
            ScheduleListAdapter.ScheduleFeedsItem item = (ScheduleListAdapter.ScheduleFeedsItem) list.listAdapter.getItem(i);
            if (item.ItemType == 1 && title.equals(item.title)) {
                return item;
            }
        }
        return null;
    }

    /** The user taps the row of the schedule with this title. */
    public static void tap(ScheduleListActivity list, String title) {
        for (int i = 0; i < list.listAdapter.getCount(); i++) {
            ScheduleListAdapter.ScheduleFeedsItem item = (ScheduleListAdapter.ScheduleFeedsItem) list.listAdapter.getItem(i);
            if (item.ItemType == 1 && title.equals(item.title)) {
                list.listAdapter.getView(i, null, list.listView).findViewById(R.id.row_front).performClick();
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The user taps the row of the schedule with this title; the screen it starts. */
    public static Activity tapRow(ScheduleListActivity list, String title) {
        tap(list, title);
        return started(list);
    }

    /**
     * account adds a once-only schedule through the schedule manager, with the given participants
     * (friends); its id.
     */
    public static String add(String account, String title, long begin, long end, String... participants) {
        DingdongAppInterface runtime = Host.login(account);
        ScheduleFeedsData data = new ScheduleFeedsData();
        data.title = title;
        data.place = "";
        data.mark = "";
        data.beginTime = begin;
        data.endTime = end;
        data.fromUin = account;
        for (String uin : participants) {
            ScheduleFeedsData.ConcernUinInfo info = new ScheduleFeedsData.ConcernUinInfo();
            info.uin = uin;
            info.type = 3;
            info.remark = "0";
            data.concernUinList.add(info);
        }
        final String[] id = new String[1];
        ScheduleProtoManager.Callback callback = new ScheduleProtoManager.Callback() {
            @Override
            public void onResult(int action, int retCode, String retMsg, Object... result) {
                id[0] = retCode == 0 ? (String) result[0] : null;
            }
        };
        ((ScheduleProtoManager) runtime.getManager(16)).addSchedule(data, callback);
        Host.settle();
        assertNotNull("not added: " + title, id[0]);
        return id[0];
    }

    /** account opens its schedule list. */
    public static ScheduleListActivity list(String account) {
        Host.login(account);
        return Host.open(ScheduleListActivity.class, new Intent());
    }
}
