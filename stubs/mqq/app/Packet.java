// Plain stand-in for the host messenger's class: the outgoing packet a servlet fills in onSend.
package mqq.app;

import java.util.HashMap;

public class Packet {
    private String ssoCommand;
    private byte[] sendData = new byte[0];
    private boolean noResponse;

    public void setSSOCommand(String ssoCommand) {
        this.ssoCommand = ssoCommand;
    }

    public String getSSOCommand() {
        return ssoCommand;
    }

    /** The answer comes back at once here (MSFServlet.service), so no timeout is kept. */
    public void setTimeout(long timeout) {
    }

    /** The answer comes back with the request's own Intent here, so the attributes are not kept. */
    public void setAttributes(HashMap<String, Object> attributes) {
    }

    public void putSendData(byte[] data) {
        sendData = data;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public void setNoResponse() {
        noResponse = true;
    }

    public boolean isNoResponse() {
        return noResponse;
    }
}
