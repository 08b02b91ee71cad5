package com.sydatra.example;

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
import com.tencent.common.app.BaseApplicationImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * Starts the plug-in the way the host does: the host application, the plug-in's runtime for an
 * account, then one entry screen, and prints what the screen shows.
 *
 * Arguments: [account] [entry Activity class] [extra ...], an extra as name=value (a String),
 * name:int=value or name:long=value. Without arguments: account 10001 and the office centre.
 * Run outside surefire through {@link #main}; the name keeps surefire from taking it for a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String line = System.getProperty("start.args", "").trim();
        String[] args = line.isEmpty() ? new String[0] : line.split("\\s+");
        String account = args.length > 0 ? args[0] : "10001";
        String entry = args.length > 1 ? args[1]
                : "com.sydatra.business.officecenter.activity.OfficeCenterActivity";

        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        // The device is on Wi-Fi: most server actions of the plug-in ask for it.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DingdongAppInterface runtime = new DingdongAppInterface(app, "com.sydatra:dingdong");
        runtime.setAccount(account);

        Class<? extends Activity> screen = Class.forName(entry).asSubclass(Activity.class);
        Intent intent = new Intent(app, screen);
        for (int i = 2; i < args.length; i++) {
            putExtra(intent, args[i]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The user looks two seconds later: the host's and the server's answers have arrived.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== " + screen.getSimpleName() + " (account " + account + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void putExtra(Intent intent, String arg) {
        int eq = arg.indexOf('=');
        String name = arg.substring(0, eq);
        String value = arg.substring(eq + 1);
        if (name.endsWith(":int")) {
            intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
        } else if (name.endsWith(":long")) {
            intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
        } else {
            intent.putExtra(name, value);
        }
    }

    /** Prints the texts of the shown views, in view order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
