/*
 * Drives pull-to-refresh for the group list from the list's over-scroll header events. While a
 * request is already running, the header is put in its cancelled state and a release starts
 * nothing. Otherwise the header shows its refresh state, and a release starts a refresh through
 * the activity if the network is up.
 */
package unnamed;

import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongGroupListActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

public class GroupListOverScrollListener implements OverScrollViewListener {
    final DingdongGroupListActivity activity;

    public GroupListOverScrollListener(DingdongGroupListActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when a refresh actually starts. While a load runs, or offline, the
     * header is hidden and false is returned. Only the offline case also shows a toast.
     */
    public boolean onHeaderReleased(int what, View parent, ListView referView) {
        boolean refreshing;
        if (this.activity.isRequesting()) {
            refreshing = false;
            DingdongGroupListActivity.peekListView(this.activity).hideOverScrollHeader();
            return refreshing;
        } else {
            if (DingdongNetwork.isNetworkConnected()) {
                this.activity.onPullRefresh();
                refreshing = true;
            } else {
                refreshing = false;
                DingdongHelper.showToastText(this.activity.getString(2131559221), 0);
                DingdongGroupListActivity.peekListView(this.activity).hideOverScrollHeader();
            }

            return refreshing;
        }
    }

    /**
     * Partly and fully visible are handled the same way. Both calls pass a delay of 0, so the
     * header changes at once.
     */
    public void onHeaderPartlyVisible(int what, View parent, ListView referView) {
        if (this.activity.isRequesting()) {
            this.activity.getRefreshHeader().cancelRefresh(0L);
        } else {
            this.activity.getRefreshHeader().refreshFeeds(0L);
        }

    }

    public void onHeaderFullyVisible(int what, View parent, ListView referView) {
        if (this.activity.isRequesting()) {
            this.activity.getRefreshHeader().cancelRefresh(0L);
        } else {
            this.activity.getRefreshHeader().refreshFeeds(0L);
        }

    }

    /**
     * Hiding the header needs no action here.
     */
    public void onHeaderHidden(int what, View parent, ListView referView) {
    }
}
