/*
 * Helpers that stand in for the host app around the plug-in under Robolectric. They create a
 * DingdongAppInterface for an account, set the active network through the ConnectivityManager
 * shadow, and build activities. They also tap and read views by their visible text, and write
 * files into the cache directory. Steps that can post work end with settle, which runs the main
 * looper and waits on the database thread, so later assertions see the work done.
 */
package com.sydatra;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.tencent.common.app.BaseApplicationImpl;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The host's side shared by every area's tests: start the plug-in, open screens, tap, and wait. */
public final class Host {
    private Host() {
    }

    /** The host starts a fresh plug-in runtime for account. */
    public static DingdongAppInterface runtime(String account) {
        // Each call builds a new runtime under the plug-in's process name; nothing is reused
        // between calls.
        DingdongAppInterface runtime = new DingdongAppInterface((BaseApplicationImpl) RuntimeEnvironment.getApplication(),
                "com.sydatra:dingdong");
        runtime.setAccount(account);
        return runtime;
    }

    /** The host logs account in, on Wi-Fi: a fresh plug-in runtime for it. */
    public static DingdongAppInterface login(String account) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected Wi-Fi network is set before the runtime is created, so code reading the
        // network during creation sees Wi-Fi.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return runtime(account);
    }

    /** The device moves from Wi-Fi to mobile data. */
    public static void onMobileData() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network changes; the existing runtime is kept.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper and the database thread until both are quiet. */
    public static void settle() {
        // Ten rounds let work posted back and forth between the main looper and the database
        // thread drain. Each round idles the looper, then posts a marker to the database thread
        // and waits up to five seconds for it to run. A timeout or interrupt fails the test.
        for (int i = 0; i < 10; i++) {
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

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return openController(screen, intent).get();
    }

    public static <T extends Activity> ActivityController<T> openController(Class<T> screen, Intent intent) {
        // The intent's component is set to screen, and setup takes the activity through its
        // start-up lifecycle before settling.
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        settle();
        return controller;
    }

    /** Shows the screen an activity started with intent, as the host does. */
    public static Activity show(Intent intent) {
        Class<? extends Activity> screen;
        try {
            // The screen class comes from the intent's component name; an intent with no component
            // throws here.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return shown;
    }

    /** The shown screen, started by caller with intent, has finished: its result goes back to the caller. */
    public static void handBack(Activity caller, Intent intent, Activity shown) {
        ShadowActivity result = Shadows.shadowOf(shown);
        // Delivers the result code and data that shown set to caller, paired with the intent
        // caller started it with.
        Shadows.shadowOf(caller).receiveResult(intent, result.getResultCode(), result.getResultIntent());
        settle();
    }

    /** Taps the shown view under root whose text is text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        settle();
    }

    public static View find(View root, String text) {
        // A hidden view and everything under it are skipped, so a label that is not visible cannot
        // be found or read.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; the first match in depth-first order wins.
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

    /** The texts of the shown views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are collected depth-first, parents before children, each followed by a
            // newline.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A file on the device, as the host's file picker hands it back. */
    public static FileInfo file(String name, String content) {
        try {
            // The content is written as UTF-8 into the cache directory, replacing any file of that
            // name; size and last-modified are read back from the written file.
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
}
