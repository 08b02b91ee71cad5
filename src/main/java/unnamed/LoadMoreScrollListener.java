/*
 * Starts loading the next page of a session list when scrolling stops with the footer fully on
 * screen. The scroll state must be idle (0), no refresh may be running and the footer must exist
 * and be visible. The four-argument a is empty.
 */
package unnamed;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;
import com.tencent.widget.AbsListView;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
    final ApprovalSessionsActivity.SessionList listHost;

    public LoadMoreScrollListener(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    public void a(AbsListView view, int scrollState)
    {
        if(scrollState == 0 && !this.listHost.isRefreshing() && this.listHost.footer != null)
        {
            if(this.listHost.footer.getVisibility() == 0)
            {
                int first = this.listHost.listView.u();
                int last = this.listHost.listView.b_();
                int footerY = this.listHost.footer.getBottom();
                // The values from u() and b_() must satisfy first == last - 1, and the footer's
                // bottom must lie within the list's height. The footer changes to (true, true)
                // only when loadMore() returns true.
                if(first == last - 1 && footerY <= this.listHost.listView.getHeight())
                {
                    if(this.listHost.loadMore())
                    {
                        this.listHost.updateFooter(true, true);
                    }
                }
            }
        }
    }

    public void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}
