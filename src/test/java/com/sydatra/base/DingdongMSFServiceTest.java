/*
 * Drives red-count requests of the proto manager taken from the runtime with getManager(6) and
 * checks what reaches a RedCountCallback. The first test sends an update and then a read against
 * the backend, letting the Robolectric main looper deliver each reply, and compares both answers.
 * The second test skips sending: it feeds a hand-built request and reply straight into
 * ProtoResponseHandler. Backend state is wiped after each test.
 */
package com.sydatra.base;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import mqq.util.WeakReference;
import tencent.im.oidb.cmd0x8f6.oidb_cmd0x8f6;
import tencent.im.oidb.oidb_sso;
import unnamed.ProtoResponseHandler;

/** A proto manager's request crosses DingdongMSFService, DingdongServlet and the backend, and its answer reaches the UI callback. */
@RunWith(RobolectricTestRunner.class)
public class DingdongMSFServiceTest {

    /** The arguments of the last onRedCount. */
    static class Counts implements DingdongProtoManager.RedCountCallback {
        /**
         * Holds type, result, amount and dataversion in that order, leaving out the log string; it
         * stays null until a callback arrives, so a missing answer fails the compare as "null".
         */
        int[] got;

        @Override
        public void onRedCount(int type, int result, String log, int amount, int dataversion) {
            got = new int[] {type, result, amount, dataversion};
        }
    }

    @After
    public void tearDown() {
        // Clears the shared backend so a counter stored by one test is not seen by the next.
        backend.Backend.reset();
    }

    @Test
    public void redCountRoundTripAnswersFromWhatTheServerStored() {
        DingdongAppInterface runtime = Host.runtime("10001");
        DingdongProtoManager proto = runtime.getManager(6);
        Counts counts = new Counts();

        // Setting the count at data version 0 moves the server's counter to version 1 ...
        proto.requestRedCountUpdate(0, 0, counts);
        // Runs the tasks queued on the main looper, where the reply is delivered; without this the
        // callback has not fired when the assert runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1000, 0, 0, 1]", java.util.Arrays.toString(counts.got));

        // ... which a later read gets back.
        counts.got = null;
        proto.requestRedCount(counts);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1000, 0, 0, 1]", java.util.Arrays.toString(counts.got));
    }

    @Test
    public void redCountReplyWithAnEmptyUnreadListReachesTheCallbackAsAFailure() {
        DingdongAppInterface runtime = Host.runtime("10001");
        DingdongProtoManager proto = runtime.getManager(6);
        Counts counts = new Counts();
        // Registers the callback by hand under sequence 7, the same key the request carries as an
        // attribute below, so the handler can find it; the local counts stays reachable until the
        // assert, so the weak reference is not cleared.
        DingdongProtoManager.getCallbacks(proto).put(7L, new WeakReference<Counts>(counts));
        oidb_sso.OIDBSSOPkg request = new oidb_sso.OIDBSSOPkg();
        request.uint32_command.set(0x8f6);
        ToServiceMsg to = DingdongMSFService.createToServiceMsg("OidbSvc.0x8f6", true);
        to.putWupBuffer(request.toByteArray());
        to.addAttribute("_DINGDONG_PROTO_CALLBACK_SEQ", 7L);

        oidb_cmd0x8f6.RspBody body = new oidb_cmd0x8f6.RspBody();
        // Marks the nested message as present while adding no entries to it, which gives the empty
        // list the test name refers to.
        body.msg_dec_umc.setHasFlag(true);
        oidb_sso.OIDBSSOPkg reply = new oidb_sso.OIDBSSOPkg();
        reply.uint32_command.set(0x8f6);
        reply.uint32_result.set(0);
        reply.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));
        FromServiceMsg from = new FromServiceMsg();
        from.setResultCode(1000);
        from.putWupBuffer(reply.toByteArray());
        // Calls the handler directly with the paired messages, so no looper idle is needed before
        // the assert; the callback's first value comes out 1001, unlike the 1000 of the round
        // trip.
        new ProtoResponseHandler(proto).onMsgResult(to, from);
        assertEquals("[1001, 0, 0, 0]", java.util.Arrays.toString(counts.got));
    }
}
