/*
 * Shows the user's schedule as one list that grows in two directions from a split point at the
 * start of today. One request goes out from upTime with pastFeedsCallback and one from downTime
 * with futureFeedsCallback, both through ScheduleProtoManager. The listener and callback classes
 * reach the activity's private cursors, buffers and load states through the static accessors.
 * refreshList pushes the buffered pages into ScheduleListAdapter and then clears the buffers. A
 * header and a footer view show a spinner or idle text for each direction, setEmptyState swaps the
 * list for a placeholder, and results from the edit and create screens are patched straight into
 * the adapter.
 */
package com.sydatra.business.Schedule.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.Schedule.Adapter.ScheduleListAdapter;
import com.sydatra.business.Schedule.ScheduleHelper;
import com.sydatra.business.Schedule.data.ScheduleFeedsData;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.SwipListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AddScheduleClickListener;
import unnamed.ListDownLoadCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpLoadCallback;
import unnamed.OverScrollListener;
import unnamed.ReadTimeCallback;
import unnamed.SwipeMenuListener;

public class ScheduleListActivity extends DingdongBaseActivity {
    /**
     * Start value for the next request sent with futureFeedsCallback; it can be changed from
     * outside through setDownTime. A value of -1 stops setDownLoadState from showing the idle
     * footer text, and 0 takes part in the empty check of refreshList.
     */
    private long downTime;
    private View topHeaderView, bottomFooterView;
    public SwipListView listView;
    private RelativeLayout emptyLayout;
    private ImageView errorImage, retryImage, emptyImage;
    private TextView emptyText, topLoadingText, bottomLoadingText;
    private LinearLayout topLayout, bottomLayout;
    /**
     * One spinner drawable serves both the header and the footer, so starting or stopping it for
     * one direction also affects the other.
     */
    Animatable loadingDrawable2;
    public ScheduleListAdapter listAdapter;

    /**
     * Up states are 0–2 and down states are 3–5, so the two state values never collide; the
     * setters react only to the loading and finished values.
     */
    final public int upIdleState = 0, upLoadingState = 1, upFinishedState = 2;
    final public int downIdleState = 3, downLoadingState = 4, downFinishedState = 5;

    /**
     * The emptyState and listState values overlap (listStateUp and emptyStateNoNetwork are both
     * 1), and setEmptyState compares only numbers, so passing listStateUp shows the no-network
     * placeholder; only listStateEmpty (3) reaches the error and retry layout.
     */
    final public int emptyStateNone = 0, emptyStateNoNetwork = 1, emptyStateWaiting = 2;
    final public int listStateNone = 0, listStateUp = 1, listStateDown = 2, listStateEmpty = 3;
    /**
     * Start value for requests sent with pastFeedsCallback, set one millisecond below downTime in
     * onCreate. A value of 0 takes part in the empty check of refreshList and stops setUpLoadState
     * from showing the idle header text.
     */
    private long upTime;
    private int upLoadState = upIdleState;
    private int downLoadState = downIdleState;
    public static String TAG2 = "ScheduleListActivity";
    /**
     * Hold one page per direction until refreshList hands them to the adapter and clears them, so
     * each page is added once. The accessors return these live lists, not copies.
     */
    private ArrayList<ScheduleFeedsData> upFeeds = new ArrayList();
    private ArrayList<ScheduleFeedsData> downFeeds = new ArrayList();

    /**
     * All listeners and callbacks are built here, before onCreate runs, and each holds this
     * activity; onCreate and the load methods attach them or pass them on.
     */
    public ScheduleListActivity() {
        initialFeedsCallback = new ReadTimeCallback(this);
        topRightClickListener = new AddScheduleClickListener(this);
        scrollListener = new ListScrollListener(this);
        rightIconMenuListener = new SwipeMenuListener(this);
        overScrollListener = new OverScrollListener(this);
        futureFeedsCallback = new ListDownLoadCallback(this);
        pastFeedsCallback = new ListUpLoadCallback(this);
    }

    // Accessors used by the listener and callback classes.
    public static int upLoadStateOf(ScheduleListActivity activity) {
        return activity.getUpLoadState();
    }

    public static long downTimeOf(ScheduleListActivity activity) {
        return activity.downTime;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static long setDownTime(ScheduleListActivity activity, long downTime) {
        activity.downTime = downTime;
        return downTime;
    }

    public static View bottomFooterViewOf(ScheduleListActivity activity) {
        return activity.bottomFooterView;
    }

    public static ArrayList<ScheduleFeedsData> downFeedsOf(ScheduleListActivity activity) {
        return activity.downFeeds;
    }

    /**
     * Sends another request with the current downTime, which stays the same unless setDownTime
     * changed it first.
     */
    public static void requestMoreDownFeeds(ScheduleListActivity activity) {
        activity.loadMoreDownFeeds();
    }

    public static void changeDownLoadState(ScheduleListActivity activity, int state) {
        activity.setDownLoadState(state);
    }

    public static void showBottomLoading(ScheduleListActivity activity, boolean show, boolean loading) {
        activity.updateBottomLoading(show, loading);
    }

    public static int downLoadStateOf(ScheduleListActivity activity) {
        return activity.getDownLoadState();
    }

    public static long upTimeOf(ScheduleListActivity activity) {
        return activity.upTime;
    }

    public static long setUpTime(ScheduleListActivity activity, long upTime) {
        activity.upTime = upTime;
        return upTime;
    }

    public static View topHeaderViewOf(ScheduleListActivity activity) {
        return activity.topHeaderView;
    }

    public static ArrayList<ScheduleFeedsData> upFeedsOf(ScheduleListActivity activity) {
        return activity.upFeeds;
    }

    public static void requestMoreUpFeeds(ScheduleListActivity activity) {
        activity.loadMoreUpFeeds();
    }

    public static void changeUpLoadState(ScheduleListActivity activity, int state) {
        activity.setUpLoadState(state);
    }

    public static void showTopLoading(ScheduleListActivity activity, boolean show, boolean loading) {
        activity.updateTopLoading(show, loading);
    }

    /**
     * refreshList moves whatever sits in the two buffers into the adapter and then empties them.
     */
    public static void notifyFeedsLoaded(ScheduleListActivity activity) {
        activity.refreshList();
    }

    @Override
    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(1 << 24, 1 << 24);
        }
        super.getIntent();
        setContentView(2130905131);
        // Splits the timeline at today with hour, minute and second zeroed, while the millisecond
        // field keeps its current value. For example, if the screen opens at 14:05:07.350,
        // downTime is today 00:00:00.350 and upTime is 00:00:00.349, so the two requests start one
        // millisecond apart.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        upTime = (calendar.getTimeInMillis() - 1);
        downTime = calendar.getTimeInMillis();
        listView = (SwipListView) findViewById(2131370894);
        listView.setContentBackground(2130837931);
        listView.setDragEnable(true);
        errorImage = (ImageView) findViewById(2131370890);
        retryImage = (ImageView) findViewById(2131370891);
        emptyImage = (ImageView) findViewById(2131370893);
        emptyText = (TextView) findViewById(2131370892);
        emptyLayout = (RelativeLayout) findViewById(2131370858);
        listAdapter = new ScheduleListAdapter(this);
        // Header and footer are inflated from the same layout, looked up by the same ids, and
        // start with their inner layout hidden; the loading methods later show or collapse them.
        topHeaderView = LayoutInflater.from(listView.getContext()).inflate(2130903398, listView, false);
        topHeaderView.setBackgroundResource(2130837931);
        topLayout = (LinearLayout) topHeaderView.findViewById(2131364039);
        if (this.topLayout != null) {
            topLayout.setVisibility(View.GONE);
        }
        listView.a(topHeaderView);
        listView.setOverscrollHeader(listView.getContext().getResources().getDrawable(2130838323));
        topLoadingText = ((TextView) topHeaderView.findViewById(2131364038));
        topLoadingText.setText(2131559202);

        bottomFooterView = LayoutInflater.from(listView.getContext()).inflate(2130903398, listView, false);
        bottomFooterView.setBackgroundResource(2130837931);
        bottomLayout = (LinearLayout) bottomFooterView.findViewById(2131364039);
        if (this.bottomLayout != null) {
            this.bottomLayout.setVisibility(View.GONE);
        }
        listView.b(bottomFooterView);
        bottomLoadingText = ((TextView) bottomFooterView.findViewById(2131364038));
        bottomLoadingText.setText(2131559202);
        listView.setAdapter(this.listAdapter);
        // Fetched once here; the loading methods fetch it again only if it is null.
        loadingDrawable2 = (Animatable) getResources().getDrawable(2130838327);
        listView.setOverScrollListener(this.overScrollListener);
        listView.setOnScrollListener(this.scrollListener);
        listView.setRightIconMenuListener(rightIconMenuListener);
        // Runs last because the placeholder, title and requests it starts use the views, adapter
        // and listeners set up above.
        loadInitialData();
    }

    /**
     * Reports the server time through setAllReadedTime with initialFeedsCallback, shows the plain
     * placeholder, sets up the title bar, and then starts the two page requests.
     */
    public void loadInitialData() {
        ((ScheduleProtoManager) appInterface.getManager(16))
                .setAllReadedTime(
                        NetConnInfoCenter.getServerTimeMillis(),
                        initialFeedsCallback);

        // The placeholder goes up before any request is sent; refreshList or refreshEmptyState
        // replace it later.
        setEmptyState(emptyStateNone);
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        setTitle(getString(2131559227));
        setRightIcon2(2130838666, getString(2131559238), topRightClickListener);
    }

    private void initData() {
        // startLoading comes from the base activity and is paired with the stopLoading call in
        // refreshList.
        startLoading();
        loadFeedsByNetwork();

    }

    /**
     * Both directions are requested only when the network is connected. Otherwise no request is sent and
     * the no-network placeholder stays up.
     */
    private void loadFeedsByNetwork() {
        // Reported on every call, including when the network is down.
        ScheduleHelper.reportClick("0X800651D", 1);
        if (DingdongNetwork.isNetworkConnected()) {
            loadMoreUpFeeds();
            loadMoreDownFeeds();
        } else {
            setEmptyState(emptyStateNoNetwork);
        }
    }

    /**
     * Each branch shows the placeholder and hides the list, and only showListView turns the list
     * back on. emptyStateNone shows text alone, no-network and waiting show emptyImage with
     * different texts, and listStateEmpty shows the error and retry images with no text. Any other
     * value changes nothing.
     */
    public void setEmptyState(int paramInt) {
        if (paramInt == emptyStateNone) {
            emptyLayout.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            retryImage.setVisibility(View.GONE);
            emptyText.setText(getString(2131559218));
        }
        if (paramInt == emptyStateNoNetwork) {
            emptyLayout.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            retryImage.setVisibility(View.GONE);
            emptyText.setText(getString(2131559221));
        }
        if (paramInt == emptyStateWaiting) {
            emptyLayout.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            retryImage.setVisibility(View.GONE);
            emptyText.setText(getString(2131559220));
        }
        if (paramInt == listStateEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.VISIBLE);
            emptyText.setText(null);
        }
    }

    public void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private int getUpLoadState() {
        return upLoadState;
    }

    /**
     * Idle changes no view and loading shows the header spinner. Finished shows the idle header
     * text only when upTime is nonzero, so with upTime at 0 the header keeps whatever it showed
     * before.
     */
    private void setUpLoadState(int paramInt) {
        upLoadState = paramInt;
        if (upLoadState == upIdleState) {
        }
        if (upLoadState == upLoadingState) {
            updateTopLoading(true, true);
        }
        if ((upLoadState == upFinishedState) && (upTime != 0)) {
            updateTopLoading(true, false);
        }
    }

    private int getDownLoadState() {
        return downLoadState;
    }

    /**
     * Same scheme as setUpLoadState, applied to the footer; here downTime == -1 is the value that
     * leaves the footer unchanged on finish.
     */
    private void setDownLoadState(int paramInt) {
        downLoadState = paramInt;
        if (downLoadState == downIdleState) {
        }
        if (downLoadState == downLoadingState) {
            updateBottomLoading(true, true);
        }
        if ((downLoadState == downFinishedState) && (downTime != -1L)) {
            updateBottomLoading(true, false);
        }
    }

    private AbsListView.OnScrollListener scrollListener;
    private View.OnClickListener topRightClickListener;
    private SwipListView.RightIconMenuListener rightIconMenuListener;
    private OverScrollViewListener overScrollListener;
    private ScheduleProtoManager.Callback futureFeedsCallback;
    private ScheduleProtoManager.Callback pastFeedsCallback;
    private ScheduleProtoManager.Callback initialFeedsCallback;

    /**
     * The state changes to loading only when it is not idle, and the request goes out either way
     * with arguments 1, the current downTime and 10. Results arrive through futureFeedsCallback.
     */
    private void loadMoreDownFeeds() {
        if (getDownLoadState() != downIdleState)
        {
            setDownLoadState(downLoadingState);
        }
        ScheduleProtoManager localScheduleProtoManager = (ScheduleProtoManager) appInterface.getManager(16);
        QLog.i(TAG2, 2, "getMoreDownFutureFeedsRefresh ,downTime = " + downTime);
        localScheduleProtoManager.getOnceScheduleList(1, downTime, 10, futureFeedsCallback);
    }

    /**
     * Mirror of loadMoreDownFeeds, with arguments 2 and upTime and with pastFeedsCallback.
     */
    private void loadMoreUpFeeds() {
        if (getUpLoadState() != upIdleState) {
            setUpLoadState(upLoadingState);
        }
        ScheduleProtoManager localScheduleProtoManager = (ScheduleProtoManager) appInterface.getManager(16);
        QLog.i(TAG2, 2, "getMoreUpPastFeedsRefresh ,upTime = " + upTime);
        localScheduleProtoManager.getOnceScheduleList(2, upTime, 10, pastFeedsCallback);
    }

    /**
     * Shows the list and stops the base loading indicator, then either shows the error placeholder
     * or feeds both buffers and getScheduleList into the adapter. The empty case needs both
     * cursors at 0 and both buffers empty. For example, upTime 0, downTime 0 and no feeds gives
     * listStateEmpty, while any nonzero cursor takes the other branch even with nothing loaded,
     * and there refreshEmptyState decides by the adapter count.
     */
    private void refreshList() {
        showListView();
        stopLoading();
        if ((upTime == 0L) && (downTime == 0L) && (upFeeds.size() == 0) && (downFeeds.size() == 0)) {
            setEmptyState(listStateEmpty);
        } else {
            filterFutureEvents(upFeeds);
            filterFutureEvents(downFeeds);
            // getScheduleList is copied into a new ArrayList because filterFutureEvents takes an
            // ArrayList and getScheduleList returns a plain List.
            filterFutureEvents(new ArrayList<ScheduleFeedsData>(getScheduleList()));
            // Scrolls so that today's row is on screen, adding the offset from listView.n() to the
            // adapter position.
            int today_position = this.listAdapter.getTodayPosition();
            this.listView.setSelection(today_position + this.listView.n());
            refreshEmptyState();
        }
        // The buffers are cleared in both branches, so the next page starts empty.
        downFeeds.clear();
        upFeeds.clear();
    }

    /**
     * The first flag shows or collapses the footer, and the second picks the spinner or the idle
     * text. Collapsing sets a negative top padding equal to the footer's height; before layout
     * getHeight() returns 0, so the padding is 0 and only the GONE visibility hides the footer.
     */
    private void updateBottomLoading(boolean paramBoolean1, boolean paramBoolean2) {
        if (bottomFooterView != null) {
            if (paramBoolean1) {
                if (listView.o() == 0) {
                    listView.b(bottomFooterView);
                }
                bottomFooterView.setPadding(20, 30, 20, 30);
                bottomFooterView.setVisibility(View.VISIBLE);
            } else {
                this.bottomFooterView.setVisibility(View.GONE);
                bottomFooterView.setPadding(0, -bottomFooterView.getHeight(), 0, 0);
            }
        }
        if (bottomFooterView != null) {
            if (loadingDrawable2 == null) {
                loadingDrawable2 = (Animatable) getResources().getDrawable(2130838327);
            }
            if (bottomLoadingText != null) {
                // The text is emptied while the spinner runs, so only the left drawable shows.
                if (paramBoolean2) {
                    bottomLoadingText.setText("");
                    bottomLoadingText.setCompoundDrawablesWithIntrinsicBounds((Drawable) loadingDrawable2, null, null, null);
                    loadingDrawable2.start();
                } else {
                    bottomLoadingText.setText(2131559202);
                    bottomLoadingText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    loadingDrawable2.stop();
                }
            }
        }
    }

    /**
     * Takes the same two flags as updateBottomLoading and applies them to the header and
     * topLoadingText.
     */
    private void updateTopLoading(boolean paramBoolean1, boolean paramBoolean2) {
        if (topHeaderView != null) {
            if (paramBoolean1) {
                if (this.listView.n() == 0) {
                    this.listView.a(this.topHeaderView);
                }
                this.topHeaderView.setPadding(20, 30, 20, 30);
                this.topHeaderView.setVisibility(View.VISIBLE);
            } else {
                this.topHeaderView.setPadding(0, -topHeaderView.getHeight(), 0, 0);
                this.topHeaderView.setVisibility(View.GONE);
            }
        }
        if (bottomFooterView != null) {
            if (loadingDrawable2 == null) {
                loadingDrawable2 = (Animatable) getResources().getDrawable(2130838327);
            }
            if (topLoadingText != null) {
                if (paramBoolean2) {
                    topLoadingText.setText("");
                    topLoadingText.setCompoundDrawablesWithIntrinsicBounds((Drawable) loadingDrawable2, null, null, null);
                    loadingDrawable2.start();
                } else {
                    topLoadingText.setText(2131559202);
                    topLoadingText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    loadingDrawable2.stop();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Request codes 1005 and 1006 both go to applyScheduleResult; all other codes go to the
        // base activity.
        switch (requestCode) {
            case 1005:
                handleEditResult(responseCode, data);
                break;
            case 1006:
                handleCreateResult(responseCode, data);
                break;
            default:
                super.onActivityResult(requestCode, responseCode, data);
        }
    }

    private void handleEditResult(int responseCode, Intent data) {
        applyScheduleResult(responseCode, data);
    }

    private void handleCreateResult(int responseCode, Intent data) {
        applyScheduleResult(responseCode, data);
    }

    /**
     * Acts only on result -1 (RESULT_OK), and data must then be non-null because its extras are
     * read without a check. Each status flag is tested on its own, in the order modify, add,
     * delete, cancel, so an intent with several flags set applies all of them; for example, add
     * and del both set adds the entry and then removes it. Every branch needs a non-empty feedId.
     */
    public void applyScheduleResult(int responseCode, Intent data) {
        if (-1 == responseCode) {
            int modify = data.getIntExtra("schedule_modify_status_result", 0);
            int add = data.getIntExtra("schedule_add_status_result", 0);
            int del = data.getIntExtra("schedule_del_status_result", 0);
            int cancel = data.getIntExtra("schedule_cancel_status_result", 0);
            String feedId = data.getStringExtra("schedule_feed_id");
            long beginTime = data.getLongExtra("schedule_begin_time", 0L);
            long endTime = data.getLongExtra("schedule_end_time", 0L);
            String title = data.getStringExtra("schedule_title");
            String place = data.getStringExtra("schedule_place");
            String mark = data.getStringExtra("schedule_mark");
            String concernUinListString = data.getStringExtra("schedule_concern_uin_list_string");
            String fromUin = data.getStringExtra("schedule_from_uin");
            int remindType = data.getIntExtra("schedule_remind_type", 0);
            if ((title != null) && (title.length() > 7)) {
                String substring = title.substring(0, 7);
                substring += "...";
            }
            // A modification replaces the entry: the old one is removed by id and a rebuilt one is
            // added.
            if ((modify != 0) && (modify == 1) &&
                    (feedId != null) && (!feedId.equals(""))) {

                ScheduleFeedsData scheduleFeed = new ScheduleFeedsData();
                scheduleFeed.feedId = feedId;
                scheduleFeed.beginTime = beginTime;
                scheduleFeed.endTime = endTime;
                scheduleFeed.title = title;
                scheduleFeed.place = place;
                scheduleFeed.mark = mark;
                scheduleFeed.fromUin = fromUin;
                scheduleFeed.remindType = remindType;
                // Fills the new feed's concernUinList from the string extra.
                ScheduleFeedsData.BuildArrayListFromUinStringList(
                        concernUinListString, scheduleFeed.concernUinList
                );
                listAdapter.removeFeedById(feedId);
                ArrayList localArrayList = new ArrayList();
                localArrayList.add(scheduleFeed);
                this.listAdapter.addFeeds(localArrayList);
                boolean changeConcern = data.getBooleanExtra("schedule_change_concern_bool", false);
                if (changeConcern) {
                    String str = getString(2131559321);
                    DingdongHelper.showToastText(str, 2);
                }
            }
            if ((add != 0) && (feedId != null) && (!feedId.equals(""))) {
                ScheduleFeedsData scheduleFeed = new ScheduleFeedsData();
                scheduleFeed.feedId = feedId;
                scheduleFeed.beginTime = beginTime;
                scheduleFeed.endTime = endTime;
                scheduleFeed.title = title;
                scheduleFeed.place = place;
                scheduleFeed.mark = mark;
                scheduleFeed.fromUin = fromUin;
                scheduleFeed.remindType = remindType;
                ScheduleFeedsData.BuildArrayListFromUinStringList(concernUinListString, scheduleFeed.concernUinList);
                ArrayList localArrayList = new ArrayList();
                localArrayList.add(scheduleFeed);
                this.listAdapter.addFeeds(localArrayList);
                // The toast appears only when the parsed list has at least one entry.
                if (scheduleFeed.concernUinList.size() > 0) {
                    String str = getString(2131559320);
                    DingdongHelper.showToastText(str, 2);
                }
            }
            if ((del != 0) && (feedId != null) && (!feedId.equals(""))) {
                listAdapter.removeFeedById(feedId);
            }
            // This toast depends on the raw string being non-empty, while the add branch checks
            // the parsed list; the removal happens either way.
            if ((cancel != 0) && (feedId != null) && (!feedId.equals(""))) {
                if ((concernUinListString != null) && (!concernUinListString.equals(""))) {
                    String str = getString(2131559322);
                    DingdongHelper.showToastText(str, 2);
                }
                listAdapter.removeFeedById(feedId);
            }
            // Runs even when no branch applied, so a removal that empties the adapter brings up
            // the placeholder.
            refreshEmptyState();
        }
    }

    /**
     * Every loaded page reaches the adapter through here, so a subclass can drop entries first.
     */
    public void filterFutureEvents(ArrayList<ScheduleFeedsData> feeds) {
        this.listAdapter.addFeeds(feeds);
    }

    /**
     * Schedules kept on the device that are listed with the loaded ones; this list has none.
     */
    protected List getScheduleList() {
        return new ArrayList();
    }

    /**
     * While disabled, taps on rows change nothing (see ScheduleItemClickListener).
     */
    public void setSelectionEnabled(boolean enabled) {
        this.listView.setEnabled(enabled);
    }

    /**
     * Decides only by the adapter count: an empty adapter gets the error and retry placeholder,
     * and anything else shows the list.
     */
    public void refreshEmptyState() {
        if (listAdapter.getCount() == 0) {
            setEmptyState(listStateEmpty);
        } else {
            showListView();
        }
    }

}
