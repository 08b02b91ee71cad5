/*
 * On a notice reply with optcode 1000 and res 0, finds the grid item for the uin given at
 * construction, sets its sortOrder to 0 and asks the adapter to redraw. Any other reply is logged
 * at error level.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

public class GridUnhandleNoticeCallback
        implements OfficeCenterProtoManager.UnhandleNoticeInfoCallback
{
    public GridUnhandleNoticeCallback(OfficeAppsGridViewAdapter adapter, long uin) { this.adapter = adapter;
        this.uin = uin; }

    @Override
    public void onUnhandleNoticeInfo(int optcode, int res, String errmsg, long uin)
    {
        if ((optcode == 1000) && (res == 0))
        {
            // The lookup uses the constructor's uin, not the uin argument, which appears only in
            // the error log. A null result means no item matches, so nothing changes and no redraw
            // happens.
            OfficeCenterManager.AppViewItemState appState = OfficeAppsGridViewAdapter.findAppState(this.adapter, this.uin);
            if (appState != null)
            {
                appState.sortOrder = 0;
                this.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mUnhandleNoticeInfoCallback uin: " + uin + " code: " + optcode + " res: " + res + " errmsg: " + errmsg);
        }
    }

    final OfficeAppsGridViewAdapter adapter;
    final long uin;
}
