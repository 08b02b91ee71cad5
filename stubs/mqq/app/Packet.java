// Plain stand-in for the host messenger's class: the outgoing packet a servlet fills in onSend.
package mqq.app;

import java.util.HashMap;

public class Packet {
    private final String account;
    private String ssoCommand;
    private long timeout;
    private HashMap<String, Object> attributes = new HashMap<String, Object>();
    private byte[] sendData = new byte[0];
    private boolean noResponse;

    public Packet(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setSSOCommand(String ssoCommand) {
        this.ssoCommand = ssoCommand;
    }

    public String getSSOCommand() {
        return ssoCommand;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setAttributes(HashMap<String, Object> attributes) {
        this.attributes = new HashMap<String, Object>(attributes);
    }

    public HashMap<String, Object> getAttributes() {
        return attributes;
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
