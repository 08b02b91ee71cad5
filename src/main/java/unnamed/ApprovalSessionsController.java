/*
 * Drives one approval list tab: it wires an XListView with a pull-to-refresh header, a load-more
 * footer and an adapter, then requests pages from ApprovalEngine. refresh and loadMore each set a
 * busy flag and pass a callback object, which clears the flag, advances nextCursor and updates the
 * adapter, the footer and the all-agree bar. bindListView must run before showSessions, refresh or
 * updateFooter, because those use the views and adapter it creates. The needReport flag is shared
 * with the empty-view callback, so the empty state is reported once per show.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.widget.XListView;

import java.util.List;

public class ApprovalSessionsController {

	final ApprovalSessionsActivity activity;

	final IApprovalEngine.e_ListType listType;

	/**
	 * Paging cursor sent with every list request; it starts at -1 and is replaced by any non-zero
	 * time a callback returns.
	 */
	long nextCursor;

	ApprovalSessionsAdapter adapter;

	/**
	 * Blocks overlapping loadMore requests; LoadSessionsCallback clears it whether the load
	 * succeeds or fails.
	 */
	boolean loadingSession;

	/**
	 * Blocks overlapping refresh requests; RefreshSessionsCallback clears it on every result.
	 */
	boolean refreshingSession;

	boolean initialLoad;

	/**
	 * Set by showSessions and cleared by hideSessions, or by the empty view once it has sent its
	 * report.
	 */
	boolean needReport;

	PullRefreshHeader refreshHeader;

	XListView listView;

	View footerView;

	TextView moreTextView;

	Animatable loadingDrawable;

	View allAgreeView;

	List<IApproval> sessions;

	Handler handler;

	public ApprovalSessionsController(ApprovalSessionsActivity activity, IApprovalEngine.e_ListType listType) {
		this.activity = activity;
		nextCursor = -1;
		loadingSession = false;
		refreshingSession = false;
		initialLoad = true;
		needReport = false;
		// A Handler built this way binds to the constructing thread's Looper, so the controller
		// must be created on a thread that has one, normally the UI thread.
		handler = new RefreshHandler(this);

		this.listType = listType;
	}

	public void bindListView(XListView listView, View allAgreeView) {

		this.listView = listView;

		// 设置下拉刷新
		refreshHeader = (PullRefreshHeader) LayoutInflater.from(this.listView.getContext()).inflate(
				2130903500, this.listView, false);
		this.listView.setOverscrollHeader(this.listView.getContext().getResources()
				.getDrawable(2130838214));
		this.listView.setOverScrollHeader(refreshHeader);
		this.listView.setOverScrollListener(new ControllerOverScrollListener(this));

		// 加载更多
		footerView = LayoutInflater.from(activity).inflate(R.layout.approval_sessions_footer, this.listView, false);
		moreTextView = (TextView) footerView.findViewById(R.id.viewerMore);
		this.listView.b(footerView);
		this.listView.setOnScrollListener(new ControllerScrollListener(this));

		// 初始化adapter
		adapter = new ApprovalSessionsAdapter(activity, listType);
		this.listView.setAdapter(adapter);
		adapter.setOperateListener(new SessionsOperateListener(activity));
		adapter.setCallBack(new SessionsEmptyViewCallBack(this));
		// The footer stays hidden until a callback reports that more pages exist.
		updateFooter(false, false);

		if (null != allAgreeView) {
			this.allAgreeView = allAgreeView;
			Button allagree = (Button) this.allAgreeView.findViewById(R.id.allagree);
			allagree.setOnClickListener(new AllAgreeClickListener(this));
			// The bar starts hidden while the adapter holds no approvals; updateEmptyState shows
			// it later, but only for the pending-approval list.
			if (adapter.getApprovalCount() == 0)
				this.allAgreeView.setVisibility(View.GONE);
		}
	}

	boolean isRefreshing() {
		return refreshingSession;
	}

	void setSessions(List sessions) {
		// Only the first non-null list is stored and handed to the adapter; later calls leave both
		// unchanged.
		if (sessions != null && this.sessions == null) {
			this.sessions = sessions;
			adapter.setApprovals((List) this.sessions);
		}
	}

	public void showSessions() {
		// 0 is View.VISIBLE.
		if (listView.getVisibility() != 0)
			listView.setVisibility(0);
		// refresh runs first, so the empty-state update and redraw below see the adapter's
		// default-empty setting that refresh has just changed.
		this.refresh();
		updateEmptyState();
		adapter.notifyDataSetChanged();

		needReport = true;
	}

	public void hideSessions() {
		// 8 is View.GONE.
		if (8 != listView.getVisibility())
			listView.setVisibility(8);
		if (allAgreeView != null)
			allAgreeView.setVisibility(View.GONE);
		needReport = false;
	}

	/**
	 * Returns false only when offline, after showing a toast; returns true both when a load is
	 * already running and when a new 10-item page request is sent from nextCursor.
	 */
	boolean loadMore() {
		if (!DingdongNetwork.isNetworkConnected()) {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net),
					2);
		} else if (loadingSession) {
			ApprovalUtil.log("ApprovalSessionsActivity", 2, "mbIsLoadingSession " + listType);
			return true;
		} else {
			loadingSession = true;
			ApprovalEngine.getInstance(activity.getAppInterface()).loadApprovalList(false, nextCursor, 10, listType, new LoadSessionsCallback(this));
			return true;
		}
		return false;
	}

	/**
	 * Starts a full reload. Returns false when offline, after turning off the adapter's default
	 * empty view; returns true if a refresh was already running or has just been sent.
	 */
	public boolean refresh() {
		// 判断是否有网络
		if (!DingdongNetwork.isNetworkConnected()) {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net),
					2);
			adapter.setUseDefaultEmpty(false);
			return false;
		}
		// 是否正在刷新
		else if (refreshingSession) {
			ApprovalUtil.log("ApprovalSessionsActivity", 2, "mbIsRefreshingSession " + listType);
			return true;
		}

		adapter.setUseDefaultEmpty(true);
		activity.startLoading();
		// The footer is hidden during a refresh; the callback shows it again if more pages remain.
		updateFooter(false, false);
		initialLoad = false;
		refreshingSession = true;
		ApprovalEngine.getInstance(activity.getAppInterface()).loadApprovalList(true, nextCursor, 10, listType, new RefreshSessionsCallback(this));
		return true;
	}

	public void refreshView() {
		updateEmptyState();
		adapter.notifyDataSetChanged();
	}

	/**
	 * isAttach shows or hides the footer. isLoading switches the text between the loading and more
	 * strings, and either attaches and starts the spinner drawable or removes and stops it.
	 */
	void updateFooter(boolean isAttach, boolean isLoading) {

		if (isAttach) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}

		// The spinner drawable is loaded once and reused on later calls.
		if (loadingDrawable == null)
			loadingDrawable = (Animatable) activity.getResources().getDrawable(R.drawable.common_loading3);

		if (moreTextView != null) {
			if (isLoading) {
				// judge if Loading
				moreTextView.setText(R.string.approval_loading_more);
				moreTextView.setCompoundDrawablesWithIntrinsicBounds((Drawable) loadingDrawable, null, null, null);
				loadingDrawable.start();

			} else {
				// Not loading
				moreTextView.setText(R.string.approval_more);
				moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				loadingDrawable.stop();
			}
		}
	}

	void updateEmptyState() {
		// Only the pending-approval list controls the all-agree bar: it is shown when the adapter
		// has approvals and hidden when it has none, and other list types leave it untouched.
		if (IApprovalEngine.e_ListType.e_MyProcess == listType) {
			if (adapter.getApprovalCount() > 0) {
				if (null != allAgreeView && View.VISIBLE != allAgreeView.getVisibility())
					allAgreeView.setVisibility(View.VISIBLE);
			} else {
				if (null != allAgreeView && 8 != allAgreeView.getVisibility())
					allAgreeView.setVisibility(8);
			}
		}
	}

	/**
	 * Linear search by session id over the stored list; returns null when no list has been stored
	 * yet or when no id matches.
	 */
	public IApproval findApproval(long approvalId) {
		if (sessions != null) {
			for (IApproval approval : sessions) {
				if (approvalId == approval.getSessionId())
					return approval;
			}
		}

		return null;
	}

	public void releaseAdapter() {
		adapter.release();
	}
}
