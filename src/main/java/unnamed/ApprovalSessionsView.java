/*
 * Drives the approval sessions list. setupListView wires an XListView with a pull-to-refresh
 * header, a load-more footer, scroll and overscroll listeners and an adapter, and those listeners
 * call back into refresh() and loadMore(). Both ask ApprovalEngine for 10 approvals of this view's
 * listType and pass the result to callback objects. They are guarded by the refreshingSession and
 * isLoadingSession flags, so no second request goes out while one is marked in flight.
 * setupListView must run before the methods that use the list, adapter and footer it creates.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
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
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.widget.XListView;

import java.util.Iterator;
import java.util.List;

public class ApprovalSessionsView {
	
	final ApprovalSessionsActivity activity;
	
	XListView listView;
	ApprovalSessionsAdapter adapter;
	PullRefreshHeader refreshHeader;
	TextView loadMoreText;
	List sessions;
	/**
	 * Starts at -1. It is passed as the position argument of both loadApprovalList calls and
	 * shown, clamped to 0, in the refresh header.
	 */
	long lastSessionId;
	Animatable loadingAnimation;
	View footerView;
	View allAgreeView;
	
	/**
	 * loadMore sets this before a load-more request, and nothing in this class clears it. While it
	 * is true, loadMore only logs.
	 */
	boolean isLoadingSession;
	
	/**
	 * refresh() sets this and isRefreshing() returns it. While it is true, refresh() only logs and
	 * the scroll listener does not load more. This class never clears it.
	 */
	boolean refreshingSession;
	
	boolean initialLoad;
	
	Handler handler;
	
	final IApprovalEngine.e_ListType listType;
	boolean listShown;
	
	public ApprovalSessionsView(ApprovalSessionsActivity activity, IApprovalEngine.e_ListType listType) {
		this.activity = activity;
		this.lastSessionId = -1;
		this.isLoadingSession = false;
		this.refreshingSession = false;
		this.initialLoad = true;
		this.listShown = false;
		this.handler = new ListMessageHandler(this);
		PreciseLogCat_raven.getInstance()
				.log("4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpHyvogM2Zv2XqC7NLZYXwf5R+8X1DXu/MOXoeisgJhWIA==");
		this.listType = listType;
	}
	
	public void setupListView(final XListView lvSessions, View allAgreeView) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebNAdYpfnmeIA==");
		this.listView = lvSessions;
		
		final Context viewContext = listView.getContext();
		LayoutInflater inflater =  LayoutInflater.from(viewContext);
		this.refreshHeader = (PullRefreshHeader) inflater.inflate(2130903493,
				this.listView, false);
		Drawable dropFrame = this.listView.getContext().getResources().getDrawable(2130838300);
		this.listView.setOverscrollHeader(dropFrame);
		this.listView.setOverScrollHeader(this.refreshHeader);
		this.listView.setOverScrollListener(new ApprovalOverScrollListener(this));
		
		this.footerView = LayoutInflater.from(activity)
				.inflate(R.layout.approval_sessions_footer, this.listView, false);
		this.loadMoreText = (TextView) footerView.findViewById(R.id.viewerMore);
		listView.addFooterView(footerView);
		
		this.listView.setOnScrollListener(new ApprovalScrollListener(this));
		adapter = new ApprovalSessionsAdapter(activity, listType);
		listView.setAdapter(adapter);
		adapter.setOperateListener(new SessionsOperateListener(activity));
		
		adapter.setCallBack(new ApprovalSessionsEmptyCallBack(this));
		
		// The footer starts hidden, and the scroll listener loads more only while the footer is
		// visible.
		setFooterLoading(false, false);
		
		if(allAgreeView!=null){
			this.allAgreeView = allAgreeView;
			Button allAgree = (Button) this.allAgreeView.findViewById(R.id.allagree);
			allAgree.setOnClickListener(new NewApprovalClickListener(this));
			// An empty adapter hides the approve-all bar at once; updateAllAgreeVisibility decides
			// later for the MyProcess list.
			if(this.adapter.getApprovalCount()==0)
				this.allAgreeView.setVisibility(View.GONE);
		}	
	}
	
	boolean isRefreshing() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpG/uDZ9GITzcOGhJKBXRCzL+TBa+Zie6rs=");
		return refreshingSession;
	}
	
	void setSessions(List sessions) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8EWQH/PEooS8uGSmCb+2JhpM5Rt0fMzocgj+rLGFLGUJw");
		// Only the first non-null list is adopted. Once sessions is set, later lists are ignored,
		// and a null argument never clears it.
		if(sessions != null && this.sessions == null) {
			this.sessions = sessions;
			adapter.setApprovals(this.sessions);
		}
	}
	
	public void showSessions() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpFkC0ZRS5FGFTsN3tZKjuWh");
		if(listView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
		}
		
		// refresh() runs every time the list is shown. Offline it only toasts, and the list is
		// still made visible and marked shown.
		refresh();
		
		updateAllAgreeVisibility();
		adapter.notifyDataSetChanged();
		this.listShown = true;
	}
	
	public void hideSessions() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpGK72zLqiI6Swo3uMDwbQn0");
		if(View.GONE != listView.getVisibility()) {
			listView.setVisibility(View.GONE);
		}
		
		if(allAgreeView != null) {
			allAgreeView.setVisibility(View.GONE);
		}
		this.listShown = false;
	}
	
	boolean loadMore() {
		boolean isMoreSupport = false;
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpF68LOWhQS/ijh2EJVcgOJiNOhZRpVhGwE=");
		// Returns false only when offline. If a load is already marked in flight, it returns true
		// without sending a new request.
		if(!DingdongNetwork.isNetworkConnected()) {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), 1);
		} else if(isLoadingSession) {
			ApprovalUtil.log("ApprovalSessionsActivity", Log.VERBOSE, "mbIsLoadingSession "+listType);
			isMoreSupport = true;
		} else {
			isLoadingSession = true;
			// false asks for the next page rather than a refresh: 10 items from lastSessionId,
			// with the result going to ApprovalListLoadCallback.
			ApprovalEngine.getInstance(activity.getAppInterface()).loadApprovalList(false,this.lastSessionId, 10, listType, new ApprovalListLoadCallback(this));
			isMoreSupport = true;
		}
		return isMoreSupport;
	}
	
	public boolean refresh() {
		boolean mbIsRefresh = true;
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpF68LOWhQS/inJWAsc4s0Aw32YjTtEfmOLMUbHKrspFDQ==");
		// Returns false only when offline, and then the adapter is told not to use its default
		// empty display. If a refresh is already in flight, it returns true without sending a
		// second request.
		if(!DingdongNetwork.isNetworkConnected()) {
			DingdongHelper.showToastText(activity.getResources().getString(R.string.approval_no_net), 1);
			adapter.setUseDefaultEmpty(false);
			mbIsRefresh = false;
		} else if(refreshingSession) {
			ApprovalUtil.log("ApprovalSessionsActivity", Log.VERBOSE, "mbIsRefreshingSession "+listType);
		} else {
			adapter.setUseDefaultEmpty(true);
			activity.startLoading();
			// Hides the footer and resets its text before the request, so a refresh never shows a
			// leftover loading-more state.
			this.setFooterLoading(false, false);
			initialLoad = false;
			refreshingSession = true;
			ApprovalEngine.getInstance(activity.getAppInterface()).loadApprovalList(true, this.lastSessionId, 10,
					listType, new ApprovalListRefreshCallback(this));
		}
		
		return mbIsRefresh;
	}
	
	public void updateView() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpFKL/1F4sA4FN5QetTQ+cd5JPBzi/UfGRjMUbHKrspFDQ==");
		updateAllAgreeVisibility();
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * isShow sets the footer's visibility, and isLoadingMore separately picks the text and
	 * spinner; refresh's (false, false) hides the footer and stops the animation. The drawable is
	 * fetched once and reused, and footerView must already be set.
	 */
	void setFooterLoading(boolean isShow, boolean isLoadingMore) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpFkC0ZRS5FGFfNFm9nJdZJJrOy9jkOO90tfZfdXiQ24IyLB4vTDNyBOnivA/P4xVL0=");
		if(isShow) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
		if(loadingAnimation == null) {
			loadingAnimation = (Animatable) activity.getResources().getDrawable(R.drawable.common_loading3);
		}
		if(loadMoreText != null) {
			if (isLoadingMore) {
				loadMoreText.setText(R.string.approval_loading_more);
				loadMoreText.setCompoundDrawablesWithIntrinsicBounds ((Drawable) loadingAnimation, null, null, null);
				loadingAnimation.start();
			} else
			{
				loadMoreText.setText(R.string.approval_more);
				loadMoreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				loadingAnimation.stop();
			}
		}
	}
	
	void updateAllAgreeVisibility() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpFKL/1F4sA4FCdrWCRjrq4OrwXuOV7Y+rU0zmfvzEHiVA==");
		// Only the MyProcess list shows the approve-all bar, and other list types leave it
		// untouched. The bar is shown when the adapter has at least one approval and hidden at
		// zero, and its visibility is written only when it changes.
		if (IApprovalEngine.e_ListType.e_MyProcess == listType) {
			if(adapter.getApprovalCount()>0){
				if(allAgreeView != null && allAgreeView.getVisibility() != View.VISIBLE){
					allAgreeView.setVisibility(View.VISIBLE);
				}
			}else{
				if(allAgreeView != null && View.GONE != allAgreeView.getVisibility()) {
					allAgreeView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public IApproval findApproval(long approvalId) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpF68LOWhQS/iuGuRIueJnz63AR/vJcDvVU=");
		// A linear scan that compares approvalId with each item's getSessionId. It returns the
		// first match, or null when nothing matches or no list was set.
		if(sessions != null) {
			for(Iterator i = sessions.iterator();i.hasNext();) {
				IApproval approval = (IApproval) i.next();
				if(approvalId == approval.getSessionId()) {
					return approval;
				}
			}
		}
		return null;
	}
	
	public void clearSessions() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpmiT3UBD0zkoBc/XzphfL");
		// Only the adapter is emptied. The sessions field keeps its list, so findApproval still
		// finds those items and setSessions keeps ignoring new lists.
		adapter.setApprovals(null);
	}
}
