// Plain stand-in for the host messenger's class: a servlet that turns an Intent into a packet
// (onSend) and an answer back into the Intent's result (onReceive). Here the host's part is
// played by service(): the packet's bytes go to the backend replacement, and its answer comes
// back to onReceive with the same Intent.
package mqq.app;

import android.content.Intent;

import com.tencent.qphone.base.remote.FromServiceMsg;

public abstract class MSFServlet {
    public abstract void onSend(Intent in, Packet packet);

    public abstract void onReceive(Intent in, FromServiceMsg msg);

    /** Sends one request for account, as started with intent, and delivers the answer. */
    public void service(String account, Intent intent) {
        Packet packet = new Packet();
        onSend(intent, packet);
        if (packet.getSSOCommand() == null) {
            return;
        }
        FromServiceMsg answer = backend.Backend.getInstance().handle(account, packet.getSSOCommand(), packet.getSendData());
        if (!packet.isNoResponse()) {
            onReceive(intent, answer);
        }
    }
}
