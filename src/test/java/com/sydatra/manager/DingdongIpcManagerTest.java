package com.sydatra.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Asynchronous requests to the host over IPC. */
@RunWith(RobolectricTestRunner.class)
public class DingdongIpcManagerTest {

    /** Keeps the one answer of a request. */
    static class Answer implements DingdongIpcManager.IpcCallback {
        int calls;
        int code;
        Bundle response;

        @Override
        public void onIpcCallback(int resultCode, Bundle request, Bundle reply) {
            calls++;
            code = resultCode;
            response = reply;
        }
    }

    private DingdongIpcManager ipc;
    private final Answer answer = new Answer();

    /** Starts the runtime and lets the manager make its sender, which is still connecting to the host. */
    @Before
    public void setUp() {
        DingdongAppInterface runtime = Host.runtime("10001");
        ipc = runtime.getManager(2);
        while (DingdongIpcManager.getIpcSender(ipc) == null) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(DingdongIpcManager.getIpcSender(ipc).isConnected());
    }

    private static Bundle nickRequest() {
        Bundle request = new Bundle();
        request.putInt("_inner_cmd_", 5);
        request.putString("_uin_", "10002");
        return request;
    }

    /** Runs the main thread until the answer came (the queued requests go out from a worker thread). */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answer.calls == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestSentBeforeTheHostConnectsIsDeliveredAfter() throws Exception {
        ipc.sendAsync(nickRequest(), 2000L, answer);
        awaitAnswer();
        assertEquals(1, answer.calls);
        assertEquals(0, answer.code);
        assertEquals("10002", answer.response.getString("_uin_"));
    }

    @Test
    public void requestWithoutAnAnswerInTimeTimesOut() throws Exception {
        ipc.sendAsync(nickRequest(), 100L, answer);
        // The host is still coming up when the request's time is over (the plug-in times its
        // requests by the wall clock): the timer's tick fails it, and the host's late answer is dropped.
        Thread.sleep(150L);
        ipc.onTimer(1, 1, 0);
        assertEquals(1, answer.calls);
        assertEquals(-1, answer.code);
        assertNull(answer.response);
        awaitAnswer();
        assertEquals(1, answer.calls);
    }
}
