/*
 * Checks the detail screen of one ding, sent through DingHost against the test backend from
 * account 10001 in troop 20001. A recipient opens it, and that marks it read in the recipient's
 * own ding list. Confirming hides the button and updates the confirm prompt that both sides see.
 * Recalling from the sender's menu closes the screen and removes the ding from every recipient's
 * list. The sender's head picture is compared with the picture the host keeps on file, with the
 * default bitmap used when there is none.
 */
package com.sydatra.business.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.utils.ImageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One ding's detail, read receipts, confirm and recall; the sender's head picture. */
@RunWith(RobolectricTestRunner.class)
public class DingdongDetailActivityTest {
    /**
     * Resets the shared backend so dings sent in one test are not seen by the next.
     */
    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /**
     * Logs in as the account before opening, so the detail is loaded as that user; the feed id
     * comes from DingHost.send.
     */
    private static DingdongDetailActivity openDetail(String account, String feedId) {
        Host.login(account);
        return Host.open(DingdongDetailActivity.class, new Intent().putExtra("_feed_id_", feedId)
                .putExtra("_src_code_", "20001").putExtra("_src_type_", 1).putExtra("_from_", 2));
    }

    private static View shown(Activity activity, String text) {
        return Host.find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Opens the account's ding list with _from_ 4 and returns its adapter, so each call reads
     * fresh state from the backend.
     */
    private static DingdongUinListAdapter myDings(String account) {
        Host.login(account);
        return DingdongUinListActivity.getAdapter(Host.open(DingdongUinListActivity.class, new Intent().putExtra("_from_", 4)));
    }

    @Test
    public void aDingOpensAndIsConfirmedOnMobileData() {
        // The id is the one the send callback reported, so the detail opens that same ding.
        String id = DingHost.send("10001", "20001", 1, "下午三点开会", 10002L);
        Host.login("10002");
        Host.onMobileData();
        DingdongDetailActivity recipient = Host.open(DingdongDetailActivity.class, new Intent().putExtra("_feed_id_", id)
                .putExtra("_src_code_", "20001").putExtra("_src_type_", 1).putExtra("_from_", 2));
        assertNotNull(shown(recipient, "下午三点开会"));
        recipient.findViewById(R.id.confirm_button).performClick();
        Host.settle();
        assertEquals(View.GONE, recipient.findViewById(R.id.confirm_button).getVisibility());
    }

    @Test
    public void openingReadsConfirmCountsAndRecallRemoves() {
        String id = DingHost.send("10001", "20001", 1, "下午三点开会", 10002L, 10003L);

        DingdongDetailActivity recipient = openDetail("10002", id);
        assertNotNull(shown(recipient, "下午三点开会"));
        // Before anyone confirms, the recipient sees the none-confirmed prompt.
        assertNotNull(shown(recipient, recipient.getString(R.string.dingdong_state_prompt_confirm_none)));
        // The ding has already been marked read just by opening the detail.
        assertEquals(1, ((DingdongUinListAdapter.DingdongFeedsItemData) myDings("10002").getItem(0)).stateReadFlag);

        recipient.findViewById(R.id.confirm_button).performClick();
        Host.settle();
        // With two recipients and one confirmation, the part prompt is formatted with 1 and 1.
        String part = String.format(recipient.getString(R.string.dingdong_state_prompt_confirm_part), 1, 1);
        assertNotNull(shown(recipient, part));
        assertEquals(View.GONE, recipient.findViewById(R.id.confirm_button).getVisibility());

        // The sender sees the same counts and the confirmed marker.
        DingdongDetailActivity sender = openDetail("10001", id);
        assertNotNull(shown(sender, part));
        assertNotNull(shown(sender, sender.getString(R.string.dingdong_detail_confirmed)));
        // The more button opens a menu dialog; choosing recall finishes the sender's screen.
        sender.findViewById(R.id.more_button).performClick();
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sender.getString(R.string.dingdong_more_menu_recall));
        assertTrue(sender.isFinishing());

        // After the recall, neither recipient's list holds the ding.
        assertEquals(0, myDings("10002").getCount());
        assertEquals(0, myDings("10003").getCount());
    }

    /** The head shown for the sender of a ding from one member of the troop to another. */
    private static Bitmap senderHead(String from, String to) {
        // Sends a fresh ding from one member to the other and opens it as the receiver.
        DingdongDetailActivity detail = openDetail(to, DingHost.send(from, "20001", 1, "看一下", Long.valueOf(to)));
        // ImageUtil.a() is compared by identity: while the view still holds that same default
        // bitmap, the picture has not arrived.
        Bitmap head = ImageUtil.a();
        // the picture comes from the host in the background: wait for it, two seconds at most
        for (int i = 0; i < 40 && head == ImageUtil.a(); i++) {
            DingHost.pause(50);
            head = ((BitmapDrawable) detail.findViewById(R.id.source_head_img).getBackground()).getBitmap();
        }
        return head;
    }

    private static int hostPictureColour(String uin) {
        // Uses the colour of the top-left pixel of the head file the host keeps for the uin.
        return BitmapFactory.decodeFile(HostDirectory.headOf(RuntimeEnvironment.getApplication(), uin)).getPixel(0, 0);
    }

    @Test
    public void senderShowsWithThePictureTheHostKeeps() {
        int first = senderHead("10001", "10002").getPixel(0, 0);
        int second = senderHead("10002", "10003").getPixel(0, 0);
        assertEquals(hostPictureColour("10001"), first);
        assertEquals(hostPictureColour("10002"), second);
        // Two different senders must give different pictures, so the check cannot pass on a single
        // shared image.
        assertNotEquals(first, second);
        // the host has no picture of 10004: the default disc
        assertSame(ImageUtil.a(), senderHead("10004", "10002"));
    }
}
