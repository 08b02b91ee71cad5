/*
 * Reads office-center app data kept in OfficeCenterSharedPref and turns it into objects for the
 * UI. parseAppViewItems turns the shared apps-list JSON into AppViewItemState entries.
 * getUserAppIds reads a per-account, comma-separated list of app IDs stored under a key built by
 * buildAccountKey. Icon URLs are derived from a stored resource base URL, and
 * consumeUpdateIconFlag reads and clears a one-shot flag. The manager also keeps in-memory state:
 * a prompt holder per app ID, a lazily created user strategy, and an expand flag that is only
 * stored and returned.
 */
package com.sydatra.business.officecenter.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.officecenter.util.OfficeCenterConstants;
import com.sydatra.manager.DingdongBaseManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.data.OfficeCenterSharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeCenterManager extends DingdongBaseManager {
    private boolean expandFlag;

    /**
     * Display state for one app tile. The no-argument constructor leaves every field at its
     * default, while the ID constructors also look up a built-in icon.
     */
    public static class AppViewItemState {
        /**
         * Fallback base URL used by loadIconUrl when no resource base URL has been stored.
         */
        private static String defaultResBaseUrl = "http://res.example/office";
        /**
         * -1 matches AppViewItemType.NONE; parseAppViewItems sets 0 for system apps and 1
         * otherwise.
         */
        public int appType = -1;
        public long appId;
        public String iconUrl = "";
        public String appName = "";
        public String briefTipsTemplate = "";
        public String homeUrl = "";
        public String supportVer = OfficeCenterConstants.DEFAULT_VERSION;
        public boolean showBriefTips = true;
        public boolean showDetail = true;
        public boolean enabled;
        public int rank;
        public int sortOrder;
        public int showAppItem = 1;

        public AppViewItemState() {
        }

        public AppViewItemState(long appId) {
            this.appId = appId;
            loadIconUrl(appId);
        }

        public AppViewItemState(long appId, String appName, int appType) {
            this.appId = appId;
            this.appType = appType;
            this.appName = appName;
            loadIconUrl(appId);
        }

        /**
         * Only the four DefaultAppId values APPROVAL, SCHEDULE, DINGDONG and PHONE_CONF get an
         * icon path; any other ID leaves iconUrl as the empty string. Example: with no stored base
         * URL, ID 1800000002 gives the default base plus "/images/schedule.png".
         */
        private void loadIconUrl(long appId) {
            String resBaseUrl = OfficeCenterSharedPref.getInstance().getString("officecenter_res_base_url", "");
            if (resBaseUrl.length() == 0) {
                resBaseUrl = defaultResBaseUrl;
            }
            if (appId == 1800000003) {
                this.iconUrl = resBaseUrl + "/images/dingdong.png";
            } else if (appId == 1800000001) {
                this.iconUrl = resBaseUrl + "/images/approval.png";
            } else if (appId == 1800000002) {
                this.iconUrl = resBaseUrl + "/images/schedule.png";
            } else if (appId == 1800000004) {
                this.iconUrl = resBaseUrl + "/images/phoneconf.png";
            }
        }

        /**
         * Replaces a single $num$ placeholder with sortOrder wrapped in an orange font tag, taking
         * the first and last "$" as its bounds. Example: "You have $num$ new" with sortOrder 3
         * gives "You have <font color=\"#ff8444\">3</font> new". A template whose placeholder is
         * anything else, or that has fewer than two "$", is returned unchanged, and an empty
         * template yields "".
         */
        public String buildBriefTipsHtml() {
            String tips = "";
            String content = "";
            if (briefTipsTemplate.length() > 0) {
                int n1 = briefTipsTemplate.indexOf("$");
                int n2 = briefTipsTemplate.lastIndexOf("$");
                if (n1 >= 0 && n2 >= 0 && n1 != n2) {
                    tips = briefTipsTemplate.substring(n1 + 1, n2);
                    if (tips.equalsIgnoreCase("num") && n1 >= 0 && n2 >= 0 && n1 != n2) {
                        content = briefTipsTemplate.substring(0, n1);
                        tips = sortOrder + "";
                        String tail = briefTipsTemplate.substring(n2 + 1);
                        content = content + "<font color=\"#ff8444\">" + tips + "</font>" + tail;
                    }
                }
            }
            if ("".equals(content) && briefTipsTemplate.length() > 0) {
                content = briefTipsTemplate;
            }
            return content;
        }
    }

    /**
     * Pairs a count with a type for one app; stored per app ID by putPromptHolder.
     */
    public static class UnhandlerPromptHolder {
        public int count;
        public int type;

        public UnhandlerPromptHolder(int count, int type) {
            this.count = count;
            this.type = type;
        }
    }

    public static String TAG = "OfficeCenterManager";
    /**
     * Keyed by app ID; values are UnhandlerPromptHolder instances, cast back on read.
     */
    private Hashtable<Long, Object> promptHolders = new Hashtable();
    OfficeAppUserStrategy userStrategy = null;

    public OfficeCenterManager(DingdongAppInterface officeApp) {
        super(officeApp);
    }

    /**
     * Creates the strategy on the first call and returns the same instance afterwards; onEnable
     * calls it so the strategy exists once the manager is enabled.
     */
    public OfficeAppUserStrategy getUserStrategy() {
        if (this.userStrategy == null) {
            this.userStrategy = new OfficeAppUserStrategy();
        }
        return this.userStrategy;
    }

    @Override
    public void onEnable(Bundle args) {
        getUserStrategy();
    }

    @Override
    public void onDisable() {
    }

    /**
     * Plain lexicographic string comparison against "0.0", not numeric version parsing: "1.2" and
     * "0.0" both pass, and any string that sorts before "0.0" fails.
     */
    public boolean isSupportedVersion(String version) {
        return OfficeCenterConstants.DEFAULT_VERSION.compareTo(version) <= 0;
    }

    public void setExpandFlag(boolean flag) {
        this.expandFlag = flag;
    }

    public boolean isExpandFlag() {
        return this.expandFlag;
    }

    /**
     * Splits the stored list on commas, skips empty pieces and parses each remaining piece as a
     * long, then drops repeats while keeping first-seen order. Example: "5,,7,5" gives [5, 7]. An
     * empty or missing entry returns an empty list.
     */
    public ArrayList<Long> getUserAppIds() {
        String appsText = OfficeCenterSharedPref.getInstance().getString(buildAccountKey("officecenter_user_apps_list_txt"),
                "");
        ArrayList<Long> retlist = new ArrayList();
        if (!appsText.equals("")) {
            String appIdsStr[] = appsText.split(",");
            for (int i = 0; i < appIdsStr.length; i++) {
                if (!appIdsStr[i].equals("")) {
                    retlist.add(Long.valueOf(Long.parseLong(appIdsStr[i])));
                }
            }
        }
        if (retlist == null || retlist.size() <= 0) {
            return retlist;
        }
        return removeDuplicateIds(retlist);
    }

    /**
     * Scopes a preference key to the current account by appending "_" and the account's long uin.
     */
    public String buildAccountKey(String prefix) {
        return prefix + "_" + appInterface.getLongAccountUin();
    }

    /**
     * The HashSet records IDs already seen; set.add returns false for a repeat, so only the first
     * occurrence of each ID is copied and the original order is kept.
     */
    public static ArrayList<Long> removeDuplicateIds(ArrayList<Long> retlist) {
        Set set = new HashSet();
        ArrayList<Long> retlist2 = new ArrayList();
        for (Long l : retlist) {
            if (set.add(l)) {
                retlist2.add(l);
            }
        }
        return retlist2;
    }

    public boolean hasAppsList() {
        return OfficeCenterSharedPref.getInstance()
                .getString("officecenter_apps_list_txt", "").length() > 0;
    }

    /**
     * Returns null when no apps list is stored; otherwise a list built from the stored JSON's
     * "appInfo" array, in array order.
     */
    public LinkedList<AppViewItemState> parseAppViewItems() {
        LinkedList<AppViewItemState> appList = null;
        String appsText = OfficeCenterSharedPref.getInstance().getString("officecenter_apps_list_txt", "");
        if (appsText.length() == 0) {
            QLog.e(TAG, 1, "failed to get apps list.");
        } else {
            String resBaseUrl = OfficeCenterSharedPref.getInstance().getString("officecenter_res_base_url", "");
            String redirectUrl = OfficeCenterSharedPref.getInstance().getString("officecenter_redirect_base_url", "");
            LinkedList<AppViewItemState> appList2 = new LinkedList();
            try {
                JSONObject appsObject = new JSONObject(appsText);
                Iterator it = appsObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // Only the "appInfo" array is read; any other top-level key is ignored.
                    if ("appInfo".equals(key)) {
                        JSONArray jsonArray = appsObject.getJSONArray(key);
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject itemObject = jsonArray.getJSONObject(index);
                            String itemName = itemObject.optString("name", "");
                            int itemIsSys = itemObject.optInt("isSys", 0);
                            int itemShowBriefTipsFlag = itemObject.optInt("isShowBriefTips", 0);
                            long itemId = itemObject.optLong("id", 0);
                            String itemIcon = itemObject.optString("icon", "");
                            String itemHomeUrl = itemObject.optString("home_url");
                            String itemBriefTipsTemplate = itemObject.optString("briefTipsTemplate");
                            String itemVersion = itemObject.optString("supportVer");
                            int itemShowAppItemFlag = itemObject.optInt("isShowAppItem", 1);
                            itemObject.optInt("localicon", 0);
                            String iconSrcUrl = "";
                            // An icon URL is formed only when both the base URL and the item's
                            // icon path are non-empty; otherwise the item gets an empty iconUrl.
                            if (!(resBaseUrl == null || resBaseUrl.length() <= 0 || itemIcon.length() <= 0)) {
                                iconSrcUrl = resBaseUrl + itemIcon;
                            }
                            String homeOpenUrl = "";
                            // Without its own home_url, an item opens the redirect base URL with
                            // its ID and "&_wv=1027" appended, e.g. the redirect base plus
                            // "42&_wv=1027" for ID 42.
                            if (itemHomeUrl == null || itemHomeUrl.length() == 0) {
                                homeOpenUrl = redirectUrl + itemId + "&_wv=1027";
                            } else {
                                homeOpenUrl = itemHomeUrl;
                            }
                            String realVer = "";
                            if (itemVersion == null || itemVersion.equals("")) {
                                realVer = OfficeCenterConstants.DEFAULT_VERSION;
                            } else {
                                realVer = itemVersion;
                            }
                            AppViewItemState appItem = new AppViewItemState();
                            appItem.appId = itemId;
                            appItem.appName = itemName;
                            // isSys 1 maps to AppViewItemType.SYSTEM (0); any other value,
                            // including a missing one, maps to THIRD_PARTY (1).
                            if (itemIsSys == 1) {
                                appItem.appType = 0;
                            } else {
                                appItem.appType = 1;
                            }
                            appItem.showBriefTips = itemShowBriefTipsFlag == 1;
                            appItem.iconUrl = iconSrcUrl;
                            appItem.homeUrl = homeOpenUrl;
                            appItem.briefTipsTemplate = itemBriefTipsTemplate;
                            appItem.supportVer = realVer;
                            appItem.showAppItem = itemShowAppItemFlag;
                            appList2.add(appItem);
                        }
                    }
                }
                appList = appList2;
            } catch (JSONException e) {
                e.printStackTrace();
                appList = appList2;
            }
        }
        return appList;
    }

    /**
     * Returns null when no holder is stored for the ID.
     */
    public UnhandlerPromptHolder getPromptHolder(long appId) {
        if (this.promptHolders == null || this.promptHolders.isEmpty() || !this.promptHolders.containsKey(Long.valueOf(appId))) {
            return null;
        }
        return (UnhandlerPromptHolder) this.promptHolders.get(Long.valueOf(appId));
    }

    /**
     * The first holder stored for an ID is kept and later calls for the same ID are ignored, so a
     * holder cannot be replaced through this method.
     */
    public void putPromptHolder(long appId, UnhandlerPromptHolder holder) {
        if (!this.promptHolders.containsKey(Long.valueOf(appId))) {
            this.promptHolders.put(Long.valueOf(appId), holder);
        }
    }

    /**
     * Unlike loadIconUrl, returns null instead of falling back to the default base URL when none
     * is stored.
     */
    public static String getScheduleIconUrl() {
        String resBaseUrl = OfficeCenterSharedPref.getInstance().getString("officecenter_res_base_url", "");
        if (resBaseUrl.length() == 0) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Field 5 is Calendar.DAY_OF_MONTH in the GMT+8 zone, so on the 7th the URL ends in
        // "/images/date/schedule7.png".
        int icon_day = cal.get(5);
        return resBaseUrl + "/images/date/" + ("schedule" + String.valueOf(icon_day) + ".png");
    }

    /**
     * Reads and clears the stored flag: returns true once after it is set, then false until it is
     * set again.
     */
    public boolean consumeUpdateIconFlag() {
        boolean flag = false;
        if (OfficeCenterSharedPref.getInstance().getBoolean("officecenter_update_icon_flag", false)) {
            OfficeCenterSharedPref.getInstance().putBoolean("officecenter_update_icon_flag", false);
            flag = true;
        }
        return flag;
    }
}
