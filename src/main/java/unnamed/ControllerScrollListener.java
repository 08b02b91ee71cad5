package unnamed;

import android.view.View;

import com.tencent.widget.AbsListView;

/**
 * Loads the next page of an ApprovalSessionsController list when the list comes to rest with its
 * visible footer at the bottom, as ApprovalScrollListener does for ApprovalSessionsView.
 */
class ControllerScrollListener implements AbsListView.OnScrollListener {

    final ApprovalSessionsController owner;

    ControllerScrollListener(ApprovalSessionsController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0 && !owner.isRefreshing() && owner.footerView != null
                && owner.footerView.getVisibility() == View.VISIBLE) {
            if (owner.listView.getLastVisiblePosition() == owner.listView.getCount() - 1
                    && owner.footerView.getBottom() <= owner.listView.getHeight()) {
                if (owner.loadMore()) {
                    owner.updateFooter(true, true);
                }
            }
        }
    }
}
