/*
 * Shows a swipeable list of feed items with a pull-to-refresh header and a load-more footer, and
 * swaps in a prompt panel for the loading, empty and error screens. Loading works from a
 * server-time cursor: requestFirstPage and onPullRefresh set lastTime and nextTime to the server
 * time and call requestData, which asks the data proxy manager for feeds. requestNetwork asks the
 * proto manager for more, and mergeFeeds combines local and server lists. loadState gates new
 * requests through isBusy, and readState decides in onDestroy whether a read time is reported and
 * unread feeds are stored as read.
 */
package com.sydatra.activity;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.adapter.DingdongUinListAdapter;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongDataProxyManager$GetDBFeedsListCallback;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.manager.DingdongProtoManager$GetDingdongListByUinCallback;
import com.sydatra.manager.DingdongProtoManager$RedCountCallback;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.SwipListView;

import java.util.ArrayList;

import unnamed.OverScrollListener;
import unnamed.ScrollListener;
import unnamed.RightIconMenuListener;
import unnamed.FeedsDbCallback;
import unnamed.DingdongListCallback;
import unnamed.UinRedCountCallback;

public class DingdongUinListActivity extends DingdongBaseActivity
{
    /**
     * Handler message code; onPullRefresh removes any queued message with this code before
     * starting, so it cannot fire during the refresh.
     */
    public final static int REQUEST_TAG_ID = 1;
    public static String TAG = "DingdongUinListActivity";
    Animatable loadingIcon;
    private DingdongPromptView promptView;
    private PullRefreshHeader pullHeader;
    private SwipListView listView;
    private View footerView;
    private RelativeLayout promptLayout;
    private TextView footerTextView;
    /**
     * These state, read and source constants are declared, but the code here passes literal
     * numbers to setLoadState; of them, only readAll is compared, in onDestroy.
     */
    public final int stateIdle = 0;
    public final int stateLoading = 1;
    public final int stateEmpty = 2;
    public final int stateError = 3;
    public final int readNone = 0;
    public final int readPartial = 1;
    public final int readAll = 2;
    public final int sourceNone = 0;
    public final int sourceLocal = 1;
    public final int sourceRemote = 2;
    public final int sourceBoth = 3;
    public String uin = "";
    public int unreadCount = 0;
    /**
     * Starts at 1, so isBusy returns true until some caller sets state 0; until then onPullRefresh
     * and onRetryClicked start no request.
     */
    private int loadState = 1;
    private DingdongUinListAdapter adapter = null;
    private int readState = 0;
    private int pendingCount = 0;
    /**
     * lastTime and nextTime are server-time cursors; both are reset to the same value on a first
     * page or pull refresh.
     */
    private long lastTime =0;
    private long nextTime = 0;
    /**
     * Filled from the launching intent in onCreate; unreadCount is a separate field that no code
     * here assigns.
     */
    int unreadNum = 0;
    /**
     * 1 makes requestDbFeeds and requestNetwork use lastTime; any other value makes them use
     * nextTime.
     */
    public int refreshType = 1;
    private ArrayList feedsList = new ArrayList();
    /**
     * Each listener and callback object is given this activity when constructed.
     */
    public DingdongUinListActivity$MyHandler handler = new DingdongUinListActivity$MyHandler(this);
    private OverScrollViewListener overScrollListener = new OverScrollListener(this);
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
    private SwipListView.RightIconMenuListener rightIconMenuListener = new RightIconMenuListener(this);
    public DingdongDataProxyManager$GetDBFeedsListCallback feedsDbCallback = new FeedsDbCallback(this);
    public DingdongProtoManager$GetDingdongListByUinCallback dingdongListCallback = new DingdongListCallback(this);
    public DingdongProtoManager$RedCountCallback redCountCallback = new UinRedCountCallback(this);

    /**
     * Static accessors let code outside the class read and write private fields; each setter
     * returns the value it stored, e.g. setNextTime(a, 500) returns 500.
     */
    public static int getReadState(DingdongUinListActivity activity)
    {
        return activity.readState;
    }

    public static int setReadState(DingdongUinListActivity activity, int readState)
    {
        activity.readState = readState;
        return readState;
    }

    public static long setLastTime(DingdongUinListActivity activity, long lastTime)
    {
        activity.lastTime = lastTime;
        return lastTime;
    }

    public static View getFooterView(DingdongUinListActivity activity)
    {
        return activity.getFooterBar();
    }

    public static DingdongUinListAdapter getAdapter(DingdongUinListActivity activity)
    {
        return activity.adapter;
    }

    public static SwipListView getListView(DingdongUinListActivity activity)
    {
        return activity.listView;
    }

    public static ArrayList getFeedsList(DingdongUinListActivity activity)
    {
        return activity.feedsList;
    }

    public static void setFooterState(DingdongUinListActivity activity, boolean showFooter, boolean bLoading)
    {
        activity.updateFooterState(showFooter, bLoading);
    }

    public static long setNextTime(DingdongUinListActivity activity, long nextTime)
    {
        activity.nextTime = nextTime;
        return nextTime;
    }

    /**下拉刷新触发*/
    public void onPullRefresh() {
        handler.removeMessages(REQUEST_TAG_ID);
        getPullHeader().c(0L);
        // When loadState is not 0, nothing more happens after the pending messages are removed.
        if(!isBusy()) {
            refreshType = 1;
            // State 2 is nonzero, so isBusy blocks further pulls and retries until the state
            // returns to 0.
            setLoadState(2);
            // Both cursors start at the current server time, and refreshType 1 makes the request
            // use lastTime.
            lastTime = NetConnInfoCenter.getServerTime();
            nextTime = lastTime;
            requestData();

        }

    };

    public void onRetryClicked() {
        // When offline, no request starts and only a toast appears.
        if(DingdongNetwork.isNetworkAvailable()) {
            if (!isBusy()) {
                // Retry leaves the cursors and refreshType as they are, so it repeats the request
                // from the current cursor while the footer shows the spinner.
                setLoadState(3);
                updateFooterState(true, true);
                requestData();
            }
        }else{
            DingdongHelper.showToast(getString(2131362505), 0);
        }
    };

    private void setTitleText(){
        String title = getString(2131362477);
        setTitle(title);
    }

    private View getFooterBar()
    {
        return footerView;
    }

    /**
     * Finds the footer's text view once and sets its default text; footerView must already have
     * been inflated in onCreate, or getFooterBar() returns null here.
     */
    private TextView getFooterTitle()
    {
        if (footerTextView == null) {
            footerTextView = (TextView) getFooterBar().findViewById(2131297768);
            footerTextView.setText(2131362486);
        }
        return footerTextView;
    }

    /**
     * Each list is written only when non-null and non-empty, and nothing is saved if the manager
     * lookup returns null; null callbacks mean no result is reported back.
     */
    public void saveFeeds(ArrayList netlist,ArrayList deletelist,ArrayList readList)
    {
        DingdongDataProxyManager proxyManager = ((DingdongDataProxyManager)this.getApp().getManager(10));
        if (proxyManager != null) {
            if (netlist != null && netlist.size() > 0) {
                proxyManager.insertOrReplaceFeeds(netlist, null);
            }
            if (deletelist != null && deletelist.size() > 0) {
                proxyManager.deleteFeeds(deletelist, null);
            }
            if (readList != null && readList.size() > 0) {
                proxyManager.setFeedsRead(readList, null);//保存已读状态
            }
        }
    }

    /**
     * 合并本地与服务器数据：本地记录只取时间范围内且不在服务器列表或删除列表中的，
     * 出现在已读列表中的本地记录标记为已读。
     */
    public ArrayList mergeFeeds(int endTime, int startTime, ArrayList listOffline, ArrayList listOnline,ArrayList deletelist,ArrayList readList){
        // Local and server items count as the same feed when feedId, sourceId and sourceType are
        // all equal. Example: online [A], local [A(150), B(160), C(300)], delete [B], range 100 to
        // 200: A is already online, B is deleted, and C is out of range, so the result is [A from
        // the server].
        DingdongFeedsData feedsOff = null;
        DingdongFeedsData feedsOn = null;
        int listOnlineSize = 0;
        int listOfflineSize = 0;
        int deletelistSize = 0;
        int readListSize = 0;
        if(listOnline != null)
        {
            listOnlineSize = listOnline.size();
        }
        if(listOffline!=null)
        {
            listOfflineSize = listOffline.size();
        }
        if(deletelist!=null)
        {
            deletelistSize = deletelist.size();
        }
        if(readList!=null)
        {
            readListSize = readList.size();
        }
        QLog.i(TAG,2, "MergeData endTime:"+endTime+"startTime"+startTime+"locallist:size:"+listOfflineSize+"updateList"+listOnlineSize+"dellist size:"+deletelistSize+"rsize size:"+readListSize);
        // With no local items, listOnline itself is returned rather than a new list, and it may be
        // null.
        if(listOffline == null || listOffline.size() == 0){
            return listOnline;
        }
        // The result lists every server item first, then the kept local items in their original
        // order.
        ArrayList list = new ArrayList();
        if(listOnline != null){
            for (int i = 0; i < listOnline.size(); i++) {
                feedsOn = (DingdongFeedsData)listOnline.get(i);
                list.add(feedsOn);
            }
        }

        for(int i=0; i<listOffline.size(); i++){
            feedsOff = (DingdongFeedsData)listOffline.get(i);
            // Both bounds are inclusive: with startTime 100 and endTime 200, createTime 100 and
            // 200 are kept, while 99 and 201 are skipped.
            if(feedsOff.createTime < startTime || feedsOff.createTime > endTime){
                continue;
            }
            boolean bFind = false;
            if(listOnline != null){
                for(int j=0; j< listOnline.size(); j++){
                    feedsOn = (DingdongFeedsData)listOnline.get(j);
                    // equals is called on the local item's feedId and sourceId, so those must be
                    // non-null.
                    if(feedsOff.feedId.equals(feedsOn.feedId) && feedsOff.sourceId.equals(feedsOn.sourceId) && feedsOff.sourceType == feedsOn.sourceType){
                        bFind = true;
                        break;
                    }
                }
            }
            if(!bFind && deletelist != null)
            {
                for(int k = 0; k < deletelist.size();k++)
                {
                    feedsOn = (DingdongFeedsData)deletelist.get(k);
                    if(feedsOff.feedId.equals(feedsOn.feedId) && feedsOff.sourceId.equals(feedsOn.sourceId) && feedsOff.sourceType == feedsOn.sourceType){
                        bFind = true;
                        break;
                    }
                }
            }
            // Read marking also runs for local items dropped by a match, and it changes the local
            // object itself, so the caller's listOffline sees stateReadFlag set.
            if(readList != null){
                for(int j = 0; j < readList.size(); j++){
                    feedsOn = (DingdongFeedsData)readList.get(j);
                    if(feedsOff.feedId.equals(feedsOn.feedId) && feedsOff.sourceId.equals(feedsOn.sourceId) && feedsOff.sourceType == feedsOn.sourceType){
                        feedsOff.stateReadFlag = 1;
                        break;
                    }
                }
            }
            if(!bFind) {
                list.add(feedsOff);
            }
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The launching intent must carry an extras bundle; getExtras() is used without a check.
        this.unreadNum = getIntent().getExtras().getInt("_current_unread_num");
        setContentView(2130903291);
        this.listView = (SwipListView)findViewById(2131297792);
        this.listView.setContentBackground(2130837699);
        this.promptView = (DingdongPromptView)findViewById(2131297791);
        this.promptLayout = (RelativeLayout)findViewById(2131297790);

        //初始化下拉样式
        pullHeader = (PullRefreshHeader) LayoutInflater.from(listView.getContext()).inflate(2130903445, listView, false);
        //初始化footerview
        footerView = LayoutInflater.from(listView.getContext()).inflate(2130903287, listView, false);
        footerView.setBackgroundResource(2130837699);
        listView.setDragEnable(true);

        // The footer is added once here; updateFooterState re-adds it only when the list has no
        // footer views.
        listView.addFooterView(footerView);
        listView.setOverScrollHeader(getPullHeader());
        // The footer starts hidden, showing its default text with no spinner.
        updateFooterState(false, false);


        this.adapter = new DingdongUinListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOverScrollListener(overScrollListener);
        this.listView.setOnScrollListener(scrollListener);
        this.listView.setRightIconMenuListener(rightIconMenuListener);

        // Cast to Animatable so the footer spinner can be started and stopped; updateFooterState
        // reloads it if this field is null.
        loadingIcon = (Animatable) getResources().getDrawable(2130838113);
        // Shows prompt state 0, sets the title and starts the first page request.
        resetList();
    }

    public void resetList() {
        showPrompt(0);
        setTitleText();
        requestFirstPage();
    }

    private void requestFirstPage(){
        // State 1 makes isBusy true while the first page loads; refreshType 1 and the fresh
        // cursors make the query use the current server time.
        setLoadState(1);
        showLoading();
        refreshType = 1;
        lastTime =  NetConnInfoCenter.getServerTime();
        nextTime = lastTime;
        requestData();
    }

    public PullRefreshHeader getPullHeader() {
        return this.pullHeader;
    }

    @Override
    protected void onDestroy(){
        int time;
        // Only in read state 2 is the adapter's first create time reported and its unread feeds
        // stored as read. Both steps need the proto manager; the read marking also needs the data
        // proxy manager.
        if(readState == readAll){
            time = adapter.getFirstCreateTime();
            DingdongProtoManager manager = (DingdongProtoManager)this.getApp().getManager(6);
            if(manager!=null) {
                manager.reportReadTime(time,null);
                QLog.i(TAG,2, "read time"+time);
                ArrayList list = adapter.getUnreadFeeds();
                DingdongDataProxyManager proxyManager = (DingdongDataProxyManager)this.getApp().getManager(10);
                if(proxyManager != null) {
                    proxyManager.setFeedsRead(list,null);
                }
            }
        }else{
            QLog.e(TAG, 2, "GET_NO_DATA");
        }
        // Called last, after the read reports have been issued.
        super.onDestroy();
    }

    public int getLoadState()
    {
        return loadState;
    }

    public void setLoadState(int state)
    {
        loadState = state;
    }

    /**
     * States 0 to 3 all hide the list and show the prompt. State 0 has no icon, states 1 and 2
     * share one icon with different text, and state 3 uses another icon. Any other value changes
     * nothing.
     */
    public void showPrompt(int state){
        if(state == 0){
            promptLayout.setVisibility(View.VISIBLE);
            promptView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            promptView.setPromptIconVisibility(View.GONE);
            promptView.setPromptText(getString(2131362502));
        }
        if(state == 1){
            promptLayout.setVisibility(View.VISIBLE);
            promptView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            promptView.setPromptIconVisibility(View.VISIBLE);
            promptView.setPromptIconDrawable(2130838075);
            promptView.setPromptText(getString(2131362505));
        }
        if(state == 2){
            promptLayout.setVisibility(View.VISIBLE);
            promptView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            promptView.setPromptIconVisibility(View.VISIBLE);
            promptView.setPromptIconDrawable(2130838075);
            promptView.setPromptText(getString(2131362504));
        }
        if(state == 3){
            promptLayout.setVisibility(View.VISIBLE);
            promptView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            promptView.setPromptIconVisibility(View.VISIBLE);
            promptView.setPromptIconDrawable(2130838470);
            promptView.setPromptText(getString(2131362506));
        }

    }

    public void showList(){
        listView.setVisibility(View.VISIBLE);
        promptView.setVisibility(View.GONE);
        promptLayout.setVisibility(View.GONE);
    }

    /**
     * True for every loadState other than 0.
     */
    public boolean isBusy()
    {
        if(loadState != 0){
            return true;
        }else{
            return false;
        }
    }

    private void updateFooterState(boolean showFooter, boolean bLoading)
    {
        // This unbraced if covers only the show/hide branch; the title update below runs even when
        // the footer is null.
        if (getFooterBar() != null)
            if (showFooter) {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(getFooterBar());
                }
                getFooterBar().setVisibility(View.VISIBLE);
            }
            else {
                getFooterBar().setVisibility(View.GONE);
            }

        if (getFooterTitle() != null) {
            if (loadingIcon == null) {
                loadingIcon = (Animatable) getResources().getDrawable(2130838113);
            }
            TextView tv = getFooterTitle();
            if (tv != null) {
                // Loading clears the text, puts the spinner on the left and starts it; otherwise
                // the default text returns and the spinner is removed and stopped.
                if (bLoading) {
                    tv.setText("");
                    tv.setCompoundDrawablesWithIntrinsicBounds((Drawable) loadingIcon, null, null, null);
                    loadingIcon.start();
                }
                else {
                    tv.setText(2131362486);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    loadingIcon.stop();
                }
            }
        }
    }

    /**
     * Requests a page of 10 from the cursor chosen by refreshType, passing localList along; the
     * result arrives through dingdongListCallback.
     */
    public void requestNetwork(ArrayList localList) {
        DingdongProtoManager manager = (DingdongProtoManager)this.getApp().getManager(6);
        if(manager!=null) {
            if (refreshType == 1) {
                manager.getDingdongListByUin(lastTime,10,refreshType,localList,dingdongListCallback);
            } else {
                manager.getDingdongListByUin(nextTime,10,refreshType,localList,dingdongListCallback);
            }
        }
    }

    /**
     * The result arrives through feedsDbCallback; if the manager lookup returns null, no query
     * runs.
     */
    public void requestDbFeeds()
    {
        DingdongDataProxyManager manager = (DingdongDataProxyManager)this.getApp().getManager(10);
        if(manager != null) {
            if (refreshType == 1) {
                manager.queryFeedsByTimeEnd(lastTime, refreshType, feedsDbCallback);
            } else {
                manager.queryFeedsByTimeEnd(nextTime, refreshType, feedsDbCallback);
            }
        }
    }

    /**
     * Only the local query starts here; requestNetwork is public and takes the local list as its
     * argument.
     */
    public void requestData()
    {
        requestDbFeeds();
    }
}
