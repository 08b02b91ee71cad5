/*
 * Checks that entering the schedule app from the office centre takes its unread count on the
 * server down to 0 and opens the schedule list. Schedules are added for another account, the count
 * is read back through the proto manager's callback, a prompt holder is stored as the office
 * centre would keep it, and the enter handler is dispatched from a plain activity.
 */
package com.sydatra.business.officecenter.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.Activity.ScheduleHost;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandlerManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import tencent.im.oidb.cmd0x51d.oidb_0x51d;

/** Entering the schedule app takes its unread count down on the server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAppEnterHandlerTest {
    private static final long SCHEDULE_APP = 1800000002L;

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** The schedule app's unread count the server keeps for the runtime's account. */
    private static int unread(DingdongAppInterface runtime) {
        // The one-element array lets the anonymous callback write the value returned; it stays 0
        // when no notice for the schedule app comes back.
        final int[] count = new int[1];
        OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback callback = new OfficeCenterProtoManager.AppUnhandleNoticeInfoCallback() {
            @Override
            public void onAppUnhandleNoticeInfo(int code, int result, String errInfo, List<oidb_0x51d.AppNoticeInfo> notices) {
                for (oidb_0x51d.AppNoticeInfo notice : notices) {
                    if (notice.opt_uint64_appdid.get() == SCHEDULE_APP) {
                        count[0] = notice.opt_msg_app_notice.get().opt_uint32_notice_count.get();
                    }
                }
            }
        };
        ((OfficeCenterProtoManager) runtime.getManager(14)).requestAppUnhandleNoticeInfo(Long.parseLong(runtime.getAccount()), callback);
        // The callback runs while settling, so the count is read only after that.
        Host.settle();
        return count[0];
    }

    @Test
    public void enteringTheScheduleAppTakesItsUnreadCountDownAndOpensTheList() {
        // Both schedules start 7 200 000 ms (two hours) from now and last 3 600 000 ms (one hour).
        long begin = System.currentTimeMillis() + 7200000L;
        // 10001 adds them with 10002 as observer, so 10002's count is 2.
        ScheduleHost.add("10001", "周会", begin, begin + 3600000L, "10002");
        ScheduleHost.add("10001", "周报", begin, begin + 3600000L, "10002");
        DingdongAppInterface runtime = Host.login("10002");
        int count = unread(runtime);
        assertEquals(2, count);
        // the office centre keeps the count it read, then the user taps the schedule app
        ((OfficeCenterManager) runtime.getManager(17)).putPromptHolder(SCHEDULE_APP, new OfficeCenterManager.UnhandlerPromptHolder(count, 0));
        Activity office = Robolectric.buildActivity(Activity.class).setup().get();
        // The test requires dispatch to report true for the schedule app id; settling then lets
        // its server request finish before the count is read again.
        assertTrue(OfficeAppEnterHandlerManager.getInstance().dispatch(0, SCHEDULE_APP, "日程", office, null));
        Host.settle();

        assertEquals(0, unread(runtime));
        assertEquals("com.sydatra.business.Schedule.Activity.ScheduleListActivity",
                Shadows.shadowOf(office).getNextStartedActivity().getComponent().getClassName());
    }
}
