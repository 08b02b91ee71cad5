/*
 * Starts loading the next page of the group list when scrolling stops with the footer fully in
 * view. It also keeps the largest last-visible index reached in the activity's visible position,
 * which only ever grows.
 */
package unnamed;

import com.sydatra.business.base.activity.DingdongGroupListActivity;
import com.tencent.widget.AbsListView;

public class GroupListScrollListener implements AbsListView.OnScrollListener {
    final DingdongGroupListActivity activity;

    public GroupListScrollListener(DingdongGroupListActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // Nothing runs while the scroll state is anything other than 0 or while a request is in
        // progress.
        if (scrollState == 0 && !this.activity.isRequesting()) {
            int lastVisible = DingdongGroupListActivity.peekListView(this.activity).getLastVisibleIndex();
            int itemCount;
            int footerBottom;
            if (lastVisible > DingdongGroupListActivity.getVisiblePosition(this.activity)) {
                DingdongGroupListActivity.setVisiblePosition(this.activity, lastVisible);
            }

            if (DingdongGroupListActivity.peekFooterView(this.activity) != null) {
                if (DingdongGroupListActivity.peekFooterView(this.activity).getVisibility() == 0) {
                    lastVisible = DingdongGroupListActivity.peekListView(this.activity).getLastVisibleIndex();
                    itemCount = DingdongGroupListActivity.peekListView(this.activity).getItemCount();
                    footerBottom = DingdongGroupListActivity.peekFooterView(this.activity).getBottom();
                    // load more once the footer is fully shown at the end of the list
                    if (lastVisible == itemCount - 1 && footerBottom <= DingdongGroupListActivity.peekListView(this.activity).getHeight()) {
                        this.activity.onLoadMore();
                    }
                }

            }
        }
    }

    public void onScroll(AbsListView listView, int firstVisibleIndex, int visibleCount, int totalCount) {
    }
}
