/*
 * Registers two observers on manager 11 of the runtime for account 10001, one filtering for notify
 * type 2 and one for type 1. It then sends a host broadcast carrying _notify_type_ 2 and checks
 * that only the type-2 observer is notified, with the intent's extras intact. The broadcast is
 * sent through the Robolectric application and is delivered only when the main looper is idled, so
 * the assertions have to come after that idle.
 */
package com.sydatra.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObserver;
import com.tencent.common.app.BaseApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A host broadcast reaches, through DingdongBroadcastReceiver and manager 11, the observers that filter for it. */
@RunWith(RobolectricTestRunner.class)
public class DingdongBroadcastManagerTest {

    /** Takes the notifications of one notify type. */
    static class Observer implements DingdongObserver {
        /**
         * Boxed so that equals can compare it with whatever filter object the manager passes; a
         * filter that is not an Integer of the same value gives false.
         */
        final Integer type;
        /**
         * Stays null until a notification arrives, which the final assertion relies on for the
         * observer that must be skipped.
         */
        Object got;

        Observer(int type) {
            this.type = type;
        }

        @Override
        public boolean acceptsNotification(Object filter) {
            return type.equals(filter);
        }

        @Override
        public void onNotified(Object payload) {
            got = payload;
        }
    }

    @Test
    public void broadcastReachesOnlyTheObserverThatFiltersForIt() {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        DingdongAppInterface runtime = Host.runtime("10001");
        DingdongBroadcastManager broadcasts = runtime.getManager(11);
        Observer replies = new Observer(2);
        Observer pushes = new Observer(1);
        broadcasts.addObserver(replies);
        broadcasts.addObserver(pushes);

        Intent reply = new Intent("mqq.intent.action.DINGDONG_PLUGIN").setPackage(app.getPackageName())
                .putExtra("_notify_type_", 2).putExtra("reqCode", 3);
        app.sendBroadcast(reply);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The payload is read as an Intent, and reqCode 3 coming back from it shows the sent
        // extras were passed through.
        assertEquals(3, ((Intent) replies.got).getIntExtra("reqCode", 0));
        assertNull(pushes.got);
    }
}
