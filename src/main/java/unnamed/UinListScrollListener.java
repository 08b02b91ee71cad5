/*
 * Starts loading more into the uin list when scrolling stops while no load runs and the footer is
 * visible (visibility 0).
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.tencent.widget.AbsListView;

public class UinListScrollListener implements AbsListView.OnScrollListener {
    final DingdongUinListActivity activity;

    public UinListScrollListener(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All of these conditions are checked before the list is measured. Unlike the group list
        // listener, this one tracks no visible position.
        if (scrollState == 0 && !this.activity.isLoading() && DingdongUinListActivity.getFooterViewOf(this.activity) != null && DingdongUinListActivity.getFooterViewOf(this.activity).getVisibility() == 0) {
            int lastVisible = DingdongUinListActivity.getListView(this.activity).getLastVisibleIndex();
            int itemCount = DingdongUinListActivity.getListView(this.activity).getItemCount();
            int footerBottom = DingdongUinListActivity.getFooterViewOf(this.activity).getBottom();
            // load more once the footer is fully shown at the end of the list
            if (lastVisible == itemCount - 1 && footerBottom <= DingdongUinListActivity.getListView(this.activity).getHeight()) {
                this.activity.onLoadMore();
            }

        }
    }

    public void onScroll(AbsListView view, int firstVisibleIndex, int visibleCount, int totalCount) {
    }
}
