/*
 * Handler bound to one session list. A message whose what is 1 calls H() on that list's listView,
 * and every other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class ApprovalListHandler extends Handler
{
    final ApprovalSessionsActivity.SessionList listHost;

    public ApprovalListHandler(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 1:
                this.listHost.listView.H();
                break;
            default:
                break;
        }
    }
}
