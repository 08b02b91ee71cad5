/*
 * Registers each account announced by a notification with the manager, unless the manager's cache
 * already holds it. The notification is read as an Intent carrying a uin extra and a nickname
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongAccountManager;

public class AccountLoginObserver implements DingdongObserver {

    final DingdongAccountManager manager;

    public AccountLoginObserver(DingdongAccountManager scheduleAccountManager) {
        this.manager = scheduleAccountManager;
    }

    @Override
    public boolean acceptsNotification(Object arg) {
        // Returns true for any argument, so every notification reaches onNotified.
        return true;
    }

    @Override
    public void onNotified(Object notification) {
        Intent intent = (Intent) notification;
        String uin = intent.getStringExtra("_uin_");
        String uid = intent.getStringExtra("_nick_");
        // Cache keys join the prefix 1 and the uin with a slash: uin 12345 gives "1/12345", and a
        // null uin gives "1/null".
        String cacheKey = String.valueOf(1) + "/" + uin;
        DingdongAccountManager.AccountData cachedAccountInfo = (DingdongAccountManager.AccountData) DingdongAccountManager.getAccountCache(this.manager).get(cacheKey);
        if (null == cachedAccountInfo) {
            this.manager.addAccount(uin, uid);
        }
    }

}
