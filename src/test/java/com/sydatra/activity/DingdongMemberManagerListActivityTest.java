/*
 * Checks that removing a recipient in the member manager screen carries through to the sent ding.
 * Three members are picked in the compose screen, and the manager is opened from the member count.
 * One member is deleted there and the result is handed back. The published ding and its stored
 * copy then list only the other two.
 */
package com.sydatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import com.sydatra.Host;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.sydatra.business.base.activity.DingHost;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.pluginsdk.HostCommands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chosen recipients, reviewed in the manager screen. */
@RunWith(RobolectricTestRunner.class)
public class DingdongMemberManagerListActivityTest {
    @After
    public void tearDown() {
        // Clears the picked members and the backend, so the next test starts with no selection and
        // no stored dings.
        SelectMemberActivity.picked = null;
        backend.Backend.reset();
    }

    @Before
    public void setUp() {
        // Adds 10004 to troop 20001 in the host's directory. publishedDings is cleared so that
        // index 0 below is this test's ding.
        HostDirectory.addTroopMember("20001", "10004", "赵六", "");
        HostCommands.publishedDings.clear();
    }

    @Test
    public void aRecipientRemovedInTheManagerIsNotSent() {
        DingdongDingActivity ding = DingHost.compose(0);
        DingdongDingActivity.getContentEdit(ding).setText("周五交周报");
        DingHost.pickMembers(ding, "10002", "10003", "10004");

        ding.findViewById(com.sydatra.R.id.edit_count_members_layout).performClick();
        DingHost.Started manager = DingHost.showStartedForResult(ding);
        DingdongMemberManagerListActivity screen = (DingdongMemberManagerListActivity) manager.shown;
        assertEquals(3, screen.memberAdapter.getItems().size());
        for (int i = 0; i < screen.memberAdapter.getCount(); i++) {
            Object item = screen.memberAdapter.getItem(i);
            if (item != null && "10003".equals(((DingdongMemberManagerAdapterItem) item).uin)) {
                View row = screen.memberAdapter.getView(i, null, null);
                DingdongMemberManagerAdapterViewHolder holder = (DingdongMemberManagerAdapterViewHolder) row.getTag();
                assertNotNull(holder.deleteIcon.getDrawable());
                // Both taps are made, the icon and then the label, before the list is expected to
                // drop from three to two.
                holder.deleteIcon.performClick();
                holder.deleteLabel.performClick();
                break;
            }
        }
        assertEquals(2, screen.memberAdapter.getItems().size());
        Host.click(screen.getWindow().getDecorView(), screen.getString(com.sydatra.R.string.dd_complete));
        manager.handBack();

        DingHost.send(ding);
        Bundle published = HostCommands.publishedDings.get(0);
        // The recipients keep their pick order with 10003 gone, joined by a bar in the published
        // bundle.
        assertEquals("10002|10004", published.getString("_concern_uin_list_str_"));
        assertEquals(java.util.Arrays.asList("10002", "10004"),
                DingHost.recipients(DingHost.stored(published.getString("_feed_id_"))));
    }
}
