/*
 * Decides whether the office app list is shown and which app ids appear in it, from rules loaded
 * through OfficeAppStrategyDataProxy. reload, also run by the constructor, replaces both the white
 * list and the show-list strategy. A flagged rule counts only after its uin has been listed by
 * getPendingUins and answered through applyResults. Only then can isShowAppListEnabled and
 * isAppShown match it.
 */
package com.sydatra.business.officecenter.manager;

import static com.sydatra.business.officecenter.manager.OfficeAppStrategyDataProxy.TYPE_FLAGGED;

import com.sydatra.business.officecenter.manager.OfficeAppStrategyDataProxy.WhiteListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficeAppUserStrategy {
    public static final String TAG = "OfficeAppUserStrategy";
    
    private List<WhiteListItem> whiteList;
    private HashMap<String, Object> strategies = new HashMap<String, Object>();
    
    public OfficeAppUserStrategy() {
        reload();
    }
    
    public void reload() {
        // The items are parsed anew, so reloading discards any flags already set by applyResults.
        whiteList = null;
        whiteList = StrategyDataGen.loadWhiteList();
  
        strategies.clear();
        strategies.put(ShowAppListStrategy.KEY, 
            new ShowAppListStrategy(StrategyDataGen.loadShowAppList()));
    }
    
    /**
     * Lists the uins of flagged rules that are still unresolved. For flagged items with uin 10
     * (unset) and 20 (set) it gives [10]. It returns null when none are pending or no rules are
     * loaded.
     */
    public List<Long> getPendingUins() {
        List<Long> pendingUins = null;
        
        if (whiteList == null || whiteList.size() == 0) {
            return null;
        }
        
        for (WhiteListItem whiteListItem : whiteList) {
            if (whiteListItem.uinType == TYPE_FLAGGED && !whiteListItem.flagSet) {
                if (pendingUins == null) {
                    pendingUins = new ArrayList<Long>();
                }
                pendingUins.add(whiteListItem.uin);
            }
        }
        
        return pendingUins;
    }
    
    /**
     * The arrays are matched by position: uins [10, 11] with results [1, 0] set rule 10 to true
     * and rule 11 to false. Any result other than 1 counts as false. Unequal lengths change
     * nothing, and rules already resolved are left as they are.
     */
    public void applyResults(long[] uins, long[] results) {
        if (uins == null || uins.length == 0 || results == null || results.length == 0) {
            return;
        }
        
        if (uins.length != results.length || whiteList == null) {
            return;
        }
        
        for (WhiteListItem whiteListItem : whiteList) {
            if (whiteListItem.uinType == TYPE_FLAGGED && !whiteListItem.flagSet) {
                for (int i = 0; i < uins.length; i++) {
                    if (whiteListItem.uin == uins[i]) {
                        whiteListItem.flagSet = true;
                        whiteListItem.flagValue = (results[i] == 1L);
                    }
                }
            }
        }
    }
    
    /**
     * True when at least one rule whose strategy is show_app_list, ignoring case, matches the
     * current user.
     */
    public boolean isShowAppListEnabled() {
        if (whiteList == null || whiteList.size() == 0) {
            return false;
        }
        
        for (WhiteListItem item : whiteList) {
            if (!item.strategy.equalsIgnoreCase("show_app_list")) {
                continue;
            }
            if (item.isMatched()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * An app is shown only if the list is enabled and its id is in the parsed show_app_list. A
     * null id list shows nothing.
     */
    public boolean isAppShown(long appId) {
        boolean ret;
        
        if (!isShowAppListEnabled()) {
            return false;
        }
        
        if (!strategies.containsKey(ShowAppListStrategy.KEY)) {
            ret = false;
        } else {
            ret = ((ShowAppListStrategy)strategies.get(ShowAppListStrategy.KEY))
                .containsAppId(appId);
        }
        
        return ret;
    }
    
    public static class StrategyDataGen {
        protected StrategyDataGen() {
        }
        
        public static List<WhiteListItem> loadWhiteList() {
            return OfficeAppStrategyDataProxy.getWhiteList();
        }
        
        public static List<Long> loadShowAppList() {
            return OfficeAppStrategyDataProxy.getShowAppIds();
        }
    }
    
    public static class ShowAppListStrategy {
        public static final String KEY = "show_app_list";
        
        private List<Long> appIds;
        
        public ShowAppListStrategy(List<Long> appIds) {
            setAppIds(appIds);
        }
        
        /**
         * Keeps the given list itself rather than a copy, so later changes the caller makes to
         * that list show through in containsAppId.
         */
        public void setAppIds(List<Long> appIds) {
            if (this.appIds != null) {
                this.appIds = null;
            }
            this.appIds = appIds;
        }
        
        /**
         * contains boxes appId into a Long and compares by value.
         */
        public boolean containsAppId(long appId) {
            return (appIds != null && appIds.contains(appId));
        }
    }
}
