/*
 * Holds an app's id and name, plus an enter handler that starts out null until something assigns
 * it.
 */
package unnamed;

import com.sydatra.business.officecenter.manager.OfficeAppEnterHandler;

public class AppEnterInfo {
    public long appId;
    public String appName;
    public OfficeAppEnterHandler handler = null;

    public AppEnterInfo(long appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }
}
