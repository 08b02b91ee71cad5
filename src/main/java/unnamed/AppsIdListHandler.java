/*
 * Rebuilds the office apps grid from an app id list returned by the proto manager. On a successful
 * fetch (isSet false) with ids, duplicates are dropped and redundant placeholders removed. Each id
 * is then mapped to the grid's existing item state or a fresh one, so the new list follows the
 * returned order while keeping the state of known apps. When the manager parses no local app
 * infos, that list is saved if non-empty, shown, and given a placeholder; otherwise the adapter
 * updates its current list. An empty fetch, a set result and the merge with local data mark a
 * pending refresh; failures are only logged.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppsIdListHandler
  implements OfficeCenterProtoManager.AppsIdListCallback
{
  final OfficeAppsGridViewAdapter adapter;

  public AppsIdListHandler(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
   @Override
   public void onResult(boolean isSet, int code, int result, String errMsg, long timestamp, List appIds)
   {
     if ((code == 1000) && (result == 0))
     {
       OfficeCenterManager manager = (OfficeCenterManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(17);
       if (!isSet)
       {
         if (appIds.isEmpty())
         {
           if (!manager.isPendingRefresh()) {
             manager.setPendingRefresh(true);
           }
         }
         else
         {
           int size = appIds.size();
           QLog.i("OfficeAppsGridViewAdapter", 4, "begin to combine local app, size: " + size + " local size: " + OfficeAppsGridViewAdapter.getAppList(this.adapter).size());
                ArrayList<Long> uniqueIds = OfficeAppsGridViewAdapter.removeDuplicateIds((ArrayList)appIds);
                // Example: 6 ids with one repeated leave 5 unique ones, and size drops to 5, so
                // the loop below never indexes past the deduplicated list.
                if (uniqueIds.size() != size)
                {
                    QLog.w("OfficeAppsGridViewAdapter", 1, "after clearRepeatedItem, size: " + uniqueIds.size());
                    size = uniqueIds.size();
                }
                  this.adapter.removeRedundantPlaceholder();
                  LinkedList stateList = new LinkedList();
                  for (int i = 0; i < size; i++)
                  {
                    // Reusing the found state keeps the counts and other fields of apps already in
                    // the grid.
                    OfficeCenterManager.AppViewItemState state = OfficeAppsGridViewAdapter.findAppStateStatic(this.adapter, ((Long)uniqueIds.get(i)).longValue());
                    if (state != null) {
                      stateList.add(state);
                    } else {
                      stateList.add(new OfficeCenterManager.AppViewItemState(((Long)uniqueIds.get(i)).longValue()));
                    }
                  }
                  // The new list is installed before parseAppInfos, so both branches below work on
                  // it.
                  OfficeAppsGridViewAdapter.setAppList(this.adapter, stateList);
                  LinkedList localApps = manager.parseAppInfos();
                  if ((localApps == null) || (localApps.size() == 0))
                  {
                    QLog.e("OfficeAppsGridViewAdapter", 1, "failed to get local all appdata. local apps list is null.");
                    OfficeAppsGridViewAdapter.setAppList(this.adapter, stateList);
                    if (!OfficeAppsGridViewAdapter.getAppList(this.adapter).isEmpty()) {
                      // An empty list is never saved; it is only logged.
                      OfficeAppsGridViewAdapter.saveUserAppsListStatic(this.adapter);
                    } else {
                        QLog.e("OfficeAppsGridViewAdapter", 1, "fatal error!!! there's no app in your applist!");
                    }
                    this.adapter.notifyDataSetChanged();
                    this.adapter.addPlaceholder();
                  }
                  else
                  {
                    // Unlike the branch above, this path also marks a pending refresh.
                    this.adapter.updateCurrentAppsList(false);
                    if (!manager.isPendingRefresh()) {
                      manager.setPendingRefresh(true);
                    }
                    QLog.i("OfficeAppsGridViewAdapter", 1, "completed to combine local app, size: " + OfficeAppsGridViewAdapter.getAppList(this.adapter).size());
                  }
                }
              }else
              {
                // For a set request, success only marks a pending refresh; the grid is left as it
                // is.
                if (!manager.isPendingRefresh()) {
                  manager.setPendingRefresh(true);
                }            
              }
            }
    
     else
     { 
        QLog.e("OfficeAppsGridViewAdapter", 1, "mAppsIdListCallback set: " + isSet + " code: " + code + " " + "res: " + result + " errmsg: " + errMsg);
     }
            
}
   
}
