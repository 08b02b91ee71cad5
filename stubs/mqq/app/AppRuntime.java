// Plain stand-in for the host messenger's class of this name: the runtime of one logged-in
// account. It registers itself as its application's runtime when created, and the host then
// listens for the server's pushes (HostCommands).
//
// getManager is declared with the bound the plug-in's own runtime uses, so that the plug-in's
// `<T extends DingdongBaseManager> T getManager(int)` overrides it; this runtime has no managers.
package mqq.app;

import android.os.Bundle;

import com.sydatra.manager.DingdongBaseManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.HostCommands;

public class AppRuntime {
    private final BaseApplicationImpl application;
    private String account;

    public AppRuntime(BaseApplicationImpl application) {
        this.application = application;
        application.setRuntime(this);
        HostCommands.listenForPushes();
    }

    public BaseApplicationImpl getApplication() {
        return application;
    }

    /** Set by the host when an account logs in. */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public long getLongAccountUin() {
        try {
            return Long.parseLong(account);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public <T extends DingdongBaseManager> T getManager(int type) {
        return null;
    }

    protected void onCreate(Bundle bundle) {
    }

    protected void onDestroy() {
    }
}
