/*
 * Reacts to notifications for the list adapter: it accepts only the Integer 2, then branches on
 * the reqCode extra of the Intent it is given. Code 3 reloads the apps list when an update is
 * flagged. Code 4 asks the proto manager for unhandled notice info. Code 6 applies troop results
 * to the user strategy.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.officecenter.adapter.OfficeAppsListViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class AppsListChangeObserver implements DingdongObserver {
    final OfficeAppsListViewAdapter adapter;

    public AppsListChangeObserver(OfficeAppsListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean acceptsNotification(Object obj) {
        return (obj instanceof Integer) && 2 == ((Integer) obj).intValue();
    }

    @Override
    public void onNotified(Object data) {
        // The data is cast to Intent, so callers must pass one; a missing reqCode defaults to 0,
        // which matches no branch.
        Intent intent = (Intent) data;
        int reqCode = intent.getIntExtra("reqCode", 0);
        if (reqCode == 3) {
            if (intent.getBooleanExtra("hasUpdate", false)) {
                this.adapter.updateCurrentAppsList();
            } else if (QLog.isColorLevel()) {
                QLog.i(OfficeAppsListViewAdapter.TAG, 1, "no apps list update.");
            }
        } else if (reqCode == 4) {
            int serviceType = intent.getIntExtra("serviceType", 0);
            boolean hasAppNotice = intent.getBooleanExtra("hasAppNotice", false);
            // Notice info is requested only when the service type is 2 and hasAppNotice is set;
            // the reply goes to the adapter's notice callback.
            if (serviceType == 2 && hasAppNotice) {
                ((OfficeCenterProtoManager)OfficeAppsListViewAdapter.appInterfaceOf(this.adapter).getManager(14))
                        .requestAppUnhandleNoticeInfo(OfficeAppsListViewAdapter.appInterfaceOf(this.adapter).getLongAccountUin(), OfficeAppsListViewAdapter.noticeCallbackOf(this.adapter));
            }
        } else if (reqCode == 6) {
            List troopList = OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getUserStrategy().getPendingUins();
            // Troop results are applied only while the strategy still has pending uins; with a
            // null or empty list the intent's arrays are not read.
            if (troopList != null && troopList.size() > 0) {
                long[] uins = intent.getLongArrayExtra("_troop_uin_long_array_");
                long[] troopFlags = intent.getLongArrayExtra("_troop_FLAG_long_array_");
                OfficeAppsListViewAdapter.officeCenterManagerOf(this.adapter).getUserStrategy().applyResults(uins, troopFlags);
            }
        }
    }
}
