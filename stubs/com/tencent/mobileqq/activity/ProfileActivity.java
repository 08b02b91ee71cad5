// Plain stand-in for the host messenger's class of this name: a contact's profile screen. Here it
// shows the name and number it was opened with.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

public class ProfileActivity extends Activity {
    public static final String KEY_ALL_IN_ONE = "AllInOne";

    public static void c(Activity activity, AllInOne info) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra(KEY_ALL_IN_ONE, info);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllInOne info = getIntent().getParcelableExtra(KEY_ALL_IN_ONE);
        TextView view = new TextView(this);
        if (info != null) {
            view.setText(info.h != null ? info.h + " (" + info.uin + ")" : info.uin);
        }
        setContentView(view);
    }

    /** Who the profile is of: uin, the kind of contact (pa), the name (h), entry source (f, g). */
    public static class AllInOne implements Parcelable {
        public final String uin;
        public final int pa;
        public int f;
        public int g;
        public String h;

        public AllInOne(String uin, int pa) {
            this.uin = uin;
            this.pa = pa;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(uin);
            out.writeInt(pa);
            out.writeInt(f);
            out.writeInt(g);
            out.writeString(h);
        }

        public static final Creator<AllInOne> CREATOR = new AllInOneCreator();
    }

    static final class AllInOneCreator implements Parcelable.Creator<AllInOne> {
        @Override
        public AllInOne createFromParcel(Parcel in) {
            AllInOne info = new AllInOne(in.readString(), in.readInt());
            info.f = in.readInt();
            info.g = in.readInt();
            info.h = in.readString();
            return info;
        }

        @Override
        public AllInOne[] newArray(int size) {
            return new AllInOne[size];
        }
    }
}
