/*
 * Drives pull-to-refresh for the uin list from the list's over-scroll header events, with the
 * activity's isLoading as the busy check. While loading, the header is put in its cancelled state
 * and a release starts nothing. Otherwise the header shows its refresh state, and a release starts
 * a refresh through the activity when the network is up.
 */
package unnamed;

import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.base.activity.DingdongUinListActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

public class UinListOverScrollListener implements OverScrollViewListener {
    final DingdongUinListActivity activity;

    public UinListOverScrollListener(DingdongUinListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a started refresh returns true. A running load or a missing network hides the header and
     * returns false, and the toast appears only for a missing network.
     */
    public boolean onHeaderReleased(int what, View parent, ListView referView) {
        boolean refreshing;
        if (this.activity.isLoading()) {
            refreshing = false;
            DingdongUinListActivity.getListView(this.activity).hideOverScrollHeader();
            return refreshing;
        } else {
            if (DingdongNetwork.isNetworkConnected()) {
                this.activity.onPullRefresh();
                refreshing = true;
            } else {
                refreshing = false;
                DingdongHelper.showToastText(this.activity.getString(2131559221), 0);
                DingdongUinListActivity.getListView(this.activity).hideOverScrollHeader();
            }

            return refreshing;
        }
    }

    /**
     * Partly and fully visible are handled the same way. Both calls pass a delay of 0, so the
     * header changes at once.
     */
    public void onHeaderPartlyVisible(int what, View parent, ListView referView) {
        if (this.activity.isLoading()) {
            this.activity.getRefreshHeader().cancelRefresh(0L);
        } else {
            this.activity.getRefreshHeader().refreshFeeds(0L);
        }

    }

    public void onHeaderFullyVisible(int what, View parent, ListView referView) {
        if (this.activity.isLoading()) {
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
