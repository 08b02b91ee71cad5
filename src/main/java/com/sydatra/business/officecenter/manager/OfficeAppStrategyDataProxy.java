/*
 * Reads the office center configuration, a JSON string kept in shared preferences under
 * officecenter_cfg. It turns that string into white-list items and a list of app ids to show. Both
 * parsers reread and reparse the whole string on each call and match top-level keys ignoring case.
 * When the config is empty or holds no entries, they return null rather than an empty list.
 * WhiteListItem carries one parsed rule. Its flag fields are not read from JSON and are later
 * written by OfficeAppUserStrategy.
 */
package com.sydatra.business.officecenter.manager;

import com.sydatra.app.DingdongAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeAppStrategyDataProxy {

    public static final String TAG = "OfficeAppStrategyDataProxy";
  
    public static final String WHITE_LIST_KEY = "white_list";
    public static final String UIN_KEY = "uin";
    public static final String UIN_TYPE_KEY = "uin_type";
    public static final String STRATEGY_KEY = "strategy";
    public static final String SHOW_APP_LIST_KEY = "show_app_list";

    /**
     * These are the uin_type values that WhiteListItem.isMatched understands. Any other value,
     * including the -1 default, never matches.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_FLAGGED = 1;
    
    /**
     * Passes "" as the fallback. Both parsers compare the result with "" and return null on a
     * match.
     */
    public static String getConfig() {
        return OfficeCenterSharedPref.getInstance().getString("officecenter_cfg", "");
    }
    
    public static List<WhiteListItem> getWhiteList() {
        String cfg = getConfig();
        if (cfg.equals("")) {
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "failed to parse strategy, cfg is empty.");
            }
            
            return null;
        }
        
        List<WhiteListItem> whiteList = null;
        
        // Expected shape: {"white_list":[{"uin":123,"uin_type":0,"strategy":"show_app_list"}]}
        // yields one item with uin 123 and uinType 0. Missing fields fall back to uin 0, uinType
        // -1 and strategy "". Every key equal to white_list ignoring case is read, so "white_list"
        // and "WHITE_LIST" together add both arrays.
        try {
            JSONObject root = new JSONObject(cfg);
          
            for (Iterator<?> itr = root.keys(); itr.hasNext(); ) {
                String key = itr.next().toString();
                if (!WHITE_LIST_KEY.equalsIgnoreCase(key)) {
                    continue;
                }

                JSONArray items = root.getJSONArray(key);
                for (int i = 0; i < items.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which ends
                    // parsing at the catch below.
                    JSONObject item = items.getJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    
                    // The list is created only on the first item, so an absent or empty array
                    // leaves the result null.
                    if (whiteList == null) {
                      whiteList = new ArrayList<WhiteListItem>();
                    }

                    WhiteListItem whiteListItem = new WhiteListItem();

                    whiteListItem.uin = item.optLong(UIN_KEY, 0L);
                    whiteListItem.uinType = item.optInt(UIN_TYPE_KEY, -1);
                    whiteListItem.strategy = item.optString(STRATEGY_KEY, "");

                    whiteList.add(whiteListItem);
                }
            }
          
            if (whiteList == null && QLog.isColorLevel()) {
              QLog.e(TAG, 2, "no white list item.");
            }
            
        } catch (JSONException e) {
            // Items added before the failure are kept, so a malformed config can still return a
            // partial list.
            e.printStackTrace();
            if (QLog.isColorLevel()) {
              QLog.e(TAG, 2, "failed to parse strategy.");
            }
        }
        
        return whiteList;
    }
    
    public static List<Long> getShowAppIds() {
        String cfg = getConfig();
        if (cfg.equals("")) {
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "failed to parse strategy, cfg is empty.");
            }
            
            return null;
        }
        
        List<Long> appIds = null;
        
        try {
            // Expected shape: {"strategy":{"show_app_list":[5,0,7]}} yields [5, 7]. Entries that
            // are 0 or cannot be read as a number are dropped.
            JSONObject root = new JSONObject(cfg);
           
            for (Iterator<?> itr = root.keys(); itr.hasNext(); ) {
                String key = itr.next().toString();
                if (!STRATEGY_KEY.equalsIgnoreCase(key)) {
                    continue;
                }
                
                JSONObject strategy = root.getJSONObject(key);
                if (strategy == null) {
                  QLog.e(TAG, 2, 
                      "failed to parse appId list, no strategy node in json file.");
                  break;
                } else {
                  for (Iterator<?> itrStrategy = strategy.keys(); 
                      itrStrategy.hasNext();) {
                    String strategyKey = itrStrategy.next().toString();
                    if (!SHOW_APP_LIST_KEY.equalsIgnoreCase(strategyKey)) {
                      continue;
                    }
                    
                    JSONArray items = strategy.getJSONArray(strategyKey);
                    if (items != null && items.length() > 0) {
                      for (int i = 0; i < items.length(); i++) {
                        // The list is made as soon as the array is non-empty, so an array of only
                        // zeros gives an empty list instead of null.
                        if (appIds == null) {
                          appIds = new ArrayList<Long>();
                        }
                        
                        long appId = items.optLong(i, 0L);
                        if (appId != 0L) {
                          appIds.add(appId);
                        }
                      }
                    }
                  }
                }
            }
            
            if (appIds == null && QLog.isColorLevel()) {
                QLog.e(TAG, 2, "no appId list item.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "failed to parse appId list.");
            }
        }
        
        return appIds;
    }
    
    /**
     * Holds one white-list rule. flagSet and flagValue start false and are set by
     * OfficeAppUserStrategy.applyResults.
     */
    public static class WhiteListItem {
        public long uin;
        public int uinType = -1;
        public String strategy;
        public boolean flagSet;
        public boolean flagValue;
        
        public boolean isMatched() {
            boolean ret = false;
            
            // TYPE_ACCOUNT matches when uin equals the signed-in account's uin, read from the
            // application runtime. TYPE_FLAGGED matches only once the flag has been set and is
            // true, so an unresolved flag never matches.
            switch (uinType) {
            case TYPE_ACCOUNT:
                DingdongAppInterface app = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
                ret = uin == app.getLongAccountUin();
                break;
            case TYPE_FLAGGED:
                ret = flagSet && flagValue;
                break;
            default:
                ret = false;
                break;
            }
            
            return ret;
        }
    }
}
