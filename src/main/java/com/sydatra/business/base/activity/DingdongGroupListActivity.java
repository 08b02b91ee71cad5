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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.adapter.DingdongGroupListAdapter;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.widget.AbsListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.SwipListView;

import java.util.ArrayList;

import mqq.util.WeakReference;

import unnamed.GroupListFeedsCallback;
import unnamed.GroupListMenuListener;
import unnamed.GroupListOverScrollListener;
import unnamed.GroupListScrollListener;

public class DingdongGroupListActivity
  extends DingdongBaseActivity
{
  public static final int MSG_DELAY_REFRESH = 1;
  public static String TAG11 = "DingdongGroupListActivity";
  Animatable loadingAnimation;
  private DingdongGroupListAdapter groupListAdapter;
  private View footerView;
  private TextView loadingText;
  private SwipListView listView;
  private DingdongPromptView promptView;
  private PullRefreshHeader refreshHeader;
  private RelativeLayout promptContainer;
  public int sourceType;
  private int visiblePosition;
  private int pageOffset;

  public final int STATE_IDLE = 0;
  public final int STATE_REFRESHING = 1;
  public final int STATE_LOADING_MORE = 2;
  public final int STATE_ERROR = 3;

  public final int MODE_NORMAL = 0;
  public final int MODE_REFRESH = 1;
  public final int MODE_LOAD_MORE = 2;
  public final int MODE_INIT = 3;
  
  public String sourceCode = "";
  
  private int loadState = STATE_REFRESHING;
  public MyHandler handler = new MyHandler(this);
  private SwipListView.RightIconMenuListener rightIconMenuListener;
  private OverScrollViewListener overScrollListener;
  private AbsListView.OnScrollListener scrollListener;
  public DingdongProtoManager.GetSingleOrListFeedsCallback feedsCallback;

  public DingdongGroupListActivity()
  {
    this.overScrollListener = new GroupListOverScrollListener(this);
    this.scrollListener = new GroupListScrollListener(this);
    this.rightIconMenuListener = new GroupListMenuListener(this);
    this.feedsCallback = new GroupListFeedsCallback(this);
  }

  // Accessors used by the list listeners and callbacks
  public static int getVisiblePosition(DingdongGroupListActivity activity) {
	    return activity.visiblePosition;
	  }
  public static int setVisiblePosition(DingdongGroupListActivity activity, int visiblePosition) {
	    activity.visiblePosition = visiblePosition;
	    return visiblePosition;
	  }
  public static View peekFooterView(DingdongGroupListActivity activity) {
	    return activity.getFooterView();
	  }
  public static DingdongGroupListAdapter peekAdapter(DingdongGroupListActivity activity) {
	    return activity.groupListAdapter;
	  }
  public static SwipListView peekListView(DingdongGroupListActivity activity) {
	    return activity.listView;
	  }
  public static void applyLoadingState(DingdongGroupListActivity activity, boolean showFooter, boolean isLoading) {
	    activity.updateLoadingState(showFooter, isLoading);
	  }
  public static int getPageOffset(DingdongGroupListActivity activity) {
	    return activity.pageOffset;
	  }
  public static int setPageOffset(DingdongGroupListActivity activity, int pageOffset) {
	    activity.pageOffset = pageOffset;
	    return pageOffset;
	  }
  public static int peekLoadState(DingdongGroupListActivity activity) {
	    return activity.loadState;
	  }
  public static int setLoadState(DingdongGroupListActivity activity, int loadState) {
	    activity.loadState = loadState;
	    return loadState;
	  }

  @Override
  @SuppressLint("InlinedApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Intent localIntent = this.getIntent();
     sourceCode = localIntent.getExtras().getString("_src_code_");
     sourceType = localIntent.getExtras().getInt("_src_type_");
     if (Build.VERSION.SDK_INT >= 11) {
      this.getWindow().setFlags(16777216, 16777216);
    }
    this.setContentView(2130903401);
    this.promptView = (DingdongPromptView)this.findViewById(2131364061);
    this.promptContainer = ((RelativeLayout)this.findViewById(2131364060));
    this.listView = ((SwipListView)this.findViewById(2131364062));
    this.listView.setContentBackground(2130837931);
    this.refreshHeader = ((PullRefreshHeader)LayoutInflater.from(this.listView.getContext()).inflate(2130903615, this.listView, false));
    this.footerView = LayoutInflater.from(this.listView.getContext()).inflate(2130903398, this.listView, false);
    this.footerView.setBackgroundResource(2130837931);
    this.listView.setDragEnable(true);
    this.listView.b(this.footerView);
    this.listView.setOverscrollHeader(this.listView
      .getContext().getResources().getDrawable(2130838323));
    this.listView.setOverScrollHeader(this.getRefreshHeader());
    this.updateLoadingState(false, false);
    this.groupListAdapter = new DingdongGroupListAdapter(this);
    this.listView.setAdapter(this.groupListAdapter);
    this.listView.setOverScrollListener(this.overScrollListener);
    this.listView.setOnScrollListener(this.scrollListener);
    this.listView.setRightIconMenuListener(this.rightIconMenuListener);
     loadingAnimation = (Animatable)this.getResources().getDrawable(2130838327);
      loadInitialData();
  }
  public void loadInitialData() {
	     showPromptState(0);
	      this.updateTitle();
	      refreshList();
	    }
  public void showPromptState(int arg2) {
	    if (STATE_IDLE == arg2) {
	      promptContainer.setVisibility(View.VISIBLE);
	      promptView.setVisibility(View.VISIBLE);
	      listView.setVisibility(View.GONE);
	      promptView.setPromptIconVisibility(View.GONE);
	      promptView.setPromptText(getString(2131559218));
	    }
	    if (STATE_REFRESHING == arg2) {
	    	promptContainer.setVisibility(View.VISIBLE);
	    	promptView.setVisibility(View.VISIBLE);
	    	listView.setVisibility(View.GONE);
	    	promptView.setPromptIconVisibility(View.VISIBLE);
	      promptView.setPromptIconDrawable(2130838267);
	      promptView.setPromptText(getString(2131559221));
	    }
	    if (STATE_LOADING_MORE  == arg2) {
	    	promptContainer.setVisibility(View.VISIBLE);
	    	promptView.setVisibility(View.VISIBLE);
	    	listView.setVisibility(View.GONE);
	    	promptView.setPromptIconVisibility(View.VISIBLE);
	      promptView.setPromptIconDrawable(2130838267);
	      promptView.setPromptText(getString(2131559220));
	    }
	    if (STATE_ERROR == arg2) {
	    	promptContainer.setVisibility(View.VISIBLE);
	    	promptView.setVisibility(View.VISIBLE);
	    	listView.setVisibility(View.GONE);
	    	promptView.setPromptIconVisibility(View.VISIBLE);
	      promptView.setPromptIconDrawable(2130838964);
	      promptView.setPromptText(getString(2131559222));
	    }
	  }
  public void showListView() {
	    listView.setVisibility(View.VISIBLE);
	    promptView.setVisibility(View.GONE);
	    promptContainer.setVisibility(View.GONE);
	  }
  private void updateTitle() {
	    setTitle(getString(2131559192));
	  }
  private void refreshList() {
	    this.loadState = STATE_REFRESHING;
	    if (DingdongNetwork.isNetworkConnected()) {
	      this.pageOffset = 0;
	      this.startLoading();
	      requestFeeds();
	    } else {
	    	showPromptState(1);
	    }
	  }
  public PullRefreshHeader getRefreshHeader() {
	    return this.refreshHeader;
	  }
  private View getFooterView() {
	    return this.footerView;
	  }
  public void onPullRefresh() {
	    this.handler.removeMessages(MSG_DELAY_REFRESH);

	    if (!isRequesting()) {
	      this.getRefreshHeader().c(0L);
	      this.loadState = MODE_LOAD_MORE;
	      this.pageOffset = 0;
	      requestFeeds();
	    }
	  }
  public void onLoadMore() {
	    if (DingdongNetwork.isNetworkConnected()) {
	      if (!isRequesting()) {
	        this.loadState = MODE_INIT;
	        updateLoadingState(true, true);
	        requestFeeds();
	      }
	    } else {
	    	DingdongHelper.showToastText(getString(2131559221), Toast.LENGTH_SHORT);
	    }
	  }
  public void requestFeeds() {
	    DingdongProtoManager protoManager = (DingdongProtoManager)this.getAppInterface().getManager(6);
	    if (protoManager != null)
	      protoManager.requestSingleFeed(sourceCode, 
	        sourceType, this.pageOffset, this.feedsCallback);
	  }
  public boolean isRequesting() {
	    return this.loadState != MODE_NORMAL;
	  }
  public int getLoadState() {
 	    return loadState;
 	  }
  private void updateLoadingState(boolean showFooter, boolean isLoading) {
	    if (this.getFooterView() != null) {
	      if (showFooter) {
	        if (this.listView.o() == 0) {
	          this.listView.b(this.getFooterView());
	        }
	        this.getFooterView().setVisibility(View.VISIBLE);
	      } else {
	        this.getFooterView().setVisibility(View.GONE);
	      }
	    }

	    if (this.getLoadingText() != null) {
	      if (loadingAnimation == null) {
	        this.loadingAnimation = (Animatable)this.getResources().getDrawable(
	          2130838327);
	      }

	      TextView loadingText = this.getLoadingText();
	      if (loadingText != null)
	        if (isLoading) {
	          loadingText.setText("");
	          loadingText
	            .setCompoundDrawablesWithIntrinsicBounds((Drawable)loadingAnimation, null, null, null);
	          loadingAnimation.start();
	        } else {
	          loadingText.setText(2131559202);
	          loadingText
	            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	          loadingAnimation.stop();
	        }
	    }
	  }
  private TextView getLoadingText() {
	    if (this.loadingText == null) {
	      this.loadingText = 
	        (TextView)this.getFooterView().findViewById(2131364038);
	      this.loadingText.setText(2131559202);
	    }
	    return this.loadingText;
	  }

  @Override
  protected void onDestroy() {
	    super.onDestroy();
	    if (this.visiblePosition == 0) {
	      this.visiblePosition = this.listView.u();
	    }
	    ArrayList<String> localArrayList = 
	      this.groupListAdapter.collectUnreadFeedIds(this.visiblePosition);
	    if (localArrayList.size() > 0) {
	      DingdongProtoManager protoManager = (DingdongProtoManager)this.getAppInterface().getManager(6);
	      if (protoManager != null) {
	    	  protoManager.setFeedsState(sourceCode, sourceType, 
	          2, 
	          localArrayList, null);

	        ArrayList<DingdongFeedsData> localArrayList2 = 
	          this.groupListAdapter.collectUnreadFeeds();

	        DingdongDataProxyManager localDingDongDataProxyManager = (DingdongDataProxyManager)this.getAppInterface().getManager(10);
	        if (localDingDongDataProxyManager != null)
	        	localDingDongDataProxyManager.insertOrReplaceFeeds(localArrayList2, null);
	      }
	    }
	  }
  public static class MyHandler extends Handler
  {
    private final WeakReference<DingdongGroupListActivity> activityRef;

    MyHandler(DingdongGroupListActivity activity)
    {
      this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
      DingdongGroupListActivity activity = (DingdongGroupListActivity)this.activityRef.get();
      // The activity may already have been collected
      if (activity == null) {
        return;
      }

      switch (msg.what)
      {
      case 1:
        if (!activity.isRequesting()) {
          DingdongGroupListActivity.peekListView(activity).H();
          activity.stopLoading();
        }
        break;
      }
    }
  }
}
