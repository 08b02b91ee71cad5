// Plain stand-in for the host messenger's class of this name: one contact picked in the member
// picker: number, kind (0 = friend, 1 = group member, 2 = discussion member ...), name and the group it
// was picked from.
package com.tencent.mobileqq.activity.selectmember;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultRecord implements Parcelable {
    public String uin;
    public int type;
    public String name;
    public String groupUin;

    public ResultRecord() {
    }

    public ResultRecord(String uin, int type, String name, String groupUin) {
        this.uin = uin;
        this.type = type;
        this.name = name;
        this.groupUin = groupUin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uin);
        out.writeInt(type);
        out.writeString(name);
        out.writeString(groupUin);
    }

    public static final Creator<ResultRecord> CREATOR = new RecordCreator();

    static final class RecordCreator implements Parcelable.Creator<ResultRecord> {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    }
}
