package com.sydatra.base;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.manager.DingdongProtoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J5: a proto manager's request crosses DingdongMSFService, DingdongServlet and the backend, and its answer reaches the UI callback. */
@RunWith(RobolectricTestRunner.class)
public class DingdongMSFServiceTest {

    /** The arguments of the last onRedCount. */
    static class Counts implements DingdongProtoManager.RedCountCallback {
        int[] got;

        @Override
        public void onRedCount(int type, int result, String log, int amount, int dataversion) {
            got = new int[] {type, result, amount, dataversion};
        }
    }

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    @Test
    public void redCountRoundTripAnswersFromWhatTheServerStored() {
        DingdongAppInterface runtime = Host.runtime("10001");
        DingdongProtoManager proto = runtime.getManager(6);
        Counts counts = new Counts();

        // Setting the count at data version 0 moves the server's counter to version 1 ...
        proto.requestRedCountUpdate(0, 0, counts);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1000, 0, 0, 1]", java.util.Arrays.toString(counts.got));

        // ... which a later read gets back.
        counts.got = null;
        proto.requestRedCount(counts);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1000, 0, 0, 1]", java.util.Arrays.toString(counts.got));
    }
}
