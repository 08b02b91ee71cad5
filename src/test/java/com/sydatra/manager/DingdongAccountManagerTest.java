/*
 * Checks that the account manager returns the friend display name and the troop member remark that
 * HostDirectory holds for the same ids.
 */
package com.sydatra.manager;

import static org.junit.Assert.assertEquals;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.tencent.mobileqq.app.HostDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Names come from the host's friend-list provider. */
@RunWith(RobolectricTestRunner.class)
public class DingdongAccountManagerTest {

    @Test
    public void uinResolvesToTheNameTheHostKeeps() {
        DingdongAppInterface runtime = Host.runtime("10001");
        DingdongAccountManager accounts = runtime.getManager(3);

        // Both values are compared with the directory's own records, so the test holds for
        // whatever names and remarks the directory is set up with.
        assertEquals(HostDirectory.friend("10002").name, accounts.getAccountOrFetch("10002").displayName);
        assertEquals(HostDirectory.troop("20001").members.get("10002").remark,
                accounts.getTroopMemberAccount("20001", "10002").remark);
    }
}
