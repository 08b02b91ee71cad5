/*
 * Shows a list of office apps, or a network-error prompt when there is no connection. On create it
 * loads the list through the adapter if the network is up; otherwise it shows the prompt and marks
 * the list as not loaded. It then registers a connectivity listener and an app-exit listener, and
 * onDestroy removes both. The listener's loaded flag is the state these paths share: losing the
 * connection clears it, and a tap on the prompt while online reloads the list once. pageTag is
 * what the exit check reads: empty while resumed, set when a web page is opened, cleared when that
 * page returns.
 */
package com.sydatra.business.officecenter.activity;

import com.sydatra.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.widget.DingdongPromptView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.msf.sdk.handler.INetInfoHandler;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

import mqq.util.WeakReference;

import unnamed.ActivityRefreshRunnable;

public class OfficeCenterActivity extends DingdongBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DingdongAppInterface.OnAppExitListener {

	/**
	 * The state value that showPrompt maps to the network-error prompt.
	 */
	public final int defaultState = 0;
	/**
	 * Registered in initialize and unregistered in onDestroy; its loaded flag records whether the
	 * list is currently loaded and shown.
	 */
	private MyNetInfoHandler netInfoHandler = new MyNetInfoHandler(this);
	/**
	 * Carries the messages sent by postDelayedMessage.
	 */
	public MyHandler handler = new MyHandler(this);
	private DingdongPromptView promptView;
	private RelativeLayout promptLayout;
	private ListView appsListView;
	private OfficeAppsListViewAdapter appsAdapter;
	/**
	 * Returned by checkExitAllowed: "" after onResume, a description after openAppUrl, null after
	 * onActivityResult.
	 */
	private String pageTag;
	private int counter;
	
	public class MyNetInfoHandler implements INetInfoHandler{

		/**
		 * False means the next refreshAppsList(false) reloads the list; set false by initialize
		 * when offline and by refreshAppsList(true).
		 */
		protected boolean loaded;
		
		private final WeakReference<OfficeCenterActivity> activityRef;
		
		MyNetInfoHandler(OfficeCenterActivity activity) {
			activityRef = new WeakReference<OfficeCenterActivity>(activity);
		}
		
		/**
		 * Does nothing once the weak reference no longer resolves.
		 */
		private void refreshFromNet(boolean reset) {
			OfficeCenterActivity activity = activityRef.get();
			if (activity != null) {
				applyNetState(OfficeCenterActivity.this, reset);
			}
		}

		/**
		 * Changes to a connected state only log, so reconnecting does not reload the list by
		 * itself; the reload waits for a tap on the prompt.
		 */
		@Override
		public void onNetNone2Mobile(String connectInfo) {
			QLog.i("DingdongBaseActivity", 4, "net work was validated, begin to load load user apps list.");
		}

		@Override
		public void onNetWifi2Mobile(String connectInfo) {
			QLog.i("DingdongBaseActivity", 4, "onNetWifi2Mobile.");
		}

		@Override
		public void onNetNone2Wifi(String connectInfo) {
			QLog.i("DingdongBaseActivity", 4, "onNetNone2Wifi.");
		}

		@Override
		public void onNetMobile2Wifi(String connectInfo) {
			QLog.i("DingdongBaseActivity", 4, "onNetMobile2Wifi.");
		}

		/**
		 * A dropped connection clears the loaded flag, so the list reloads on the next tap on the
		 * prompt while online.
		 */
		@Override
		public void onNetMobile2None() {
			QLog.i("DingdongBaseActivity", 4, "onNetMobile2None.");
			refreshFromNet(true);
		}

		@Override
		public void onNetWifi2None() {
			QLog.i("DingdongBaseActivity", 4, "onNetWifi2None.");
			refreshFromNet(true);
		}
	}
	/**
	 * The {@link Handler} type for {@link OfficeCenterActivity}
	 */
	public static class MyHandler extends Handler {

		/**
		 * Message codes for this handler; handleMessage matches only MSG_REFRESH, and any other
		 * code has no effect.
		 */
		public static final int MSG_INIT = 0;
		public static final int MSG_IDLE = 1;
		public static final int MSG_REFRESH = 2;
		public static final int MSG_TIMEOUT = 3;

		private final WeakReference<OfficeCenterActivity> activityRef;

		MyHandler(OfficeCenterActivity activity) {
			super();
			activityRef = new WeakReference<OfficeCenterActivity>(activity);
		}

		@Override
		public void handleMessage(Message message) {
	        // The weak reference lets messages still queued after the activity is collected be
	        // dropped instead of touching it.
	        OfficeCenterActivity activity = activityRef.get();
	        if (activity != null) {
	    		switch (message.what) {
	    		case MSG_REFRESH:
	    			if (NetworkUtil.isNetworkAvailable(activity)) {
	    			}
					break;
				}
	        }
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.dingdong_officecenter_activity);
		super.setTitle(R.string.officecenter_title_text);
		
		appsListView = (ListView) findViewById(R.id.office_apps_list);
		appsAdapter = new OfficeAppsListViewAdapter(this);
		appsListView.setAdapter(appsAdapter);
		promptView = (DingdongPromptView) findViewById(R.id.dingdong_prompt_view);
		promptLayout = (RelativeLayout)findViewById(R.id.dingdong_prompt_layout);
		this.initialize();
	}
	
	/**
	 * Order: hide the refresh button just set, register for app exit, do the first load or show
	 * the prompt, then listen for network changes and clicks.
	 */
	private void initialize() {
		super.setRightButton(R.string.officecenter_button_refresh_text, this);
		super.setRightButtonEnabled(true);
		setHeaderVisible(false);

		//add exit listener
		DingdongAppInterface app = (DingdongAppInterface) BaseApplicationImpl
				.getApplication().getRuntime();
		app.addExitListener(this);

		// Offline start: show the prompt and clear the loaded flag so a later tap while online
		// performs the first load.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			//Dingdong network connection error
			showPrompt(defaultState);
			this.netInfoHandler.loaded = false;
		} else {
			appsAdapter.loadUserAppsList2();
		}
		
		AppNetConnInfo.registerConnectionChangeReceiver(this.getApplication(), this.netInfoHandler);
		
		promptLayout.setOnClickListener(this);
		appsListView.setOnItemClickListener(this);
	}

	/**
	 * Static entry point that the network listener uses to reach refreshAppsList.
	 */
	public static void applyNetState(OfficeCenterActivity activity, boolean reset) {
		activity.refreshAppsList(reset);
	}
	
	private void refreshAppsList(boolean reset) {
		Looper mainLooper = Looper.getMainLooper();
		// These steps change views, so a call from another thread is reposted to the main looper
		// with the same reset flag and then returns.
		if (mainLooper != Looper.myLooper()) {
			Handler handler = new Handler(mainLooper);
			handler.post(new ActivityRefreshRunnable(this, reset));
			return;
		}
		// reset only clears the flag. A non-reset call loads once, then does nothing until the
		// flag is cleared again. Example: the connection drops, so loaded becomes false; a tap on
		// the prompt while online runs clearAndLoad, shows the list and sets loaded to true.
		if (reset) {
			this.netInfoHandler.loaded = false;
		} else if (!this.netInfoHandler.loaded) {
			appsAdapter.clearAndLoad();
			showAppsList();
			this.netInfoHandler.loaded = true;
		}
	}

	/**
	 * INVISIBLE keeps the button's layout space. Does nothing if the base class has no right
	 * button.
	 */
	public void setHeaderVisible(boolean visible) {
		if (super.rightButton != null) {
			super.rightButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
		}
	}

	public void setFooterVisible(boolean visible) {
		if (super.leftButton != null) {
			super.leftButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
		}
	}

	/**
	 * Only state 0 is handled; any other value leaves the views unchanged.
	 */
	public void showPrompt(int state) {
		switch (state) {
		case 0://show network error
			promptLayout.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.VISIBLE);
			appsListView.setVisibility(View.GONE);
			promptView.setPromptIconVisibility(View.VISIBLE);
			promptView.setPromptText(getString(R.string.officecenter_network_err_text));
			break;
		}
	}

	public void showAppsList() {
		appsListView.setVisibility(View.VISIBLE);
		promptView.setVisibility(View.GONE);
		promptLayout.setVisibility(View.GONE);
	}
	
	private void onTopBarClick() {
	}

	public void onNetChanged(boolean isWifi, boolean isEnterNet) {
	}

	@Override
	protected boolean handleBack() {
		return super.handleBack();
	}
	
	/**
	 * Opens the URL in a portrait-only browser activity with request code 0 from the outer
	 * activity. It sets pageTag so the exit check sees a page in use, and always returns true.
	 */
	public boolean openAppUrl(String url) {
		final Intent intent = new Intent(this.getOutActivity(), QQBrowserActivity.class);
		intent.putExtra("portraitOnly", true);
		intent.putExtra("url", url);
		this.getOutActivity().startActivityForResult(intent, 0);
		//expect exit to here
		pageTag = OfficeCenterActivity.this.getClass().toString()
				+ ": open office apps center.";
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Clears pageTag whatever the request or result code.
		pageTag = null;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dingdong_prompt_layout://network error
			// Offline taps leave the prompt in place.
			if (NetworkUtil.isNetworkAvailable(this)) {
				refreshAppsList(false);
			}
			break;
		case R.id.dingdong_top_right_button://right button
			onTopBarClick();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Persists whether the user has left the page: false on resume, true on pause.
	 */
	private void saveLeaveMark(boolean leave) {
		OfficeCenterSharedPref.getInstance().putBoolean("officecenter_mark_leave_activity", leave);
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTag = "";
		OfficeCenterActivity.this.saveLeaveMark(false);
		appsAdapter.clearOfficeRedPoint(false);
		// Sets the adapter's pending-update flag and schedules adapter message 3 after 2000 ms;
		// onPause clears the flag again.
		appsAdapter.hasPendingUpdate = true;
		appsAdapter.sendDelayedMessage(3, 2000L);
	}

	@Override
	public void onPause() {
		super.onPause();
		saveLeaveMark(true);
		appsAdapter.hasPendingUpdate = false;
	}

	@Override
	public void onDestroy() {
		// Undoes the registrations made in initialize and releases the adapter's observer.
		super.onDestroy();
		appsAdapter.unregisterObserver();
		// Exit AppListener
		DingdongAppInterface app = (DingdongAppInterface) BaseApplicationImpl
				.getApplication().getRuntime();
		app.removeExitListener(this);
		// Unregister NetInfoHandler
		AppNetConnInfo.unregisterNetInfoHandler(netInfoHandler);
	}

	@Override
	public String checkExitAllowed() {
		// Gives the app's exit check the current pageTag: empty, a description or null.
		return pageTag;
	}

	@Override
	public void onAppExit() {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long rowId) {
		// Passes the position and the outer activity to the adapter, which opens the item.
		appsAdapter.openAppItem(position, OfficeCenterActivity.this.getOutActivity());
	}
	
	public void postDelayedMessage(int msgId, long delay) {
		// A delay of 0 or less sends the message at once; for example, 500 queues it for 500 ms
		// later.
		if (delay > 0) {
			handler.sendEmptyMessageDelayed(msgId, delay);
		} else {
			handler.sendEmptyMessage(msgId);
		}
	}

}
