/*
 * Reacts to intents carrying a reqCode for the office apps grid. Code 1 asks to add an app: when
 * the app is new, the manager's expand flag is on and the list has room, the current ids plus the
 * new one go to the server and WebAppsIdListCallback answers later; otherwise a retValue is
 * answered at once. Code 2 opens an app already in the list through OfficeAppEnterHandlerManager
 * and reports isSuccess. Both build a JSON response with reqCode and the page's callback name for
 * EventApiPlugin.a. Codes 3 and 4 start fresh fetches of the id list or notice info through
 * manager 14.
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

public class BroadcastObserver implements DingdongObserver {
    final OfficeAppsGridViewAdapter adapter;

    public BroadcastObserver(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean acceptsNotification(Object notification) {
        return notification instanceof Integer && 2 == ((Integer) notification).intValue();
    }

    @Override
    public void onNotified(Object notification) {
        Intent intent = (Intent) notification;
        // A missing reqCode reads as 0, which matches none of the branches below, so such an
        // intent is only logged.
        int reqCode = intent.getIntExtra("reqCode", 0);
        QLog.i("OfficeAppsGridViewAdapter", 1, "mBroadcastObserver, code: " + reqCode);
        OfficeCenterManager manager = (OfficeCenterManager) OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getManager(17);
        if (1 == reqCode) {
            Bundle reqData = intent.getBundleExtra("reqData");
            long appId = reqData.getLong("appId");
            OfficeCenterManager.AppViewItemState state = OfficeAppsGridViewAdapter.findAppState(this.adapter, appId);
            int size = OfficeAppsGridViewAdapter.getAppItems(this.adapter).size();
            // a new app is added only while the list has room for one more
            if (state == null && manager.isExpandFlag() && size <= 99) {
                // Example: 99 items plus the new id makes 100 ids to send; with 100 items the else
                // branch below answers retValue 2.
                ArrayList appIds = new ArrayList();
                for (int i = 0; i < size; i++) {
                    OfficeCenterManager.AppViewItemState item = (OfficeCenterManager.AppViewItemState) OfficeAppsGridViewAdapter.getAppItems(this.adapter).get(i);
                    // Items whose appId is 0 are left out of the id list sent to the server.
                    if (item.appId != 0L) {
                        appIds.add(Long.valueOf(item.appId));
                    }
                }
                appIds.add(Long.valueOf(appId));
                String callback = reqData.getString("callback");
                // The server's reply is handled later by WebAppsIdListCallback, which keeps this
                // observer, the app id, reqCode and the page callback name.
                OfficeAppsGridViewAdapter.requestAppIds(this.adapter, appIds, new WebAppsIdListCallback(this, appId, reqCode, callback));
            } else {
                // retValue is 0 when the app is already listed and the expand flag is on, 2 when a
                // new app meets a list of more than 99 items, and 1 in the other cases, such as a
                // listed app while the flag is off. Example: state null, flag off and 120 items
                // gives 2.
                int retValue = 1;
                if (state != null && manager.isExpandFlag()) {
                    retValue = 0;
                } else if (state == null && size > 99) {
                    retValue = 2;
                }
                if (!manager.isExpandFlag()) {
                    QLog.e("OfficeAppsGridViewAdapter", 1, "there's no fetched apps id list, return false to office apps center: retValue: " + retValue + " code: " + reqCode + " appId: " + appId);
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("reqCode", reqCode);
                    response.put("retValue", retValue);
                    response.put("callback", reqData.getString("callback"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList domains = new ArrayList();
                domains.add("play.mobile.qq.com");
                EventApiPlugin.a("officeWebCallback", response, domains, null);
            }
        } else if (2 == reqCode) {
            Bundle reqData = intent.getBundleExtra("reqData");
            long appId = reqData.getLong("appId");
            boolean isSuccess = false;
            OfficeCenterManager.AppViewItemState state = OfficeAppsGridViewAdapter.findAppState(this.adapter, appId);
            // An unknown app id, or an appType other than 0 or 1, leaves isSuccess false.
            if (state != null) {
                if (state.appType == 0) {
                    isSuccess = OfficeAppEnterHandlerManager.getInstance().dispatch(state.appType, state.appId, state.entryData, OfficeAppsGridViewAdapter.getApp(this.adapter).getOutActivity(), null);
                } else if (state.appType == 1) {
                    // Only type 1 apps pass a Bundle carrying the third-party URL; type 0 passes
                    // null extras.
                    Bundle extras = new Bundle();
                    extras.putString("_thirdparty_app_url", state.thirdPartyUrl);
                    isSuccess = OfficeAppEnterHandlerManager.getInstance().dispatch(state.appType, state.appId, state.entryData, OfficeAppsGridViewAdapter.getApp(this.adapter).getOutActivity(), extras);
                }
            }
            JSONObject response = new JSONObject();
            try {
                response.put("reqCode", reqCode);
                response.put("isSuccess", isSuccess);
                response.put("callback", reqData.getString("callback"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList domains = new ArrayList();
            domains.add("play.mobile.qq.com");
            EventApiPlugin.a("officeWebCallback", response, domains, null);
        } else if (3 == reqCode) {
            // An intent without hasUpdate counts as no update.
            if (intent.getBooleanExtra("hasUpdate", false)) {
                // The adapter's fetched state mirrors the expand flag, and the id list is fetched
                // again only while that flag is off.
                this.adapter.setFetched(manager.isExpandFlag());
                if (!manager.isExpandFlag()) {
                    ((OfficeCenterProtoManager) OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getManager(14)).fetchAppIdList(0L, OfficeAppsGridViewAdapter.getAppsIdListCallback(this.adapter));
                    QLog.i("OfficeAppsGridViewAdapter", 1, "get app id list after all app info updated.");
                }
            } else if (QLog.isColorLevel()) {
                QLog.i("OfficeAppsGridViewAdapter", 1, "no apps list update.");
            }
        } else if (4 == reqCode) {
            // serviceType 1 refetches the app id list; serviceType 2 fetches pending notices only
            // when hasAppNotice is true, and the reply goes to the adapter's notice callback.
            int serviceType = intent.getIntExtra("serviceType", 0);
            if (1 == serviceType) {
                ((OfficeCenterProtoManager) OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getManager(14)).fetchAppIdList(0L, OfficeAppsGridViewAdapter.getAppsIdListCallback(this.adapter));
            } else if (2 == serviceType && intent.getBooleanExtra("hasAppNotice", false)) {
                ((OfficeCenterProtoManager) OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getManager(14)).fetchUnhandleNoticeInfo(OfficeAppsGridViewAdapter.getApp(this.adapter).getAppInterface().getLongAccountUin(), OfficeAppsGridViewAdapter.getUnhandleNoticeCallback(this.adapter));
            }
        }
    }
}
