/*
 * Shows a swipe list of DingdongFeedsData with a pull-to-refresh header, a paging footer and a
 * prompt view for the loading, no-network and error states. onCreate builds the views and then
 * calls init, which shows the loading prompt and starts loadData; reload then queries the local
 * store, and results go to dbFeedsCallback. Which time anchor each request uses depends on the
 * shared fields requestType, serverTime and lastTime, and the load state gates refresh and paging.
 * The listener and callback objects each receive this activity and reach its private state through
 * the static accessors at the end. On destroy, a remote load mode marks the shown feeds as read.
 */
package com.sydatra.business.base.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.adapter.DingdongUinListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.SwipListView;

import cooperation.dingdong.DingdongPluginHelper;

import java.util.ArrayList;

import mqq.util.WeakReference;

import unnamed.UinListOverScrollListener;
import unnamed.UinListScrollListener;
import unnamed.UinListMenuListener;
import unnamed.UinListDbFeedsCallback;
import unnamed.UinListFeedsCallback;
import unnamed.UinListRedCountCallback;

public class DingdongUinListActivity extends DingdongBaseActivity 
implements View.OnClickListener {
	public static String TAG12 = "DingdongUinListActivity";
	/**
	 * loadState holds one of these values, and isLoading treats every value except STATE_EMPTY as
	 * busy, so STATE_EMPTY is the only idle value.
	 */
	public final int STATE_EMPTY = 0;
	public final int STATE_NO_NETWORK = 1;
	public final int STATE_ERROR = 2;
	public final int STATE_LOADING = 3;
	
	/**
	 * These values are stored in pendingMode through setLoadMode; onDestroy acts only on
	 * MODE_REMOTE.
	 */
	public final int MODE_DEFAULT = 0;
	public final int MODE_LOCAL = 1;
	public final int MODE_REMOTE = 2;
	
	public final int SRC_NONE = MODE_DEFAULT;
	public final int SRC_LOCAL = 1;
	public final int SRC_REMOTE = 1<<1;
	/**
	 * These are bit flags, so SRC_ALL is 1 | 2 = 3.
	 */
	public final int SRC_ALL = (SRC_LOCAL | SRC_REMOTE);
	
	public final int PAGE_SIZE = 1000;
	public final static int MSG_REFRESH = 1;	
	
	/**
	 * This starts at a busy value, so isLoading returns true until something sets STATE_EMPTY.
	 */
	private int loadState = STATE_NO_NETWORK;
	
	public int flags;
	/**
	 * pendingMode changes only through setLoadMode; while it stays MODE_DEFAULT, onDestroy only
	 * logs and marks nothing as read.
	 */
	private int pendingMode = MODE_DEFAULT;
	
	public String emptyText = "";
	
	private PullRefreshHeader refreshHeader;
	/** 底部footer */
	private View footerView;
	private DingdongPromptView promptView;
	private RelativeLayout promptContainer;
	// UI
	private SwipListView listView;
	private DingdongUinListAdapter adapter;

	private TextView loadMoreView;
	private TextView linkView;
	int unreadNum = 0; //未读数
	/**
	 * Read from the "_from_" extra, defaulting to 0; only 2 and 4 change reportFrom,
	 * adapter.pageIndex and the back-button behaviour.
	 */
	int from = 0;
	private int logcont;
	/**
	 * A value of 1 makes requestFeeds and requestDbFeeds anchor on serverTime; any other value
	 * makes them anchor on lastTime.
	 */
	public int requestType = 1;
	
	/** 真正擦底布局 */
	private LinearLayout footerLayout;
	
	private ArrayList<DingdongFeedsData> feeds = new ArrayList<DingdongFeedsData>();
	/** loading动画 */
	Animatable loadingAnimation;
    /**
     * This is 0 unless from is 2 or 4, and it is passed along with the footer-link click report.
     */
    public int reportFrom;	
	/**
	 * The handler keeps only a weak reference to the activity, so a queued message does not keep a
	 * finished activity reachable.
	 */
	public MyHandler handler = new MyHandler(this);
	/**
	 * This is the anchor for a first-page request; loadData and onPullRefresh set it to the
	 * current server time.
	 */
	private long serverTime;
	/**
	 * This is the anchor used for any request where requestType is not 1; onLoadMore pages only
	 * while this or serverTime is nonzero.
	 */
	private long lastTime;
	
	/**
	 * Each of these objects is built with this activity, and the field initializers run before
	 * onCreate.
	 */
	private OverScrollViewListener overScrollListener = new UinListOverScrollListener(this);
	private AbsListView.OnScrollListener scrollListener = new UinListScrollListener(this);
	private SwipListView.RightIconMenuListener rightIconMenuListener = new UinListMenuListener(this);
	public DingdongDataProxyManager.GetDBFeedsListCallback dbFeedsCallback = new UinListDbFeedsCallback(this);
	public DingdongProtoManager.GetDingdongListByUinCallback listCallback = new UinListFeedsCallback(this);	
	public DingdongProtoManager.RedCountCallback redCountCallback = new UinListRedCountCallback(this);
	
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 11) {
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
		                          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		Intent intent = super.getIntent();
		// getExtras() returns null when the launching intent has no extras, so the intent must
		// carry them; a missing key reads as 0.
		unreadNum = intent.getExtras().getInt("_current_unread_num");
		from = intent.getExtras().getInt("_from_",0);
		reportFrom = 0;
		// Only 2 and 4 are copied through; for example, a from of 3 leaves reportFrom at 0.
		if(from == 2){
			reportFrom = 2;
		}else if(from == 4){
			reportFrom = 4;
		}
			
		if (Build.VERSION.SDK_INT>=11) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		}
		// The layout must provide list, prompt and prompt_container, because the casts that follow
		// assume those view types.
		setContentView(R.layout.dingdong_list_main);
		adapter = new DingdongUinListAdapter(this);
		listView = (SwipListView) findViewById(R.id.list);
		listView.setContentBackground(R.drawable.skin_background);
		promptView = (DingdongPromptView) findViewById(R.id.prompt);
		promptContainer = (RelativeLayout) findViewById(R.id.prompt_container);
		// The header is inflated with attachToRoot false, so it is placed only through
		// setOverScrollHeader.
		refreshHeader = (PullRefreshHeader) LayoutInflater.from(listView.getContext())
				.inflate(R.layout.dingdong_refresh_header_big, listView, false);
		footerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.dingdong_list_footer_layout, listView, false);
		footerView.setBackgroundResource(R.drawable.skin_background);
		listView.setDragEnable(true);
		// The footer is attached before the adapter is set; the next updateFooter(false, false)
		// sees an empty adapter and hides it.
		listView.b(footerView);
		
		listView.setOverscrollHeader(listView.getContext().getResources().getDrawable(R.drawable.qapp_overscroll_top_bg));
		listView.setOverScrollHeader(getRefreshHeader());

		// 更新footer状态
		updateFooter(false, false);
		listView.setAdapter(adapter);
		listView.setOverScrollListener(overScrollListener);			// 下拉刷新回调
		listView.setOnScrollListener(scrollListener);
		listView.setRightIconMenuListener(rightIconMenuListener);
		// The drawable must implement Animatable or this cast fails; updateFooter reloads it if
		// the field is null.
		loadingAnimation = (Animatable) getResources().getDrawable(
				R.drawable.common_loading2);
		// footerLayout starts hidden, and every showPrompt state hides it again.
		footerLayout = (LinearLayout) footerView.findViewById(R.id.ll_bottom_state);
		linkView = (TextView)footerView.findViewById(R.id.list_footer_link_view);
		footerLayout.setVisibility(View.GONE);
		
		rightIcon.setVisibility(View.INVISIBLE);
		
		// These values match the ones mapped into reportFrom; any other from leaves the adapter's
		// pageIndex untouched.
		if (from == 4){
			adapter.pageIndex = 4;
		} else if (from == 2){
			adapter.pageIndex = 2;
		}
		
		String linkText = listView.getContext().getResources().getString(R.string.dingdong_list_link_view);
		linkView.setText(Html.fromHtml("<font color=\"#12B7F5\"><u>"+linkText+"</u></font>"));
		linkView.setOnClickListener(this);
		// init runs last because showPrompt uses promptView, promptContainer, listView and
		// footerLayout, which are all assigned above.
		init();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back: // 标题栏（title bar）返回按钮
			// Only sources 2 and 4 open DingdongDingActivity from the back button, passing source
			// type 2 and the original from value; other sources do nothing in this handler.
			switch(from){
				case 2:
				case 4:
					Intent dingIntent = new Intent(DingdongUinListActivity.this,DingdongDingActivity.class);
					dingIntent.putExtra("_src_type_",2);
					dingIntent.putExtra("_original_from_",from);
					startActivity(dingIntent);
					break;	
				default:
			}
			break;
		case R.id.list_footer_link_view:
			DingdongPluginHelper.a(0, "0X8006372", reportFrom);
			String linkStr = listView.getContext().getResources().getString(R.string.dingdong_introduce_link_url);
			// The page address comes from a string resource and opens in QQBrowserActivity with
			// the operation bar and the more button hidden.
			Intent webIntent = new Intent(getOutActivity(),QQBrowserActivity.class);
			webIntent.putExtra("url",linkStr );
			webIntent.putExtra("hide_operation_bar",true); // hide bottom bar
			webIntent.putExtra("hide_more_button",true);
			getOutActivity().startActivity(webIntent);
			break;
		default:
		}
	}

	public void init() {
		// The STATE_EMPTY prompt shows the loading text with no icon while the first query runs.
		showPrompt(STATE_EMPTY);
		updateTitle();
		loadData();
	}	

	public void setFooterLoading(boolean loading){
	}
	
	private void updateTitle(){
		setTitle(getString(R.string.dingdong_list_title));
	}
	
	private void loadData(){
		// Setting a non-empty state makes isLoading true, which blocks onPullRefresh and
		// onLoadMore until the state returns to STATE_EMPTY.
		setLoadState(STATE_NO_NETWORK);
		startLoading();
		requestType = 1;
		// Both anchors start at the same server time, so the first request reads back from "now"
		// whichever anchor requestType selects.
		serverTime = NetConnInfoCenter.getServerTime();
		lastTime = serverTime;
		reload();
	}
	
	public PullRefreshHeader getRefreshHeader(){
		return refreshHeader;
	}
	
	private View getFooterView(){
		return footerView;
	}
	
	
	
	/**
	 * 下拉刷新，从当前服务器时间重新加载
	 */
	public void onPullRefresh() {
		// 停止idle发送的refresh msg
		handler.removeMessages(MSG_REFRESH);
		this.getRefreshHeader().c(0L);
		// A refresh starts only when idle; otherwise only the removal of MSG_REFRESH and the
		// header call above take effect.
		if(!isLoading()){
			requestType = 1;
			// STATE_ERROR is set here as a busy marker, because isLoading counts it as loading.
			setLoadState(STATE_ERROR);
			serverTime = NetConnInfoCenter.getServerTime();
			lastTime = serverTime;
			reload();
		}
	}

	/** 加载更多 */
	public void onLoadMore() {
		// Paging only runs online; otherwise it just shows the no-network toast and leaves the
		// state unchanged.
		if(DingdongNetwork.isNetworkConnected()){
			// requestType is not reset here, so the page anchor is whatever requestType currently
			// selects; when both anchors are 0, paging does nothing.
			if(!isLoading() && (serverTime != 0 || lastTime != 0)){
				setLoadState(STATE_LOADING);
				// Passing true for both flags forces the footer visible and swaps the load-more
				// text for the spinning drawable.
				updateFooter(true, true);
				reload();
			}
		} else {
			DingdongHelper.showToastText(getString(R.string.dingdong_list_no_network),Toast.LENGTH_SHORT);
		}
	}

	/** 未加载时显示的界面 */
	public void showPrompt(int mode) {
		// These are four separate checks, so a mode outside 0 to 3 changes nothing. Each state
		// hides the list and footerLayout, and only STATE_EMPTY hides the prompt icon.
		if (mode == STATE_EMPTY) {
			promptContainer.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.GONE);
			promptView.setPromptText(getString(R.string.dingdong_loading));
			footerLayout.setVisibility(View.GONE);
		}
		if (mode == STATE_NO_NETWORK) {
			promptContainer.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.image_load_failure);
			promptView.setPromptText(getString(R.string.dingdong_list_no_network));
			footerLayout.setVisibility(View.GONE);
		}
		if (mode == STATE_ERROR) {
			promptContainer.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.image_load_failure);
			promptView.setPromptText(getString(R.string.dingdong_error_get_data));
			footerLayout.setVisibility(View.GONE);
		}
		if (mode == STATE_LOADING) {
			promptContainer.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptIconDrawable(R.drawable.image_loading);
			promptView.setPromptText(getString(R.string.dingdong_list_loading));
			footerLayout.setVisibility(View.GONE);
		}
	}

	/** 列表显示的界面 */
	public void showList() {
		// This leaves footerLayout as it is; showPrompt is the only code here that hides it.
		listView.setVisibility(View.VISIBLE);
		promptView.setVisibility(View.GONE);
		promptContainer.setVisibility(View.GONE);
	}

	public boolean isLoading() {
		// For example, STATE_LOADING (3) and STATE_ERROR (2) both return true.
		return loadState != STATE_EMPTY;
	}


	public int getLoadState(){
		return loadState;
	}

	/**
	 * With isRefresh, the footer is forced visible; otherwise it shows only when the adapter count
	 * reaches 3 (with an ignored section) or 2 (without one). isLoading then chooses between the
	 * spinner and the load-more text.
	 */
	private void updateFooter(boolean isRefresh, boolean isLoading) {
		if (getFooterView() != null) {
			boolean show = false;
			if(isRefresh){
				if(listView.o() == 0){
					listView.b(getFooterView());
				}
				getFooterView().setVisibility(View.VISIBLE);
				setFooterLoading(false);
				if (getLoadMoreView() != null) {
					getLoadMoreView().setVisibility(View.VISIBLE);
				}
			} else {
				int count = adapter.getCount();
				if(adapter.hasIgnoredSection()){
					// For example, a count of 2 hides the footer when the adapter has an ignored
					// section but shows it when it has none.
					if(count >= 3){
						getFooterView().setVisibility(View.VISIBLE);
						setFooterLoading(true);
						if (getLoadMoreView() != null) {
							getLoadMoreView().setVisibility(View.GONE);
						}
						show = true;
					}
				} else {
					if(count >= 2){
						getFooterView().setVisibility(View.VISIBLE);
						setFooterLoading(true);
						if (getLoadMoreView() != null) {
							getLoadMoreView().setVisibility(View.GONE);
						}
						show = true;
					}
				}
				int visibility = View.GONE;
				if(show){
					visibility = View.VISIBLE;
				}
				// This last call overrides the earlier setVisibility calls, so the footer ends up
				// GONE whenever the count threshold is not met.
				getFooterView().setVisibility(visibility);
			}
			if (isRefresh){
				setFooterLoading(false);
			}			
		}
		if (getLoadMoreView() != null) {
			// loadingAnimation can be null here, so it is recreated before the drawable is
			// attached or started.
			if(loadingAnimation == null){
				loadingAnimation = (Animatable) getResources().getDrawable(R.drawable.common_loading2);
			}
			TextView t = getLoadMoreView();
			if (t != null) {
				if (isLoading) {
					t.setText("");
					t.setCompoundDrawablesWithIntrinsicBounds(
							(Drawable) loadingAnimation, null, null, null);
					loadingAnimation.start();
				} else {
					t.setText(R.string.loading);
					t.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
					loadingAnimation.stop();
				}
			}
		}
	}
	
	private TextView getLoadMoreView() {
		// The view is looked up once and cached; the footer layout must contain R.id.loading, or
		// the setText call fails.
		if (loadMoreView == null) {
			loadMoreView = ((TextView) getFooterView()
					.findViewById(R.id.loading));
			loadMoreView.setText(R.string.loading);
		}
		return loadMoreView;
	}
	
	public static class MyHandler extends Handler {
		private final WeakReference<DingdongUinListActivity> activityRef;

		MyHandler(DingdongUinListActivity activity) {
			activityRef = new WeakReference<DingdongUinListActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may already have been collected, in which case the message is dropped.
			DingdongUinListActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case MSG_REFRESH:
				// The list call and stopLoading run only while the activity is idle; a refresh
				// message that arrives during a load does nothing.
				if (!activity.isLoading()) {
					DingdongUinListActivity.getListView(activity).H();
					activity.stopLoading();
				}
				break;
			default:
			}
		}
	}
	
	
	 // 离开时将已加载的列表标记为已读
	 @Override
	  protected void onDestroy(){
		  super.onDestroy();
		  // The remote read-marking below runs only when pendingMode is MODE_REMOTE.
		  if(pendingMode == MODE_REMOTE){
			  // Everything up to the newest createTime held by the adapter is marked read on the
			  // server side, and then the adapter's unread feeds are marked read in the local
			  // store.
			  int time = adapter.getLatestCreateTime();
			  DingdongProtoManager protoInterface = (DingdongProtoManager) getAppInterface().getManager(6);
			  if (protoInterface != null){
				  protoInterface.setListReadByTime(time, null);
				  QLog.i(TAG12, 2, "read time" + time);

				  ArrayList<DingdongFeedsData> list = adapter.getUnreadFeeds();
				  // The local update is nested, so it runs only when the proto manager is also
				  // available.
				  DingdongDataProxyManager proxyInterface = (DingdongDataProxyManager) getAppInterface().getManager(10);
				  if (proxyInterface != null){
					  proxyInterface.setFeedsRead(list,null);
				  }
			  }
		  }else{
			  QLog.e(TAG12, 2, "GET_NO_DATA");
		  }
	  }
	public static int getLoadMode(DingdongUinListActivity activity){
		return activity.pendingMode;
	}
	
	public void requestFeeds(ArrayList<DingdongFeedsData> feeds){
		DingdongProtoManager protoManager = ( DingdongProtoManager) getAppInterface().getManager(6);
		if (protoManager != null){
				// Ten items are requested from the chosen anchor, the given feeds are passed
				// along, and the reply goes to listCallback; a null manager means no request is
				// made.
				if (requestType == 1){
					protoManager.requestListByUin(serverTime, 10,  requestType, feeds, listCallback);
				}else{
					protoManager.requestListByUin(lastTime, 10,  requestType, feeds, listCallback);
				}
		}
	}
	
	public void requestDbFeeds(){
		DingdongDataProxyManager proxyInterface = (DingdongDataProxyManager) getAppInterface().getManager(10);
		if (proxyInterface != null){
			// The anchor choice matches requestFeeds, and the rows go to dbFeedsCallback; a null
			// manager means no query is made.
			if (requestType == 1){
				proxyInterface.queryFeedsByTimeEnd(serverTime, requestType, dbFeedsCallback);
			}else{
				proxyInterface.queryFeedsByTimeEnd(lastTime, requestType, dbFeedsCallback);
			}
		}
	}	
	
	public void reload() {
		// reload reads only the local store and does not call requestFeeds itself.
		requestDbFeeds();
	}

	// 合并本地数据与服务器返回的更新、删除、已读列表
	public ArrayList<DingdongFeedsData> mergeFeeds(int endTime, int startTime, ArrayList<DingdongFeedsData> locallist, ArrayList<DingdongFeedsData> updateList, 
			ArrayList<DingdongFeedsData> dellist, ArrayList<DingdongFeedsData> rsize){
		// The result starts with every updateList entry, then adds local entries whose createTime
		// lies within startTime and endTime inclusive and that match no update or delete entry by
		// feedId, sourceId and sourceType. For example, with a range of 0 to 10, local A(5), B(20)
		// and C(8, also in dellist), and updateList [D], the result is [D, A].
		int local_size = 0;
		int update_size = 0;
		int del_size = 0;
		int read_size = 0;
		if (locallist != null){
			local_size = locallist.size();
		}
		if (updateList != null){
			update_size = updateList.size();
		}
		if (dellist != null){
			del_size = dellist.size();
		}
		if (rsize != null){
			read_size = rsize.size();
		}
		QLog.i(TAG12, 2, "MergeData" + "endTime:" + endTime + "startTime" + startTime + "locallist:size:" + local_size +
				"updateList" + update_size + "dellist size:" + del_size + "rsize size:" + read_size);
		// When locallist is null or empty, updateList is returned unchanged, and it may be null.
		if (locallist != null && locallist.size() != 0){
			ArrayList<DingdongFeedsData> temp = new ArrayList<DingdongFeedsData>();
			if (updateList != null){
				for (DingdongFeedsData mOrder : updateList){
					temp.add(mOrder);
				}
			}
			for (DingdongFeedsData mOrder : locallist){
				// 根据指定时间筛选list
				if (mOrder.createTime < startTime){
					continue;
				}
				if (mOrder.createTime > endTime){
					continue;
				}
				boolean uniq = true;
				if (updateList != null){
					for (int i = 0; i < updateList.size(); i++){
						DingdongFeedsData updateOrder = updateList.get(i);
						// feedId and sourceId of each local entry must be non-null, because equals
						// is called on them.
						if (mOrder.feedId.equals(updateOrder.feedId) && mOrder.sourceId.equals(updateOrder.sourceId) && mOrder.sourceType == updateOrder.sourceType){
							uniq = false;
							break;
						}
					}
				}
				if (uniq && dellist != null){
					for (int i = 0; i < dellist.size(); i++){
						DingdongFeedsData updateOrder = dellist.get(i);
						if (mOrder.feedId.equals(updateOrder.feedId) && mOrder.sourceId.equals(updateOrder.sourceId) && mOrder.sourceType == updateOrder.sourceType){
							uniq = false;
							break;
						}
					}
				}
				// This read check runs whether or not the entry is kept, and it sets stateReadFlag
				// on the local object in place.
				if (rsize != null){
					for (int i = 0; i < rsize.size(); i++){
						DingdongFeedsData updateOrder = rsize.get(i);
						if (mOrder.feedId.equals(updateOrder.feedId) && mOrder.sourceId.equals(updateOrder.sourceId) && mOrder.sourceType == updateOrder.sourceType){
							mOrder.stateReadFlag = 1;
							break;
						}
					}
				}		
				if (uniq){					
					temp.add(mOrder);
				}
			}
			updateList = temp;
		}
		
		return updateList;
	}
	
	public void saveFeeds(ArrayList<DingdongFeedsData> updateList, ArrayList<DingdongFeedsData> dellist, ArrayList<DingdongFeedsData> rlist){
		DingdongDataProxyManager proxyInterface = (DingdongDataProxyManager) getAppInterface().getManager(10);
		if (proxyInterface != null){
			// Only non-empty lists are written, in the order insert or replace, then delete, then
			// mark read; a null manager skips all three.
			if (updateList != null && updateList.size() > 0){
				proxyInterface.insertOrReplaceFeeds(updateList, null);
			}
			if (dellist != null && dellist.size() > 0){			
				proxyInterface.deleteFeeds(dellist, null);
			}
			if (rlist != null && rlist.size() > 0){			
				proxyInterface.setFeedsRead(rlist, null);
			}
		}
	  }
	
	public void setLoadState(int state){
		// Only the field changes here; the UI is not updated to match the new state.
		loadState = state;
	}

	// 静态访问方法
	public static SwipListView getListView(DingdongUinListActivity activity){
		return activity.listView;
	}
	
	public static ArrayList<DingdongFeedsData> getFeeds(DingdongUinListActivity activity){
		return activity.feeds;
	}
	
	public static DingdongUinListAdapter getAdapter(DingdongUinListActivity activity) {
		return activity.adapter;
	}

	public static int setLoadMode(DingdongUinListActivity activity, int mode) {
		// These setters return the value they store, so a caller can use the assignment inline.
		activity.pendingMode = mode;
		return mode;
	}

	public static long setServerTime(DingdongUinListActivity activity, long time) {
		activity.serverTime = time;
		return time;
	}

	public static long setLastTime(DingdongUinListActivity activity, long time) {
		activity.lastTime = time;
		return time;
	}

	public static View getFooterViewOf(DingdongUinListActivity activity) {
		return activity.getFooterView();
	}

	public static void updateFooterOf(DingdongUinListActivity activity, boolean isRefresh, boolean isLoading) {
		// This lets the listener and callback objects refresh the footer with the same flags as
		// the private method.
		activity.updateFooter(isRefresh, isLoading);
	}
}
