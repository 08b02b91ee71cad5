/*
 * Redraws the sessions list's pull-to-refresh header while the user drags it, and starts a refresh
 * when it is let go. Each callback reads the owner's lastSessionId, refreshHeader, listView and
 * refreshing flag directly, so the owner's setupListView must have run first. If a refresh is
 * already running, the header keeps its refreshing state. Otherwise a release calls the owner's
 * refresh(), or, with no network, collapses the header and shows a toast.
 */
package unnamed;

import com.sydatra.R;
import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

class ApprovalOverScrollListener implements OverScrollViewListener {
	
	final ApprovalSessionsView owner;
	
	ApprovalOverScrollListener(ApprovalSessionsView owner) {
		this.owner = owner;
	}

	@Override
	public void onHeaderPulling(int type, View content,
			ListView listView) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ALMP0FRiD4msFTl60tmtjDsUwhuZlEDcdGiJaRCfkFI4NeC0YS7ae9x7kiQzsniqoUCuejcF5iaLjjjy1vqOM8g==");
		// The owner starts lastSessionId at -1, and a negative value is shown as 0: -1 becomes 0,
		// while 42 stays 42.
		long updateTime = owner.lastSessionId >= 0 ?
				owner.lastSessionId : 0;
		if(owner.isRefreshing()) {
			owner.refreshHeader.showRefreshing(updateTime);
		} else {
			owner.refreshHeader.showPullHint(updateTime);
		}
	}

	/**
	 * Uses the same display rule as onHeaderPulling; a full pull by itself starts nothing, only
	 * the release does.
	 */
	@Override
	public void onHeaderFullyPulled(int type, View content,
			ListView listView) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ALMP0FRiD4msFTl60tmtjDsUwhuZlEDcd/FqNAYfV1Ph1iPN0EHBzcpCj8EyZwWmIhICQrsnrh0dVC3S/i4mSli7CGq1gjpVH");
		long updateTime = owner.lastSessionId >= 0 ?
				owner.lastSessionId : 0;
		if(owner.isRefreshing()) {
			owner.refreshHeader.showRefreshing(updateTime);
		} else {
			owner.refreshHeader.showPullHint(updateTime);
		}
	}

	@Override
	public void onHeaderCancelled(int type, View content,
			ListView listView) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ALMP0FRiD4msFTl60tmtjDsUwhuZlEDcdnEAnalIuUQa9uAR/WtQRcq+/diU2rxEYz5cP0X1xyn2ZgYOpG71le1ehrilXQGu9ZIi/mB6mLJg=");
	}

	@Override
	public boolean onHeaderReleased(int type, View content,
			ListView listView) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ALMP0FRiD4msFTl60tmtjDsUwhuZlEDcd/FqNAYfV1Ph1iPN0EHBzch5kDF/Ftl6QGXK1DEGKGx/ZJ4k3uOETFLR6LQErqLDi23iHHDrxwq4=");
		// Returned to the list widget: true only when this release started a new refresh. A
		// refresh already running, or no network, leaves it false.
		boolean isSupport = false;
		long updateTime = owner.lastSessionId >= 0 ?
				owner.lastSessionId : 0;
		if(owner.isRefreshing()) {
			owner.refreshHeader.showRefreshing(updateTime);
		} else if(DingdongNetwork.isNetworkConnected()) {
			// The header switches to its refreshing state, with 0 rather than updateTime, before
			// refresh() sends the request.
			owner.refreshHeader.showRefreshing(0);
			owner.refresh();
			isSupport = true;
		} else {
			// No refresh is attempted without a connection, so the header is collapsed here
			// instead of being left open.
			owner.listView.hideOverScrollHeader();
			DingdongHelper.showToastText(owner.activity.getString(R.string.dingdong_network_state_error), 0);
		}
		return isSupport;
	}

}
