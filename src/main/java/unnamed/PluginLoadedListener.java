/*
 * Completes the sender's plugin connection once the plugin interface finishes loading. It clears
 * the connecting flag and stores the interface. Then it either calls connectInBackground, when an
 * interface arrived, or calls notifyDisconnectedOnMain when it is null.
 */
package unnamed;

import com.sydatra.ipc.DingdongIpcSender;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterfaceHelper;
import com.tencent.qphone.base.util.QLog;

public class PluginLoadedListener implements PluginInterfaceHelper.OnPluginInterfaceLoadedListener {

    final DingdongIpcSender sender;

    public PluginLoadedListener(DingdongIpcSender scheduleIPCSender) {
        this.sender = scheduleIPCSender;
    }

    public void onPluginInterfaceLoaded(PluginInterface pluginInterface) {
        // The flag is cleared before the interface is checked, so a null interface also leaves the
        // sender no longer marked as connecting.
        DingdongIpcSender.setConnecting(this.sender, false);
        DingdongIpcSender.setPluginInterface(this.sender, pluginInterface);
        if (QLog.isColorLevel()) {
            QLog.i("DingdongIpcSender", 2, "onPluginInterfaceLoaded:" + (DingdongIpcSender.getPluginInterface(this.sender) != null
                    ? "connected."
                    : "disconnected"));
        }
        if (DingdongIpcSender.getPluginInterface(this.sender) != null) {
            this.sender.connectInBackground();
        } else {
            this.sender.notifyDisconnectedOnMain();
        }
    }

}
