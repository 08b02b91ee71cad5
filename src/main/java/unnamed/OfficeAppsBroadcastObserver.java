/*
 * Handles office-center broadcasts whose key is the Integer 2 and answers web-page requests
 * through EventApiPlugin. The Intent's reqCode selects the action: 1 adds an app id to the user's
 * grid list, 2 opens an app, 3 reacts to an apps-info update, and 4 reacts to a service push.
 * Requests 1 and 2 reply on the "officeWebCallback" event with the request's callback name.
 * Requests 3 and 4 may trigger a new app id list or notice request through the proto manager.
 * Adding an app requires the id list to have been fetched, which the manager's pending-refresh
 * flag indicates.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeAppEnterHandlerManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.mobileqq.jsp.EventApiPlugin;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeAppsBroadcastObserver implements DingdongObserver
{
  final OfficeAppsGridViewAdapter adapter;

  public OfficeAppsBroadcastObserver(OfficeAppsGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public boolean accept(Object key)
  {
    // The instanceof check keeps non-Integer keys from failing the cast.
    return ((key instanceof Integer)) && (2 == ((Integer)key).intValue());
  }
  
  @Override
  public void onUpdate(Object data)
  {
    Intent intent = (Intent)data;
    int code = intent.getIntExtra("reqCode", 0);
    QLog.i("OfficeAppsGridViewAdapter", 1, "mBroadcastObserver, code: " + code);
    OfficeCenterManager manager = (OfficeCenterManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(17);
    if (code == 1)
    {
      Bundle reqData = intent.getBundleExtra("reqData");
      long appId = reqData.getLong("appId");
      OfficeCenterManager.AppViewItemState appState = OfficeAppsGridViewAdapter.findAppStateStatic(this.adapter, appId);
      int size = OfficeAppsGridViewAdapter.getAppList(this.adapter).size();
      // An app is added only if it is not yet in the grid, the id list has been fetched, and the
      // grid holds at most 99 entries; with 99 entries, the pushed list can reach 100 ids.
      if ((appState == null) && (manager.isPendingRefresh()) && (size <= 99))
      {
        ArrayList<Long> appIdList = new ArrayList<Long>();
        for (int i = 0; i < size; i++)
        {
          OfficeCenterManager.AppViewItemState itemState = (OfficeCenterManager.AppViewItemState)OfficeAppsGridViewAdapter.getAppList(this.adapter).get(i);
          // Entries with app id 0 are left out of the pushed list.
          if (itemState.appId != 0L) {
            appIdList.add(Long.valueOf(itemState.appId));
          }
        }
        appIdList.add(Long.valueOf(appId));
        String callback = reqData.getString("callback");
        // The reply for this path is left to the AppIdListResultHandler built with this observer,
        // the app id, the code and the callback.
        OfficeAppsGridViewAdapter.pushAppIdListStatic(this.adapter, appIdList, new AppIdListResultHandler(this, appId, code, callback));
      }
          else
          {
            // retValue is 0 when the app is already in the grid and the list was fetched, and 2
            // when the app is absent and the grid holds more than 99 entries. Otherwise it is 1,
            // which only arises when the list has not been fetched.
            int j = 1;
            if ((appState != null) && (manager.isPendingRefresh())) {
              j = 0;
            } else if ((appState == null) && (size > 99)) {
              j = 2;
            }
            if (!manager.isPendingRefresh()) {
              QLog.e("OfficeAppsGridViewAdapter", 1, "there's no fetched apps id list, return false to office apps center: retValue: " + j + " code: " + code + " appId: " + appId);
            }
            // If a put fails, the exception is printed and the partly filled object is still sent.
            JSONObject result = new JSONObject();
            try
            {
              result.put("reqCode", code);
              result.put("retValue", j);
              result.put("callback", reqData.getString("callback"));
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
            // The event is scoped to the single domain listed here.
            ArrayList domains = new ArrayList();
            domains.add("play.mobile.qq.com");
            EventApiPlugin.sendEvent("officeWebCallback", result, domains, null);
          }
    }
                else if (code == 2)
                {
                    Bundle reqData = intent.getBundleExtra("reqData");
                    long appId = reqData.getLong("appId");
                    boolean bool = false;
                    OfficeCenterManager.AppViewItemState appViewItemState = OfficeAppsGridViewAdapter.findAppStateStatic(this.adapter, appId);
                    if (appViewItemState != null)
                    {
                        // Only states 0 and 1 open the app, and state 1 also passes the app's home
                        // URL in the extras. Any other state, or an app not in the grid, replies
                        // with isSuccess false.
                        if (appViewItemState.state == 0)
                        {
                            bool = OfficeAppEnterHandlerManager.getInstance().dispatch(appViewItemState.state, appViewItemState.appId, appViewItemState.name, OfficeAppsGridViewAdapter.getActivity(this.adapter).getOutActivity(), null);
                        }
                        else if (appViewItemState.state == 1)
                        {
                            Bundle extras = new Bundle();
                            extras.putString("_thirdparty_app_url", appViewItemState.homeUrl);
                            bool = OfficeAppEnterHandlerManager.getInstance().dispatch(appViewItemState.state, appViewItemState.appId, appViewItemState.name, OfficeAppsGridViewAdapter.getActivity(this.adapter).getOutActivity(), extras);
                        }
                    }
                    JSONObject result = new JSONObject();
                    try
                    {
                        result.put("reqCode", code);
                        result.put("isSuccess", bool);
                        result.put("callback", reqData.getString("callback"));
                    }
                    catch(JSONException localJSONException)
                    {
                        localJSONException.printStackTrace();
                    }
                    ArrayList domains = new ArrayList();
                    domains.add("play.mobile.qq.com");
                    EventApiPlugin.sendEvent("officeWebCallback", result, domains, null);
            }
            else if (code == 3) {
                boolean bool = intent.getBooleanExtra("hasUpdate", false);
                if (bool)
                {
                    // updateCurrentAppsList receives the pending-refresh flag; when the list has
                    // not been fetched yet, the id list is requested right after.
                    this.adapter.updateCurrentAppsList(manager.isPendingRefresh());
                    if (!manager.isPendingRefresh())
                    {
                        OfficeCenterProtoManager protoManager = (OfficeCenterProtoManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(14);
                        protoManager.requestAppsIdList(0L, OfficeAppsGridViewAdapter.getAppsIdListCallback(this.adapter));
                        QLog.i("OfficeAppsGridViewAdapter", 1, "get app id list after all app info updated.");
                    }
                }
                else if (QLog.isColorLevel())
                {
                    QLog.i("OfficeAppsGridViewAdapter", 1, "no apps list update.");
                }
            } else if (code == 4) {
                int i = intent.getIntExtra("serviceType", 0);
                // Service type 1 refetches the app id list. Type 2 requests unhandled notices for
                // the account only when the intent says a notice exists. Other types are ignored.
                if (i == 1)
                {
                    OfficeCenterProtoManager protoManager = (OfficeCenterProtoManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(14);
                    protoManager.requestAppsIdList(0L, OfficeAppsGridViewAdapter.getAppsIdListCallback(this.adapter));
                }
                else if ((i == 2) && (intent.getBooleanExtra("hasAppNotice", false))) {
                    ((OfficeCenterProtoManager)OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getManager(14)).requestAppUnhandleNoticeInfo(OfficeAppsGridViewAdapter.getActivity(this.adapter).getAppInterface().getLongAccountUin(), OfficeAppsGridViewAdapter.getUnhandleNoticeCallback(this.adapter));
                }
            }
  }
}
