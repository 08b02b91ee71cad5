/*
 * Exercises the office centre screen against an app catalogue stored in shared preferences and
 * against the backend. open stores the catalogue for account 10001, builds and sets up the
 * activity, settles the main looper and returns the app list. rows renders every adapter position
 * and flattens its visible texts, so assertions compare what a user would read. Server changes are
 * made by sending encoded requests to the backend as another account, and network loss comes from
 * the shadow connectivity manager. The backend is reset after each test.
 */
package com.sydatra.business.officecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sydatra.Host;
import com.sydatra.R;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.WupUtil;
import com.trunk.Qworkflow.Qworkflow.Observer;

import cooperation.dingdong.data.OfficeCenterSharedPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x592.oidb_0x592;
import tencent.im.oidb.oidb_sso;

/** The office centre as the host opens it, with the backend replacement behind it. */
@RunWith(RobolectricTestRunner.class)
public class OfficeCenterActivityTest {
    /** The host's catalogue: the built-in apps with count templates, ding, the phone meeting, and three web apps (two hidden). */
    private static final String CATALOGUE = "{\"appInfo\":["
            + "{\"id\":1800000002,\"name\":\"日程\",\"isSys\":1,\"isShowBriefTips\":1,\"briefTipsTemplate\":\"$num$个新日程\"},"
            + "{\"id\":1800000001,\"name\":\"审批\",\"isSys\":1,\"isShowBriefTips\":1,\"briefTipsTemplate\":\"$num$个待审批\"},"
            + "{\"id\":1800000004,\"name\":\"电话会议\",\"isSys\":1},"
            + "{\"id\":1800000003,\"name\":\"叮咚\",\"isSys\":1},"
            + "{\"id\":1900000001,\"name\":\"报销\",\"isSys\":0,\"home_url\":\"http://apps.example/claims\"},"
            + "{\"id\":1900000002,\"name\":\"考勤\",\"isSys\":0,\"isShowAppItem\":0},"
            + "{\"id\":1900000003,\"name\":\"公告\",\"isSys\":0,\"isShowAppItem\":0}]}";

    /**
     * Set by open and used by tap and the tests to reach the current screen; each open replaces it
     * with a new activity.
     */
    private OfficeCenterActivity activity;

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** Runs what waits on the main thread; the proto manager holds callbacks weakly, so a collection comes first. */
    private static void settle() {
        System.gc();
        // Several idle passes let work posted during one pass also run before the list is read.
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Takes the network away and returns it as it was. */
    private static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
        return old;
    }

    /** Opens the office centre for account 10001, the host's catalogue already stored. */
    private ListView open() {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        Host.runtime("10001");
        // The catalogue is stored before the activity is built, so it is already in place when the
        // screen starts.
        OfficeCenterSharedPref.getInstance().putString("officecenter_apps_list_txt", CATALOGUE);
        activity = Robolectric.buildActivity(OfficeCenterActivity.class, new Intent(app, OfficeCenterActivity.class))
                .setup().get();
        // Settling runs what the screen posted during setup, including server replies, before its
        // list is read.
        settle();
        return (ListView) activity.findViewById(R.id.office_apps_list);
    }

    /** Each row as its shown texts joined by "|"; a separator is "-". */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(adapter.getView(i, null, list), texts);
            // Each text carries a leading "|", which substring(1) drops; "日程" with its count gives
            // "日程|2个新日程", and a row with no visible text, such as a separator, gives "-".
            rows.add(texts.length() == 0 ? "-" : texts.substring(1));
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible view hides its whole subtree, so none of its children are visited; empty
        // texts add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** User 10002 shares a new schedule with 10001 on the server. */
    private static void scheduleFromAnother() throws Exception {
        oidb_0x592.ReqBody add = new oidb_0x592.ReqBody();
        Observer observer = new Observer();
        observer.uint64_uin.set(10001L);
        // 10001 is the schedule's only observer, so only that account's schedule count rises.
        add.msg_add_schedule_req.msg_schedule.rpt_msg_observers.add(observer);
        oidb_sso.OIDBSSOPkg pkg = new oidb_sso.OIDBSSOPkg();
        pkg.uint32_command.set(0x592);
        pkg.uint32_service_type.set(1);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(add.toByteArray()));
        // The request is wrapped as the body of a 0x592 package, encoded and handed to the backend
        // as sent by 10002.
        backend.Backend.getInstance().handle("10002", "OidbSvc.0x592", WupUtil.encode(pkg.toByteArray()));
    }

    @Test
    public void newUserSeesDefaultAppsWithServerCountsAndRedPointIsCleared() throws Exception {
        // Two schedules give the schedule app a server count of 2, which its template "$num$个新日程"
        // turns into "2个新日程".
        scheduleFromAnother();
        scheduleFromAnother();
        // The red point count and version are preset to 2 so the test can see the screen take the
        // count down to 0.
        OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_cnt_10001", 2);
        OfficeCenterSharedPref.getInstance().putInt("officecenter_red_point_ver_10001", 2);
        ListView list = open();
        List<String> rows = rows(list);
        // Both web apps with isShowAppItem 0 are absent; the built-in apps follow the first
        // separator in catalogue order, approval shows no count, and the one visible web app
        // follows a second separator.
        assertEquals("[-, 日程|2个新日程, 审批, 电话会议, 叮咚, -, 报销]", rows.toString());
        // The new user's order was saved, and the office red point was taken down on the server.
        assertTrue(OfficeCenterSharedPref.getInstance().getString("officecenter_user_apps_list_txt_10001", "")
                .startsWith("-1,1800000002,1800000001,1800000004"));
        assertEquals(0, OfficeCenterSharedPref.getInstance().getInt("officecenter_red_point_cnt_10001", -1));
        // a returning user sees the same rows
        activity.finish();
        // The second open is a returning user, since an order is now saved, and its rows must be
        // identical.
        assertEquals(rows, rows(open()));
    }

    @Test
    public void offlineShowsPromptAndTapAfterReconnectLoadsList() {
        // Offline from the start: the prompt is shown and the list is hidden.
        NetworkInfo network = setNetwork(null);
        ListView list = open();
        View prompt = activity.findViewById(R.id.dingdong_prompt_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // A tap while still offline leaves the prompt up.
        prompt.performClick();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        setNetwork(network);
        // Once the network is back the same tap loads the list; settling lets the reply arrive
        // before the views are checked.
        prompt.performClick();
        settle();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(rows(list).contains("审批"));
    }

    private Intent tap(ListView list, String name) {
        // The name must equal the whole flattened row, so "日程" matches only while that row shows
        // no count.
        int position = rows(list).indexOf(name);
        assertTrue(name, position >= 0);
        // A null view and id 0 are enough because the click goes by position; the started intent
        // is then read from the shadow activity.
        list.performItemClick(null, position, 0L);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapOnAnAppStartsItsScreen() {
        ListView list = open();
        Intent ding = tap(list, "叮咚");
        assertEquals("com.sydatra.business.base.activity.DingdongUinListActivity", ding.getComponent().getClassName());
        // The ding entry opens the list with "_from_" 4, the same extra the list tests open it
        // with.
        assertEquals(4, ding.getIntExtra("_from_", 0));
        assertEquals("com.sydatra.business.approval.activity.ApprovalSessionsActivity",
                tap(list, "审批").getComponent().getClassName());
        assertEquals("com.sydatra.business.Schedule.Activity.ScheduleListActivity",
                tap(list, "日程").getComponent().getClassName());
        assertEquals("com.tencent.arrange.ui.AVMeetingActivity", tap(list, "电话会议").getComponent().getClassName());
        Intent web = tap(list, "报销");
        assertEquals("cooperation.dingdong.OfficeOpenBrowserActivity", web.getComponent().getClassName());
        // The web app opens in the browser activity with its catalogue home_url as the "url"
        // extra.
        assertEquals("http://apps.example/claims", web.getStringExtra("url"));
    }

    @Test
    public void countsFollowTheServerWhileTheOfficeCentreIsOpen() throws Exception {
        scheduleFromAnother();
        ListView list = open();
        // One schedule before opening gives a count of 1 on first load.
        assertTrue(rows(list).contains("日程|1个新日程"));
        scheduleFromAnother();
        settle();
        // The second schedule arrives while the screen is open, and the row shows 2 after settling
        // without reopening.
        assertTrue(rows(list).toString(), rows(list).contains("日程|2个新日程"));
    }

    @Test
    public void troopMemberSeesTheAppsItsTroopIsWhiteListedFor() {
        // The entry names troop 20001 with uin_type 1, and its strategy lists 1900000002, the
        // hidden 考勤 app.
        OfficeCenterSharedPref.getInstance().putString("officecenter_cfg", "{\"white_list\":[{\"uin\":20001,"
                + "\"uin_type\":1,\"strategy\":\"show_app_list\"}],\"strategy\":{\"show_app_list\":[1900000002]}}");
        // The troop record is shared through HostDirectory, so the flag is put back in finally
        // whether or not the assertion passes.
        HostDirectory.troop("20001").flag = 1L;
        try {
            ListView list = open();
            // the host's answer about the troop comes once the IPC line is up
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            assertTrue(rows(list).toString(), rows(list).contains("考勤"));
        } finally {
            HostDirectory.troop("20001").flag = 0L;
        }
    }

    /** The centre's rows under a white list that names this user, its strategy node under strategyKey. */
    private List<String> rowsWhiteListed(String strategyKey) {
        // The entry names user 10001 with uin_type 0, and strategyKey becomes the top-level key
        // holding the strategy, which the tests vary in case.
        OfficeCenterSharedPref.getInstance().putString("officecenter_cfg", "{\"white_list\":[{\"uin\":10001,"
                + "\"uin_type\":0,\"strategy\":\"show_app_list\"}],\"" + strategyKey + "\":{\"show_app_list\":[1900000002]}}");
        return rows(open());
    }

    @Test
    public void whiteListShowsOnlyTheHiddenAppsItListsForThisUser() {
        List<String> rows = rowsWhiteListed("strategy");
        assertTrue(rows.toString(), rows.contains("考勤"));
        // 公告 is also hidden in the catalogue but not listed by the strategy, so it stays hidden.
        assertFalse(rows.toString(), rows.contains("公告"));
    }

    @Test
    public void strategyNodeIsFoundWhateverItsCase() {
        List<String> rows = rowsWhiteListed("Strategy");
        assertTrue(rows.toString(), rows.contains("考勤"));
    }

    @Test
    public void returningUserStartingOfflineSeesTheListAfterReconnect() {
        // The first open saves an order, so the offline open that follows is a returning user.
        open();
        activity.finish();
        NetworkInfo network = setNetwork(null);
        ListView list = open();
        setNetwork(network);
        activity.findViewById(R.id.dingdong_prompt_layout).performClick();
        // shown at once, not only when the server's counts come back
        assertTrue(list.getAdapter().getCount() > 0);
        // ListView.getCount follows the adapter only after the list has been told of a data
        // change, so equal counts show the rows were handed to the list right after the tap,
        // before any settle.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        // Settling here runs the pending server replies before teardown resets the backend.
        settle();
    }
}
