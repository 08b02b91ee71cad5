/*
 * Pages the sessions list. When scrolling stops and the footer row is fully inside the list, it
 * asks the owner for the next page and puts the footer into its loading look.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

class ApprovalScrollListener implements AbsListView.OnScrollListener {
	
	final ApprovalSessionsView owner;
	
	ApprovalScrollListener(ApprovalSessionsView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ATQlOUjOgqiggCPZ+OsVsvxlEEbuSkPOOsjN1qsjBRGEwd/fDn+AvQB0ctGVUTu7Oen67oxbDZGw3pPQlANlvQw==");
		// load more once the list rests with the footer fully shown at its end
		if (scrollState == 0 && !owner.isRefreshing() && owner.footerView != null &&
				owner.footerView.getVisibility() == View.VISIBLE) {
			int last = owner.listView.getLastVisiblePosition();
			int count = owner.listView.getCount();
			int bottom = owner.footerView.getBottom();
			int height = owner.listView.getHeight();
			// last==count-1 means the final position is visible, and bottom<=height means the
			// footer's bottom edge lies inside the list. Example: count 11, last 10, footer bottom
			// 940 in a list of height 960 loads more; a bottom of 1000 does not.
			if(last==count-1 && bottom <=height){
				// loadMore is true both when it starts a request and when one is already marked
				// running, so the footer shows loading in either case. Offline it is false and the
				// footer is left alone.
				if(owner.loadMore()){
					owner.setFooterLoading(true, true);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpEpLXgRnBh8ER/xjHUr3VtpRZu/1wyeNebCKqrHMXEbmcHG0SyaZx7ATQlOUjOgqiggCPZ+OsVsvxlEEbuSkPOO3FjU1cUfIzoJYmFTZbhGTt8F5HzK9wAieDfswQV0X4g=");
	}

}
