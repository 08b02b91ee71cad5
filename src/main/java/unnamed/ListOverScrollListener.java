/*
 * Drives a session list's pull-to-refresh through the over-scroll callbacks a, b, c and a_2. Each
 * one reads the list's lastSessionId as the value handed to refreshHeader, using 0 when it is
 * negative. a and b only update the header, calling c() on it while a refresh runs and a()
 * otherwise, while c does nothing. a_2 is the only place where a new refresh can start.
 */
package unnamed;

import android.view.View;

import com.sydatra.base.DingdongNetwork;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.sydatra.util.DingdongHelper;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

public class ListOverScrollListener implements OverScrollViewListener
{
    final ApprovalSessionsActivity.SessionList listHost;

    public ListOverScrollListener(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    public void a(int arg0, View arg1, ListView arg2)
    {
        long refreshTime = 0L;
        // A negative lastSessionId falls back to 0: -1 passes 0 to the header, while 0 or any
        // positive id passes through unchanged.
        if(this.listHost.lastSessionId >= 0L)
        {
            refreshTime = this.listHost.lastSessionId;
        }

        if(this.listHost.isRefreshing())
        {
            this.listHost.refreshHeader.c(refreshTime);
        }
        else
        {
            this.listHost.refreshHeader.a(refreshTime);
        }

    }

    public void b(int arg0, View arg1, ListView arg2)
    {
        long refreshTime = 0L;
        if(this.listHost.lastSessionId >= 0L)
        {
            refreshTime = this.listHost.lastSessionId;
        }

        if(this.listHost.isRefreshing())
        {
            this.listHost.refreshHeader.c(refreshTime);
        }
        else
        {
            this.listHost.refreshHeader.a(refreshTime);
        }

    }

    public void c(int arg0, View arg1, ListView arg2)
    {
    }

    /**
     * Returns true only when a new refresh actually starts: none was running and the network is
     * connected.
     */
    public boolean a_2(int arg0, View arg1, ListView arg2)
    {
        long refreshTime = 0L;
        if(this.listHost.lastSessionId >= 0L)
        {
            refreshTime = this.listHost.lastSessionId;
        }

        boolean result = false;
        if(!this.listHost.isRefreshing())
        {
            result = true;
        }

        if(!this.listHost.isRefreshing())
        {
            if(DingdongNetwork.isNetworkConnected())
            {
                // The header gets 0 rather than refreshTime just before refresh() starts the new
                // load.
                this.listHost.refreshHeader.c(0L);
                this.listHost.refresh();
            }
            else
            {
                // Offline, calls H() on the list, resets the result to false and shows a
                // toast. No refresh starts.
                this.listHost.listView.H();
                result = false;
                DingdongHelper.showToastText(this.listHost.activity.getString(2131559221), 0);
            }
        }
        else
        {
            // When a refresh is already running, the result stays false and refreshTime is only
            // passed to refreshHeader.c.
            this.listHost.refreshHeader.c(refreshTime);
        }

        return result;
    }
}
