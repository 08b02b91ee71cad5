/*
 * Checks the plug-in runtime's manager table and lifecycle. Each listed id maps to its expected
 * manager class, a manager is handed back as the same instance on every lookup, and the runtime is
 * registered as the application's runtime. onDestroy unregisters the logout receiver, makes
 * synchronous IPC calls return null and disables the proto and broadcast managers.
 */
package com.sydatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.sydatra.Host;

import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.approval.core.datacenter.ApprovalDataProxyManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.sydatra.manager.DingdongAccountManager;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongAttachmentThumbManager;
import com.sydatra.manager.DingdongBaseManager;
import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongExchangeDataManager;
import com.sydatra.manager.DingdongHeadManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongLifeManager;
import com.sydatra.manager.DingdongProtoManager;
import com.tencent.common.app.BaseApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The runtime creates the managers its callers expect, each one's own start runs, and its end ends each one. */
@RunWith(RobolectricTestRunner.class)
public class DingdongAppInterfaceTest {

    @Test
    public void runtimeHandsBackTheManagerEachIdStandsFor() {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        DingdongAppInterface runtime = new DingdongAppInterface(app, "com.sydatra:dingdong");
        runtime.setAccount("10001");
        // The array index is the manager id; the null entries at 0 and 5 are ids this test skips.
        Class<?>[] expected = {null, DingdongLifeManager.class, DingdongIpcManager.class,
                DingdongAccountManager.class, DingdongHeadManager.class, null, DingdongProtoManager.class,
                DingdongExchangeDataManager.class, DingdongAttachmentTaskManager.class,
                DingdongAttachmentThumbManager.class, DingdongDataProxyManager.class,
                DingdongBroadcastManager.class, DingdongBitmapManager.class, ApprovalDataProxyManager.class,
                OfficeCenterProtoManager.class, ScheduleDataManager.class, ScheduleProtoManager.class,
                OfficeCenterManager.class};
        for (int id = 1; id < expected.length; id++) {
            if (expected[id] != null) {
                assertEquals("manager " + id, expected[id], runtime.getManager(id).getClass());
            }
        }
        // Asking twice for id 6 must give back one instance, not a new manager each time.
        assertSame(runtime.getManager(6), runtime.getManager(6));
        // Building the runtime alone must register it with the application.
        assertSame(runtime, app.getRuntime());
        // The life manager's own start registered it for the host's logout broadcast.
        assertTrue(Shadows.shadowOf(app).hasReceiverForIntent(new Intent("mqq.intent.action.LOGOUT")));
    }

    @Test
    public void endingTheRuntimeEndsEveryManager() {
        DingdongAppInterface runtime = Host.runtime("10001");
        // Settling first lets the IPC manager's start task run on the main looper, so the sender
        // exists before callSync is tried.
        Host.settle();
        // Managers 2, 6 and 11 are fetched before the end, so the checks after onDestroy look at
        // the very instances the runtime ended.
        DingdongIpcManager ipc = runtime.getManager(2);
        DingdongBaseManager proto = runtime.getManager(6);
        DingdongBaseManager broadcasts = runtime.getManager(11);
        // An empty request still gets a non-null reply while the runtime is up; the same call
        // after onDestroy gives null.
        assertNotNull(ipc.callSync(new Bundle()));

        runtime.onDestroy();
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("mqq.intent.action.LOGOUT")));
        assertNull(ipc.callSync(new Bundle()));
        assertFalse(proto.isEnabled());
        assertFalse(broadcasts.isEnabled());
    }
}
