/*
 * The list calls these hooks while its header is pulled. Pulling and a full pull both redraw the
 * header from the owner's state, cancelling does nothing, and releasing decides whether a refresh
 * starts. The owner's nextCursor, refreshHeader, listView and activity are read directly, so they
 * must be set before the list can be pulled.
 */
package unnamed;

import android.view.View;

import com.sydatra.R;
import com.sydatra.base.DingdongNetwork;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

/**
 * Pull-to-refresh header of an ApprovalSessionsController list, as ApprovalOverScrollListener does
 * for ApprovalSessionsView: the header shows the paging cursor as its time, and a release starts a
 * refresh when none is running and the network is up.
 */
class ControllerOverScrollListener implements OverScrollViewListener {

    final ApprovalSessionsController owner;

    ControllerOverScrollListener(ApprovalSessionsController owner) {
        this.owner = owner;
    }

    @Override
    public void onHeaderPulling(int type, View content, ListView listView) {
        // A negative cursor is shown as time 0 rather than being passed to the header.
        long updateTime = owner.nextCursor >= 0 ? owner.nextCursor : 0;
        if (owner.isRefreshing()) {
            owner.refreshHeader.showRefreshing(updateTime);
        } else {
            owner.refreshHeader.showPullHint(updateTime);
        }
    }

    @Override
    public void onHeaderFullyPulled(int type, View content, ListView listView) {
        onHeaderPulling(type, content, listView);
    }

    @Override
    public void onHeaderCancelled(int type, View content, ListView listView) {
    }

    @Override
    public boolean onHeaderReleased(int type, View content, ListView listView) {
        // Returning true keeps the header open while the refresh runs, and false lets it retract.
        // If a refresh is already running, the release only redraws the header and starts nothing.
        long updateTime = owner.nextCursor >= 0 ? owner.nextCursor : 0;
        if (owner.isRefreshing()) {
            owner.refreshHeader.showRefreshing(updateTime);
            return false;
        }
        if (DingdongNetwork.isNetworkConnected()) {
            owner.refreshHeader.showRefreshing(0);
            owner.refresh();
            return true;
        }
        // With no network the header is hidden at once and a toast gives the network error, so a
        // release never waits on a request that cannot go out.
        owner.listView.hideOverScrollHeader();
        DingdongHelper.showToastText(owner.activity.getString(R.string.dingdong_network_state_error), 0);
        return false;
    }
}
