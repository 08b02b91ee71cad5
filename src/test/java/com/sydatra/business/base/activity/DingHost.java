package com.sydatra.business.base.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.R;
import com.sydatra.adapter.DingdongMemberGridViewAdapter;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.filemanager.data.FileInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Shared steps of the ding tests: the host's side (log in, open screens, run its pickers) and waiting. */
public final class DingHost {
    private DingHost() {
    }

    /** The host logs account in, on Wi-Fi: a fresh plug-in runtime for it. */
    public static DingdongAppInterface login(String account) {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DingdongAppInterface runtime = new DingdongAppInterface(app, "com.sydatra:dingdong");
        runtime.setAccount(account);
        return runtime;
    }

    /** Runs the main looper and the database thread until both are quiet. */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            final CountDownLatch done = new CountDownLatch(1);
            DingdongThreadService.postToDbThread(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            try {
                assertTrue(done.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Account from sends a ding to the given uins in a troop (1) or discussion (2); its id. */
    public static String send(String from, String group, int type, String text, Long... to) {
        DingdongAppInterface runtime = login(from);
        final String[] id = new String[1];
        DingdongProtoManager.AddOrDelFeedCallback callback = new DingdongProtoManager.AddOrDelFeedCallback() {
            @Override
            public void onFeedChanged(int type, int result, String log, String dingdongId) {
                id[0] = dingdongId;
            }
        };
        ((DingdongProtoManager) runtime.getManager(6)).addFeed(group, type, java.util.Arrays.asList(to), text,
                new ArrayList<DingdongAttachmentEntity>(), callback);
        settle();
        return id[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return openController(screen, intent).get();
    }

    public static <T extends Activity> ActivityController<T> openController(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        settle();
        return controller;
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
            ShadowActivity result = Shadows.shadowOf(shown);
            Shadows.shadowOf(caller).receiveResult(intent, result.getResultCode(), result.getResultIntent());
            settle();
        }
    }

    public static Started showStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity shown = Robolectric.buildActivity(screen, started.intent).setup().get();
        settle();
        return new Started(activity, started.intent, shown);
    }

    /** The host runs the screen the activity started for a result and hands the result back. */
    public static Intent runStartedForResult(Activity activity) {
        Started started = showStartedForResult(activity);
        started.handBack();
        return started.intent;
    }

    /** Taps the shown view under root whose text is text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        settle();
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets background transfers run for a while, then settles. */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    public static DingdongDingActivity compose(int originalFrom) {
        login("10001");
        return open(DingdongDingActivity.class, new Intent().putExtra("_src_type_", 1)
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
        settle();
        return found.get(0);
    }

    /** A file on the device, as the host's file picker hands it back. */
    public static FileInfo file(String name, String content) {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            out.close();
            FileInfo info = new FileInfo();
            info.setPath(file.getPath());
            info.setName(name);
            info.setSize(file.length());
            info.setLastModified(file.lastModified());
            return info;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
        settle();
    }
}
