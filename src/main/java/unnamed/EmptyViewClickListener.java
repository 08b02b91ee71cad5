/*
 * Click handler bound to one session list. It reports a click tag first and then opens the
 * agree-all dialog on that list's activity.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalSessionsActivity;

public class EmptyViewClickListener implements View.OnClickListener
{
    final ApprovalSessionsActivity.SessionList listHost;

    public EmptyViewClickListener(final ApprovalSessionsActivity.SessionList listHost)
    {
        this.listHost = listHost;
    }

    @Override
    public void onClick(View listener)
    {
        ApprovalUtil.reportClick("0X80062B7");
        ApprovalSessionsActivity.openAgreeAllDialog(this.listHost.activity);
    }
}
