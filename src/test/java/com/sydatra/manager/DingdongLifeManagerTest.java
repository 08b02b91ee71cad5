/*
 * Sends the host's process-exit broadcast naming this process twice and counts how often the
 * runtime asks its exit listener. The first broadcast is signed with a token for the current
 * minute, the second with one for five minutes earlier. The Veto listener refuses every request,
 * so the test process is not ended, and its counter shows that only the current token got through
 * to the exit check.
 */
package com.sydatra.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The host's process-exit broadcast ends the plug-in only with a good token. */
@RunWith(RobolectricTestRunner.class)
public class DingdongLifeManagerTest {

    /** Counts exit requests and refuses them, so the test's process lives on. */
    static class Veto implements DingdongAppInterface.OnAppExitListener {
        int asked;

        @Override
        public String checkExitAllowed() {
            asked++;
            return "busy";
        }

        @Override
        public void onAppExit() {
        }
    }

    /** The token the host signs an exit request with, minutesAgo minutes back (on Android's clock). */
    private static String token(ArrayList<String> processes, int minutesAgo) {
        Time now = new Time();
        now.setToNow();
        // Moves the time back by whole minutes before the fields are read, so year, month, day,
        // hour and minute all roll back together across hour or day boundaries.
        now.set(now.toMillis(false) - minutesAgo * 60000L);
        // Android's Time counts months from 0, hence the plus one; the process list is appended in
        // ArrayList's toString form, for example "[name]".
        String text = "com.tencent.process.exit" + now.year + (now.month + 1) + now.monthDay + now.hour + now.minute + processes;
        return MD5.toMD5(MD5.toMD5(text) + text);
    }

    @Test
    public void exitRequestReachesExitAppOnlyWithAGoodToken() {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        DingdongAppInterface runtime = Host.runtime("10001");
        Veto veto = new Veto();
        runtime.addExitListener(veto);
        ArrayList<String> processes = new ArrayList<String>();
        processes.add(Application.getProcessName());

        Intent exit = new Intent("com.tencent.process.exit").putStringArrayListExtra("processNames", processes);
        app.sendBroadcast(new Intent(exit).putExtra("verify", token(processes, 0)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, veto.asked);

        // A token five minutes old must be refused before the listener is asked, so the count
        // stays at 1.
        app.sendBroadcast(new Intent(exit).putExtra("verify", token(processes, 5)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, veto.asked);
    }
}
