package com.sydatra.business.Schedule.Activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.tencent.common.app.BaseApplicationImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Shared steps of the schedule tests: the host's side (log in on Wi-Fi, open screens, run pickers) and waiting. */
public final class ScheduleHost {
    private ScheduleHost() {
    }

    /** The host logs account in on Wi-Fi (the schedule screens load only there): a fresh plug-in runtime. */
    public static DingdongAppInterface login(String account) {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DingdongAppInterface runtime = new DingdongAppInterface(app, "com.sydatra:dingdong");
        runtime.setAccount(account);
        return runtime;
    }

    /** Runs the main looper and the database thread until both are quiet. */
    public static void settle() {
        for (int i = 0; i < 6; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            final CountDownLatch done = new CountDownLatch(1);
            DingdongThreadService.postToDbThread(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        settle();
        return activity;
    }

    /** The screen activity started for a result, as the host would show it. */
    public static Activity started(Activity activity) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
        assertNotNull("nothing started", next);
        try {
            Class<? extends Activity> screen = Class.forName(next.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return open(screen, new Intent(next.intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result back to the activity that started it. */
    public static void handBack(Activity activity, Activity shown) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity shownShadow = Shadows.shadowOf(shown);
        Shadows.shadowOf(activity).receiveResult(next.intent, shownShadow.getResultCode(), shownShadow.getResultIntent());
        settle();
    }

    /** Runs the started screen as it is and hands its result back. */
    public static void runStarted(Activity activity) {
        handBack(activity, started(activity));
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
                settle();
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
        DingdongAppInterface runtime = login(account);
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
        settle();
        assertNotNull("not added: " + title, id[0]);
        return id[0];
    }

    /** account opens its schedule list. */
    public static ScheduleListActivity list(String account) {
        login(account);
        return open(ScheduleListActivity.class, new Intent());
    }
}
