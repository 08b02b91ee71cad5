/*
 * Handles the reply to a request that sets the user's app id list: it adds the affected app to the
 * grid adapter's list and reports the outcome to a web page. On success it looks the app up in the
 * office center manager's full list, and falls back to a bare item and a refetch when the app or
 * the list is missing. The adapter's placeholder is removed before the add and put back after it,
 * and then the view is refreshed and the list saved. Both paths end by dispatching an
 * "officeWebCallback" event that carries the request code, a result flag and the callback name.
 */
package unnamed;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.tencent.mobileqq.jsp.EventApiPlugin;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AppIdListResultHandler implements OfficeCenterProtoManager.AppsIdListCallback {
    final OfficeAppsBroadcastObserver host;
    final long appId;
    final String callbackName;
    final int reqCode;

    @Override
    public void onAppsIdListResult(boolean isSet, int code, int result, String errMsg, long uin, List appIdList) {
        boolean success = true;
        // Success needs both code 1000 and result 0; any other pair is logged, the list is left
        // alone, and only the web callback runs, with retValue 1.
        if (code != 1000 || result != 0) {
            success = false;
            QLog.e("OfficeAppsGridViewAdapter", 1, "from web, mAppsIdListCallback set: " + isSet + " code: " + code + " res: " + result + " errmsg: " + errMsg);
        }
        if (success) {
            OfficeCenterManager cm = (OfficeCenterManager) OfficeAppsGridViewAdapter.getActivity(this.host.adapter).getAppInterface().getManager(17);
            LinkedList allList = cm.getAllAppsList();
            OfficeCenterManager.AppViewItemState targetState = null;
            // With a null or empty cached list, targetState stays null, so the fallback branch
            // below also runs.
            if (allList != null && allList.size() > 0) {
                targetState = OfficeAppsGridViewAdapter.findAppStateInList(this.host.adapter, allList, this.appId);
            } else {
                this.host.adapter.fetchAllAppsList(false);
            }
            // The placeholder is removed before the append and added back after it, so the new
            // item lands ahead of it.
            this.host.adapter.removeRedundantPlaceholder();
            if (targetState != null) {
                OfficeAppsGridViewAdapter.getAppList(this.host.adapter).add(targetState);
            } else {
                // Not known yet: show a bare item for the app until the full list arrives
                OfficeAppsGridViewAdapter.getAppList(this.host.adapter).add(new OfficeCenterManager.AppViewItemState(this.appId));
                this.host.adapter.fetchAllAppsList(false);
            }
            this.host.adapter.addPlaceholder();
            this.host.adapter.notifyDataSetChanged();
            OfficeAppsGridViewAdapter.saveUserAppsListStatic(this.host.adapter);
        } else {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mBroadcastObserver, after setCurrUserAppIdList, code: " + this.reqCode + " appId: " + this.appId);
        }
        // Report the outcome back to the web page
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("reqCode", this.reqCode);
            // retValue is 0 on success and 1 on failure.
            jobj.put("retValue", !success ? 1 : 0);
            jobj.put("callback", this.callbackName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("play.mobile.example");
        EventApiPlugin.dispatchEvent("officeWebCallback", jobj, arrayList, null);
    }

    AppIdListResultHandler(OfficeAppsBroadcastObserver host, long appId, int reqCode, String callbackName) {
        this.host = host;
        this.appId = appId;
        this.reqCode = reqCode;
        this.callbackName = callbackName;
    }
}
