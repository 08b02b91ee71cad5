// Plain stand-in for the host messenger's class of this name: the file a file viewer is opened
// on. a(String) is the short name of setLocalPath, d(int) of setType, d(String) of setFileName,
// d(long) of setFileSize, b(int) of setFromType.
package com.tencent.mobileqq.filemanager.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardFileInfo implements Parcelable {
    private String localPath;
    private String fileName;
    private long fileSize;
    private int type;
    private int cloudType;
    private int fromType;
    private int sourceType;

    public ForwardFileInfo() {
    }

    public void a(String localPath) { setLocalPath(localPath); }
    public void d(int type) { setType(type); }
    public void d(String fileName) { setFileName(fileName); }
    public void d(long fileSize) { setFileSize(fileSize); }
    public void b(int fromType) { setFromType(fromType); }

    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setType(int type) { this.type = type; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public void setFromType(int fromType) { this.fromType = fromType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }

    public String getLocalPath() { return localPath; }
    public String getFileName() { return fileName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(localPath);
        out.writeString(fileName);
        out.writeLong(fileSize);
        out.writeInt(type);
        out.writeInt(cloudType);
        out.writeInt(fromType);
        out.writeInt(sourceType);
    }

    public static final Creator<ForwardFileInfo> CREATOR = new ForwardFileInfoCreator();

    static final class ForwardFileInfoCreator implements Parcelable.Creator<ForwardFileInfo> {
        @Override
        public ForwardFileInfo createFromParcel(Parcel in) {
            ForwardFileInfo info = new ForwardFileInfo();
            info.localPath = in.readString();
            info.fileName = in.readString();
            info.fileSize = in.readLong();
            info.type = in.readInt();
            info.cloudType = in.readInt();
            info.fromType = in.readInt();
            info.sourceType = in.readInt();
            return info;
        }

        @Override
        public ForwardFileInfo[] newArray(int size) {
            return new ForwardFileInfo[size];
        }
    }
}
