// Plain stand-in for the host messenger's class: one request to the server, sent for an account
// under a service command, with a body (the wup buffer) and attributes that come back with the
// answer.
package com.tencent.qphone.base.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ToServiceMsg implements Parcelable {
    private final String serviceName;
    private final String uin;
    private final String serviceCmd;
    private byte[] wupBuffer = new byte[0];
    private long timeout = 30000L;
    private boolean needCallback = true;
    private final HashMap<String, Object> attributes = new HashMap<String, Object>();

    public ToServiceMsg(String serviceName, String uin, String serviceCmd) {
        this.serviceName = serviceName;
        this.uin = uin;
        this.serviceCmd = serviceCmd;
    }

    public String getUin() {
        return uin;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public byte[] getWupBuffer() {
        return wupBuffer;
    }

    public void putWupBuffer(byte[] buffer) {
        wupBuffer = buffer;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public HashMap<String, Object> getAttributes() {
        return attributes;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public Object getAttribute(String key, Object defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(uin);
        out.writeString(serviceCmd);
        out.writeByteArray(wupBuffer);
        out.writeLong(timeout);
        out.writeInt(needCallback ? 1 : 0);
        out.writeMap(attributes);
    }

    @SuppressWarnings("unchecked")
    private ToServiceMsg(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
        wupBuffer = in.createByteArray();
        timeout = in.readLong();
        needCallback = in.readInt() != 0;
        in.readMap(attributes, ToServiceMsg.class.getClassLoader());
    }

    public static final Parcelable.Creator<ToServiceMsg> CREATOR = new Creator();

    private static final class Creator implements Parcelable.Creator<ToServiceMsg> {
        @Override
        public ToServiceMsg createFromParcel(Parcel in) {
            return new ToServiceMsg(in);
        }

        @Override
        public ToServiceMsg[] newArray(int size) {
            return new ToServiceMsg[size];
        }
    }
}
