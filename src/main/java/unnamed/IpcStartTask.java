package unnamed;

import com.sydatra.ipc.DingdongIpcSender;
import com.sydatra.manager.DingdongIpcManager;

/**
 * Runs on the main thread when the IPC manager starts: creates its sender on the host
 * application and starts connecting to the host process.
 */
public class IpcStartTask implements Runnable {
    final DingdongIpcManager manager;

    public IpcStartTask(DingdongIpcManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DingdongIpcSender sender = DingdongIpcManager.setIpcSender(this.manager,
                new DingdongIpcSender(this.manager.appInterface.getApplication()));
        sender.connect();
    }
}
