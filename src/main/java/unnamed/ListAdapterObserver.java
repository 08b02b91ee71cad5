/*
 * Routes notifications to the list adapter. acceptsNotification admits only an Integer equal to 2,
 * while onNotified reads an Intent and branches on its reqCode extra. Code 3 refreshes the app
 * list when an update is flagged. Code 4 requests unhandled notice info for the account. Code 6
 * applies pending troop results and then refreshes.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class ListAdapterObserver
  implements DingdongObserver
{
  public ListAdapterObserver(OfficeAppsListViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public boolean acceptsNotification(Object message)
  {
    return ((message instanceof Integer)) && (2 == ((Integer)message).intValue());
  }

  @Override
  public void onNotified(Object message)
  {
    Intent intent = (Intent)message;
    // A missing reqCode defaults to 0, which matches none of the branches, so the call does
    // nothing.
    int reqCode = intent.getIntExtra("reqCode", 0);
    if (reqCode == 3)
    {
      if (intent.getBooleanExtra("hasUpdate", false)) {
        this.adapter.updateCurrentAppsList();
      }
      else if (QLog.isColorLevel()) {
        // This logs only when color-level logging is on; otherwise a reply with no update is
        // silent.
        QLog.i(OfficeAppsListViewAdapter.TAG, 1, "no apps list update.");
      }
    }
    else if (reqCode == 4)
    {
      int serviceType = intent.getIntExtra("serviceType", 0);
      // Both conditions must hold. serviceType defaults to 0 and hasAppNotice to false, so an
      // intent lacking either extra sends no request.
      if ((2 == serviceType) && (intent.getBooleanExtra("hasAppNotice", false)))
      {
        OfficeCenterProtoManager ocProtoMng = (OfficeCenterProtoManager)OfficeAppsListViewAdapter.appInterfaceOf(this.adapter).getManager(14);
        // The reply goes to the callback the adapter holds, and the account uin is read from the
        // same app interface that supplied the manager.
        ocProtoMng.requestAppUnhandleNoticeInfo(OfficeAppsListViewAdapter.appInterfaceOf(this.adapter).getLongAccountUin(), OfficeAppsListViewAdapter.noticeCallbackOf(this.adapter));
      }
    }
    else if (reqCode == 6)
    {
      List<Long> troopUinList = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getUserStrategy().getPendingUins();
      // A null or empty pending list skips this branch, so the two array extras are not read and
      // the list is not refreshed.
      if ((troopUinList != null) && (troopUinList.size() > 0))
      {
        long[] uinArr = intent.getLongArrayExtra("_troop_uin_long_array_");
        long[] flagArr = intent.getLongArrayExtra("_troop_FLAG_long_array_");
        // The uin and flag arrays are passed on exactly as read from the intent; pairing them up
        // is left to applyResults.
        OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getUserStrategy().applyResults(uinArr, flagArr);
        this.adapter.updateCurrentAppsList();
      }
    }
  }

  final OfficeAppsListViewAdapter adapter;
}
