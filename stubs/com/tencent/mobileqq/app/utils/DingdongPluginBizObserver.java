// Plain stand-in for the host messenger's class of this name: the host side's view of the
// plug-in's business data. Only its index of a feed (TempLiteMailIndexInfo) is used, as the
// items of the "_del_index_list_" extra of a host broadcast.
package com.tencent.mobileqq.app.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class DingdongPluginBizObserver {

    public static class TempLiteMailIndexInfo implements Parcelable {
        public String feedId;
        public long sourceId;
        public int sourceType;

        public TempLiteMailIndexInfo(String feedId, long sourceId, int sourceType) {
            this.feedId = feedId;
            this.sourceId = sourceId;
            this.sourceType = sourceType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(feedId);
            out.writeLong(sourceId);
            out.writeInt(sourceType);
        }

        public static final Creator<TempLiteMailIndexInfo> CREATOR = new IndexInfoCreator();
    }

    static final class IndexInfoCreator implements Parcelable.Creator<TempLiteMailIndexInfo> {
        @Override
        public TempLiteMailIndexInfo createFromParcel(Parcel in) {
            return new TempLiteMailIndexInfo(in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public TempLiteMailIndexInfo[] newArray(int size) {
            return new TempLiteMailIndexInfo[size];
        }
    }
}
