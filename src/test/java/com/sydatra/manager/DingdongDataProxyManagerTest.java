/*
 * Exercises manager 10 of a fresh runtime for account 10001 by storing feeds with their concern
 * rows, then reading them back, marking them read, replacing them and deleting them. Every manager
 * call is asynchronous and answers through one shared Answer. Each call must therefore be followed
 * by await before the next one: await pumps the main looper until a result code arrives, checks
 * that it is 0 and clears it. Feeds are built by feed() with a fixed source, so stored rows differ
 * only by feed id, create time and text.
 */
package com.sydatra.manager;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** Ding feeds kept in the local database through manager 10. */
@RunWith(RobolectricTestRunner.class)
public class DingdongDataProxyManagerTest {

    /** Takes every kind of answer the manager gives and keeps the last one. */
    static class Answer implements DingdongDataProxyManager.UpdateFeedInDBCallBack,
            DingdongDataProxyManager.GetDBFeedsListCallback, DingdongDataProxyManager.GetDBSingleFeedCallback {
        /**
         * Null means no answer yet; await polls on it and then resets it, so a code left from the
         * previous call cannot satisfy the next wait.
         */
        Integer code;
        ArrayList<DingdongFeedsData> feeds;
        DingdongFeedsData feed;

        @Override
        public void onUpdateFeedInDB(int retCode) {
            code = retCode;
        }

        @Override
        public void onGetDBFeedsList(int retCode, ArrayList<DingdongFeedsData> list) {
            code = retCode;
            feeds = list;
        }

        @Override
        public void onGetDBSingleFeed(int retCode, DingdongFeedsData data) {
            code = retCode;
            feed = data;
        }

        /** Waits for the database thread's answer on the main thread; fails on a failed result. */
        Answer await() throws InterruptedException {
            // Runs up to 500 rounds of 10 ms, about five seconds in all. Each round sleeps so the
            // database thread can finish, then idles the main looper so the answer can be
            // delivered. If no answer comes, code stays null and the assertion below fails.
            for (int i = 0; i < 500 && code == null; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("result code", Integer.valueOf(0), code);
            code = null;
            return this;
        }
    }

    private DingdongDataProxyManager data;
    private final Answer answer = new Answer();

    @Before
    public void setUp() {
        DingdongAppInterface runtime = Host.runtime("10001");
        data = runtime.getManager(10);
    }

    /**
     * Each feed is marked as the user's own concern and carries one concern row for uin 10002,
     * with the same source and feed id, which the read-back checks look for.
     */
    private static DingdongFeedsData feed(String feedId, int createTime, String text) {
        DingdongFeedsData feed = new DingdongFeedsData();
        feed.sourceId = "20001";
        feed.sourceType = 1;
        feed.feedId = feedId;
        feed.createTime = createTime;
        feed.feedsText = text;
        feed.bMySelfConcern = 1;
        DingdongConcernUinEntity concern = new DingdongConcernUinEntity();
        concern.sourceId = feed.sourceId;
        concern.sourceType = feed.sourceType;
        concern.feedId = feedId;
        concern.concernUin = "10002";
        feed.listConcernUin.add(concern);
        return feed;
    }

    private static ArrayList<DingdongFeedsData> list(DingdongFeedsData... feeds) {
        ArrayList<DingdongFeedsData> list = new ArrayList<DingdongFeedsData>();
        for (DingdongFeedsData feed : feeds) {
            list.add(feed);
        }
        return list;
    }

    @Test
    public void feedsAreStoredReadBackMarkedReadAndDeleted() throws Exception {
        DingdongFeedsData older = feed("F1", 100, "older");
        DingdongFeedsData newer = feed("F2", 200, "newer");
        data.insertOrReplaceFeeds(list(older, newer), answer);
        answer.await();

        // A time end of 300 lies above both create times, 100 and 200, so both feeds are returned;
        // the first one being the newer shows the list comes newest first.
        data.queryFeedsByTimeEnd(300, 0, answer);
        ArrayList<DingdongFeedsData> feeds = answer.await().feeds;
        assertEquals(2, feeds.size());
        assertEquals("newer", feeds.get(0).feedsText);
        assertEquals("10002", feeds.get(0).listConcernUin.get(0).concernUin);

        data.setFeedsRead(list(older), answer);
        answer.await();
        data.querySingleFeed("20001", 1, "F1", answer);
        // The read flag set on F1 shows as stateReadFlag 1 when the row is read back singly by
        // source id, source type and feed id.
        assertEquals(1, answer.await().feed.stateReadFlag);

        data.deleteFeeds(list(older), answer);
        answer.await();
        data.queryFeedsByTimeEnd(300, 0, answer);
        feeds = answer.await().feeds;
        assertEquals(1, feeds.size());
        assertEquals("F2", feeds.get(0).feedId);
    }

    @Test
    public void savingAFeedAgainReplacesItsRow() throws Exception {
        // Saving F1 twice with the same source and time must leave one row with the later text and
        // still only one concern row, not two.
        data.insertOrReplaceFeeds(list(feed("F1", 100, "first")), answer);
        answer.await();
        data.insertOrReplaceFeeds(list(feed("F1", 100, "edited")), answer);
        answer.await();

        data.queryFeedsByTimeEnd(300, 0, answer);
        ArrayList<DingdongFeedsData> feeds = answer.await().feeds;
        assertEquals(1, feeds.size());
        assertEquals("edited", feeds.get(0).feedsText);
        assertEquals(1, feeds.get(0).listConcernUin.size());
    }

    @Test
    public void deletingAFeedRemovesAllItsConcernRows() throws Exception {
        DingdongFeedsData twoConcerns = feed("F1", 100, "two");
        DingdongConcernUinEntity second = new DingdongConcernUinEntity();
        second.sourceId = twoConcerns.sourceId;
        second.sourceType = twoConcerns.sourceType;
        second.feedId = "F1";
        second.concernUin = "10003";
        twoConcerns.listConcernUin.add(second);
        data.insertOrReplaceFeeds(list(twoConcerns), answer);
        answer.await();
        data.deleteFeeds(list(twoConcerns), answer);
        answer.await();

        // A new F1 saved with no concern rows must read back with none, which shows the delete
        // above removed both of the old concern rows and not just the first.
        DingdongFeedsData again = feed("F1", 100, "again");
        again.listConcernUin.clear();
        data.insertOrReplaceFeeds(list(again), answer);
        answer.await();
        data.queryFeedsByTimeEnd(300, 0, answer);
        assertEquals(0, answer.await().feeds.get(0).listConcernUin.size());
    }
}
