package com.sydatra.business.officecenter.manager;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J36: the user's app-id list the editable grid saves through manager 14 comes back from the server. */
@RunWith(RobolectricTestRunner.class)
public class OfficeCenterProtoManagerTest {

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** Writes down each answer as "set|code|result|seq|ids". */
    static class Answers implements OfficeCenterProtoManager.AppsIdListCallback {
        final List<String> got = new ArrayList<String>();

        @Override
        public void onAppsIdList(boolean isSet, int code, int result, String errInfo, long updateSeq, List<Long> appIds) {
            got.add(isSet + "|" + code + "|" + result + "|" + updateSeq + "|" + appIds);
        }
    }

    @Test
    public void appIdListSetThroughTheManagerComesBackFromTheServer() {
        DingdongAppInterface runtime = Host.runtime("10001");
        OfficeCenterProtoManager manager = (OfficeCenterProtoManager) runtime.getManager(14);
        Answers answers = new Answers();
        manager.setUserAppIdList(Arrays.asList(1800000002L, 1900000001L, 1800000001L), answers);
        manager.requestUserAppIdList(0L, answers);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("true|1000|0|1|[1800000002, 1900000001, 1800000001]",
                "false|1000|0|1|[1800000002, 1900000001, 1800000001]"), answers.got);
    }
}
