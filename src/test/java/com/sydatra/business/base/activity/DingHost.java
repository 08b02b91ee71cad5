package com.sydatra.business.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.HostDirectory;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the ding tests: dings sent and read back through the program, screens and the host's pickers. */
public final class DingHost {
    private DingHost() {
    }

    /** Account from sends a ding to the given uins in a troop (1) or discussion (2); its id. */
    public static String send(String from, String group, int type, String text, Long... to) {
        DingdongAppInterface runtime = Host.login(from);
        final String[] id = new String[1];
        DingdongProtoManager.AddOrDelFeedCallback callback = new DingdongProtoManager.AddOrDelFeedCallback() {
            @Override
            public void onFeedChanged(int type, int result, String log, String dingdongId) {
                id[0] = dingdongId;
            }
        };
        ((DingdongProtoManager) runtime.getManager(6)).addFeed(group, type, java.util.Arrays.asList(to), text,
                new ArrayList<DingdongAttachmentEntity>(), callback);
        Host.settle();
        return id[0];
    }

    /** A screen the activity started for a result, as the host shows it. */
    public static final class Started {
        final Activity caller;
        public final Intent intent;
        public final Activity shown;

        Started(Activity caller, Intent intent, Activity shown) {
            this.caller = caller;
            this.intent = intent;
            this.shown = shown;
        }

        /** The shown screen has finished: its result goes back to the caller. */
        public void handBack() {
            Host.handBack(caller, intent, shown);
        }
    }

    public static Started showStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        return new Started(activity, started.intent, Host.show(started.intent));
    }

    /** The host runs the screen the activity started for a result and hands the result back. */
    public static Intent runStartedForResult(Activity activity) {
        Started started = showStartedForResult(activity);
        started.handBack();
        return started.intent;
    }

    /** Lets background transfers run for a while, then settles. */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Host.settle();
    }

    public static DingdongDingActivity compose(int originalFrom) {
        Host.login("10001");
        return Host.open(DingdongDingActivity.class, new Intent().putExtra("_src_type_", 1)
                .putExtra("_src_code_", "20001").putExtra("_original_from_", originalFrom));
    }

    /** The user taps the grid's add cell and picks uins in the host's member picker. */
    public static Intent pickMembers(DingdongDingActivity ding, String... uins) {
        SelectMemberActivity.picked = new ArrayList<ResultRecord>();
        for (String uin : uins) {
            SelectMemberActivity.picked.add(new ResultRecord(uin, 1, HostDirectory.nameOf(uin), "20001"));
        }
        DingdongMemberGridViewAdapter members = DingdongDingActivity.getMemberAdapter(ding);
        View add = members.getView(members.getCount() - 1, null, null);
        ((DingdongMemberGridViewAdapter.ViewHolder) add.getTag()).avatar.performClick();
        return runStartedForResult(ding);
    }

    public static void send(DingdongDingActivity ding) {
        tap(ding.findViewById(R.id.btn_add));
    }

    /** The ding as the server keeps it, read back through the program's own request. */
    public static DingdongFeedsData stored(String feedId) {
        return stored(1, "20001", feedId);
    }

    public static DingdongFeedsData stored(int sourceType, String sourceId, String feedId) {
        DingdongAppInterface runtime = (DingdongAppInterface) com.tencent.common.app.BaseApplicationImpl.getApplication().getRuntime();
        final List<DingdongFeedsData> found = new ArrayList<DingdongFeedsData>();
        ((DingdongProtoManager) runtime.getManager(6)).requestSingleFeed(sourceId, sourceType, feedId,
                new DingdongProtoManager.GetSingleOrListFeedsCallback() {
                    @Override
                    public void onFeeds(int type, int result, String log, boolean hasMore, ArrayList<DingdongFeedsData> listFeeds) {
                        found.addAll(listFeeds);
                    }
                });
        Host.settle();
        return found.get(0);
    }

    public static List<String> recipients(DingdongFeedsData feed) {
        List<String> uins = new ArrayList<String>();
        for (DingdongConcernUinEntity concern : feed.listConcernUin) {
            uins.add(concern.concernUin);
        }
        return uins;
    }

    /** A finger taps the view (a disabled view takes no click). */
    public static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0));
        Host.settle();
    }

    /** A finger swipes the list's row from its right edge to its left. */
    public static void swipeLeft(android.widget.ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, list.getWidth() - 10 - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, list.getWidth() - 310, y, 0));
        Host.settle();
    }
}
