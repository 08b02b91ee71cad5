/*
 * Handles the server's reply to an app id list request for the office apps grid. A failed reply is
 * only logged. A successful reply with the set flag, or with an empty id list, only turns on the
 * manager's expand flag. Otherwise the ids are deduplicated and mapped in order to the adapter's
 * existing item states or to fresh ones, and after startUpdate the result replaces the adapter's
 * item list. What follows depends on whether the manager can parse locally stored app view items.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppsIdListCallbackImpl implements OfficeCenterProtoManager.AppsIdListCallback {
    final OfficeAppsGridViewAdapter adapter;

    public AppsIdListCallbackImpl(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppsIdList(boolean isSet, int code, int result, String errMsg, long unused, List<Long> appIds) {
        if (1000 == code && result == 0) {
            OfficeCenterManager manager = (OfficeCenterManager) OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getManager(17);
            if (!isSet) {
                if (appIds.isEmpty()) {
                    if (!manager.isExpandFlag()) {
                        manager.setExpandFlag(true);
                    }
                } else {
                    int size = appIds.size();
                    QLog.i("OfficeAppsGridViewAdapter", 4, "begin to combine local app, size: " + size + " local size: " + OfficeAppsGridViewAdapter.getAppItems(this.adapter).size());
                    // The reply list is handed over as an ArrayList; size is reset to the
                    // deduplicated count so the loop below indexes only within uniqueIds.
                    ArrayList uniqueIds = OfficeAppsGridViewAdapter.removeDuplicateIds((ArrayList) appIds);
                    if (uniqueIds.size() != size) {
                        QLog.w("OfficeAppsGridViewAdapter", 1, "after clearRepeatedItem, size: " + uniqueIds.size());
                        size = uniqueIds.size();
                    }
                    this.adapter.startUpdate();
                    LinkedList items = new LinkedList();
                    // Existing states are reused so their fields carry over, and an id with no
                    // state gets an AppViewItemState built from the id alone. Example: a reply of
                    // ids 7 and 9 where only 9 is in the grid gives a new state for 7 followed by
                    // the existing state for 9.
                    for (int i = 0; i < size; i++) {
                        OfficeCenterManager.AppViewItemState state = OfficeAppsGridViewAdapter.findAppState(this.adapter, ((Long) uniqueIds.get(i)).longValue());
                        if (state != null) {
                            items.add(state);
                        } else {
                            items.add(new OfficeCenterManager.AppViewItemState(((Long) uniqueIds.get(i)).longValue()));
                        }
                    }
                    OfficeAppsGridViewAdapter.setAppItems(this.adapter, items);
                    LinkedList<OfficeCenterManager.AppViewItemState> localItems = manager.parseAppViewItems();
                    // On this path the list is persisted unless empty, the grid is redrawn, and
                    // endUpdate is called; endUpdate is reached only here.
                    if (localItems == null || localItems.size() == 0) {
                        QLog.e("OfficeAppsGridViewAdapter", 1, "failed to get local all appdata. local apps list is null.");
                        OfficeAppsGridViewAdapter.setAppItems(this.adapter, items);
                        if (OfficeAppsGridViewAdapter.getAppItems(this.adapter).isEmpty()) {
                            QLog.e("OfficeAppsGridViewAdapter", 1, "fatal error!!! there's no app in your applist!");
                        } else {
                            OfficeAppsGridViewAdapter.persistAppItems(this.adapter);
                        }
                        this.adapter.notifyDataSetChanged();
                        this.adapter.endUpdate();
                    } else {
                        // When local items exist, the adapter is marked not fetched and the expand
                        // flag is set; the grid is not redrawn on this path.
                        this.adapter.setFetched(false);
                        if (!manager.isExpandFlag()) {
                            manager.setExpandFlag(true);
                        }
                        QLog.i("OfficeAppsGridViewAdapter", 1, "completed to combine local app, size: " + OfficeAppsGridViewAdapter.getAppItems(this.adapter).size());
                    }
                }
            } else if (!manager.isExpandFlag()) {
                manager.setExpandFlag(true);
            }
        } else {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mAppsIdListCallback set: " + isSet + " code: " + code + " res: " + result + " errmsg: " + errMsg);
        }
    }
}
