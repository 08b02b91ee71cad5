/*
 * Exercises the compose screen end to end. DingHost opens it as 10001 for troop 20001, and the
 * member picker and file picker are stubbed through their static picked lists. Sending publishes a
 * Bundle into HostCommands.publishedDings and stores the ding, which the tests read back through
 * DingHost.stored. setUp adds a third troop member and clears the published list. tearDown clears
 * both pickers and resets the backend, so the stubs do not leak into later tests.
 */
package com.sydatra.business.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sydatra.Host;
import com.sydatra.R;
import com.sydatra.data.DingdongFeedsData;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.filemanager.activity.FMActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;
import com.tencent.mobileqq.pluginsdk.HostCommands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Compose and send a ding. */
@RunWith(RobolectricTestRunner.class)
public class DingdongDingActivityTest {
    /**
     * Gives troop 20001 a member 10004, so three recipients can be picked.
     */
    @Before
    public void setUp() {
        HostDirectory.addTroopMember("20001", "10004", "赵六", "");
        // publishedDings is cleared while holding its lock, the same monitor this file holds when
        // it is cleared.
        synchronized (HostCommands.publishedDings) {
            HostCommands.publishedDings.clear();
        }
    }

    @After
    public void tearDown() {
        SelectMemberActivity.picked = null;
        FMActivity.picked = null;
        backend.Backend.reset();
    }

    /**
     * TEXT has 33 characters, so the brief check expects the first 27 of them, ending at 和,
     * followed by "...".
     */
    static final String TEXT = "明天上午九点在三楼大会议室开项目周会，请各位带上电脑和本周的进度表";

    @Test
    public void aDingWithTextAndThreeRecipientsIsStoredAndPublished() {
        DingdongDingActivity ding = DingHost.compose(0);
        DingdongDingActivity.getContentEdit(ding).setText(TEXT);
        // The picker intent carries param_type 9999 for this troop compose, while composing from
        // the office centre with source type 2 gives 9504.
        Intent picker = DingHost.pickMembers(ding, "10002", "10003", "10004");
        assertEquals(9999, picker.getIntExtra("param_type", 0));
        assertTrue(DingdongDingActivity.getSendButton(ding).isEnabled());
        // The list set here is what the stubbed file picker returns when it is next run.
        FMActivity.picked = new ArrayList<FileInfo>();
        FMActivity.picked.add(Host.file("议程.txt", "九点 开场\n九点半 进度\n"));
        assertNotNull(((ImageView) ding.findViewById(R.id.edit_ding_file)).getDrawable());
        ding.findViewById(R.id.edit_ding_file).performClick();
        DingHost.runStartedForResult(ding);
        // Opened again, the picker offers the file already attached; the user keeps it.
        ding.findViewById(R.id.edit_ding_file).performClick();
        // The pending picker intent carries the files already attached; returning exactly that
        // list must not add the file a second time, so the count stays 1.
        FMActivity.picked = org.robolectric.Shadows.shadowOf(ding).peekNextStartedActivityForResult().intent
                .getParcelableArrayListExtra("default_select_file_info_list");
        DingHost.runStartedForResult(ding);
        assertEquals(1, DingdongDingActivity.getAttachmentAdapter(ding).getCount());
        // The attachment keeps the local path of the same file Host.file created.
        assertEquals(Host.file("议程.txt", "九点 开场\n九点半 进度\n").d(),
                DingdongDingActivity.getAttachmentAdapter(ding).getItemList().get(0).localPath);

        DingHost.send(ding);
        // Waits up to 100 pauses of 50 ms (about five seconds) for the upload and send to finish
        // and close the screen.
        for (int i = 0; i < 100 && !ding.isFinishing(); i++) {
            DingHost.pause(50);
        }

        assertTrue(ding.isFinishing());
        Bundle published = HostCommands.publishedDings.get(0);
        // Recipients are published as one string, joined by "|" in the order they were picked.
        assertEquals("10002|10003|10004", published.getString("_concern_uin_list_str_"));
        assertEquals(TEXT.substring(0, 27) + "...", published.getString("_feed_brief_"));
        DingdongFeedsData feed = DingHost.stored(published.getString("_feed_id_"));
        assertEquals("10001", feed.fromUin);
        assertEquals(TEXT, feed.feedsText);
        assertEquals(java.util.Arrays.asList("10002", "10003", "10004"), DingHost.recipients(feed));
        assertEquals(1, published.getInt("_attachment_count"));
        assertEquals(1, feed.listAttachmentInfo.size());
        assertEquals("议程.txt", feed.listAttachmentInfo.get(0).name);
        // The stored size equals the picked file's own size.
        assertEquals(FMActivity.picked.get(0).a(), feed.listAttachmentInfo.get(0).size);
    }

    @Test
    public void sendingWithoutRecipientsOrTextIsRefusedAndSendsNothing() {
        DingdongDingActivity ding = DingHost.compose(0);
        View sendButton = ding.findViewById(R.id.btn_add);
        // With no recipients and no text, the send button starts disabled; adding text alone does
        // not enable it.
        assertFalse(sendButton.isEnabled());
        DingdongDingActivity.getContentEdit(ding).setText("开会");
        assertFalse(sendButton.isEnabled());
        DingHost.tap(sendButton);

        // Text made only of spaces counts as no text, so one picked member still leaves the button
        // disabled.
        DingdongDingActivity.getContentEdit(ding).setText("   ");
        DingHost.pickMembers(ding, "10002");
        assertFalse(sendButton.isEnabled());
        DingHost.tap(sendButton);

        assertFalse(ding.isFinishing());
        // Neither tap published anything, and the recipient's list stays empty.
        assertTrue(HostCommands.publishedDings.isEmpty());
        Host.login("10002");
        assertEquals(0, DingdongUinListActivity.getAdapter(Host.open(DingdongUinListActivity.class,
                new Intent().putExtra("_from_", 4))).getCount());
    }

    @Test
    public void withoutASourceTypeTheScreenClosesAndIsDestroyed() {
        // The intent has no _src_type_, so the screen finishes during creation; the pause, stop
        // and destroy steps must still run through.
        Host.login("10001");
        org.robolectric.android.controller.ActivityController<DingdongDingActivity> opened =
                Host.openController(DingdongDingActivity.class, new Intent().putExtra("_src_code_", "20001"));
        assertTrue(opened.get().isFinishing());
        opened.pause().stop().destroy();
    }

    @Test
    public void fromTheOfficeCentreTheDiscussionIsCreatedFirst() {
        Host.login("10001");
        // Source type 2 with _original_from_ 4 and no _src_code_: the discussion does not exist
        // yet.
        DingdongDingActivity ding = Host.open(DingdongDingActivity.class,
                new Intent().putExtra("_src_type_", 2).putExtra("_original_from_", 4));
        DingdongDingActivity.getContentEdit(ding).setText("新项目启动");
        assertEquals(9504, DingHost.pickMembers(ding, "10002", "10003").getIntExtra("param_type", 0));

        DingHost.send(ding);

        // No toast appeared, so nothing reported an error.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ding.isFinishing());
        Bundle published = HostCommands.publishedDings.get(0);
        // The discussion created while sending is identified only by the published source id.
        String discussion = published.getString("_source_id_");
        assertEquals(2, published.getInt("_source_type_"));
        // The new discussion holds at least the two picked members.
        assertTrue(HostDirectory.discussion(discussion).members.keySet().containsAll(java.util.Arrays.asList("10002", "10003")));
        assertEquals("10002|10003", published.getString("_concern_uin_list_str_"));
        DingdongFeedsData feed = DingHost.stored(2, discussion, published.getString("_feed_id_"));
        assertEquals("新项目启动", feed.feedsText);
        // The host opens the new discussion's chat.
        assertEquals(discussion, org.robolectric.Shadows.shadowOf(ding).getNextStartedActivity().getStringExtra("uin"));
    }
}
