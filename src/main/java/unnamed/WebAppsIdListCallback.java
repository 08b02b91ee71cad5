/*
 * Completes an add-app request that BroadcastObserver sent to the server, keeping that observer,
 * the app id, the reqCode and the page's callback name. On a successful reply it appends a state
 * for the app to the adapter's item list, taken from locally parsed app view items when one is
 * found and built fresh otherwise, then redraws and persists the list. In both outcomes a JSON
 * response with reqCode, retValue 0 on success or 1 on failure, and the callback name is passed to
 * EventApiPlugin.a.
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

class WebAppsIdListCallback implements OfficeCenterProtoManager.AppsIdListCallback {
    final BroadcastObserver observer;
    final long appId;
    final int reqCode;
    final String callback;

    WebAppsIdListCallback(BroadcastObserver observer, long appId, int reqCode, String callback) {
        this.observer = observer;
        this.appId = appId;
        this.reqCode = reqCode;
        this.callback = callback;
    }

    @Override
    public void onAppsIdList(boolean isSet, int code, int result, String errMsg, long unused, List<Long> appIds) {
        boolean success;
        // Success means code 1000 with result 0; isSet and the returned id list are not read.
        if (1000 == code && result == 0) {
            success = true;
        } else {
            QLog.e("OfficeAppsGridViewAdapter", 1, "from web, mAppsIdListCallback set: " + isSet + " code: " + code + " res: " + result + " errmsg: " + errMsg);
            success = false;
        }
        if (success) {
            LinkedList<OfficeCenterManager.AppViewItemState> localItems = ((OfficeCenterManager) OfficeAppsGridViewAdapter.getApp(this.observer.adapter).getAppInterface().getManager(17)).parseAppViewItems();
            OfficeCenterManager.AppViewItemState state;
            if (localItems != null && localItems.size() > 0) {
                // With no local items, reload(false) runs before the update starts and the app
                // gets a fresh state.
                state = OfficeAppsGridViewAdapter.findAppStateInList(this.observer.adapter, localItems, this.appId);
            } else {
                this.observer.adapter.reload(false);
                state = null;
            }
            this.observer.adapter.startUpdate();
            if (state != null) {
                OfficeAppsGridViewAdapter.getAppItems(this.observer.adapter).add(state);
            } else {
                // After a fresh state is added, reload(false) runs again before endUpdate, so on
                // the no-local-items path it runs twice.
                OfficeAppsGridViewAdapter.getAppItems(this.observer.adapter).add(new OfficeCenterManager.AppViewItemState(this.appId));
                this.observer.adapter.reload(false);
            }
            this.observer.adapter.endUpdate();
            this.observer.adapter.notifyDataSetChanged();
            // The list is persisted after the redraw, and only on success.
            OfficeAppsGridViewAdapter.persistAppItems(this.observer.adapter);
        } else {
            QLog.e("OfficeAppsGridViewAdapter", 1, "mBroadcastObserver, after setCurrUserAppIdList, code: " + this.reqCode + " appId: " + this.appId);
        }
        JSONObject response = new JSONObject();
        try {
            response.put("reqCode", this.reqCode);
            response.put("retValue", success ? 0 : 1);
            response.put("callback", this.callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList domains = new ArrayList();
        domains.add("play.mobile.qq.com");
        EventApiPlugin.a("officeWebCallback", response, domains, null);
    }
}
