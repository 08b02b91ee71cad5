// Plain stand-in for the host messenger's class of this name: a local file offered to or picked
// in the file picker. a/b are the short names of size and last-modified time; d() and e() read
// path and name, while d(String) and e(String) set name and path (the callers set them so).
package com.tencent.mobileqq.filemanager.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInfo implements Parcelable {
    private long size;
    private long lastModified;
    private String path;
    private String name;

    public FileInfo() {
    }

    public long a() { return size; }
    public void a(long size) { this.size = size; }
    public long b() { return lastModified; }
    public void b(long lastModified) { this.lastModified = lastModified; }
    public String d() { return path; }
    public void d(String name) { this.name = name; }
    public String e() { return name; }
    public void e(String path) { this.path = path; }

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getLastModified() { return lastModified; }
    public void setLastModified(long lastModified) { this.lastModified = lastModified; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(size);
        out.writeLong(lastModified);
        out.writeString(path);
        out.writeString(name);
    }

    public static final Creator<FileInfo> CREATOR = new FileInfoCreator();

    static final class FileInfoCreator implements Parcelable.Creator<FileInfo> {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            FileInfo info = new FileInfo();
            info.size = in.readLong();
            info.lastModified = in.readLong();
            info.path = in.readString();
            info.name = in.readString();
            return info;
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    }
}
