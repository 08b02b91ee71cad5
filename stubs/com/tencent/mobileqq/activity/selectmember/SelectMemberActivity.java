// Plain stand-in for the host messenger's class of this name: the member picker. No one picks
// here: a test or the example puts what the user would pick into `picked` before the picker
// starts, and the picker hands it back at once (RESULT_OK with "result_set"), at most "param_max"
// of them; with nothing picked it is cancelled.
package com.tencent.mobileqq.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectMemberActivity extends Activity {
    public static ArrayList<ResultRecord> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handBack(this, picked, "param_max", "result_set");
    }

    /** Hands back at most the intent's maxKey of picked under resultKey, or cancels with none. */
    public static <T extends Parcelable> void handBack(Activity picker, ArrayList<T> picked, String maxKey, String resultKey) {
        if (picked == null || picked.isEmpty()) {
            picker.setResult(RESULT_CANCELED);
        } else {
            int max = picker.getIntent().getIntExtra(maxKey, picked.size());
            ArrayList<T> result = new ArrayList<T>(picked.subList(0, Math.min(Math.max(max, 0), picked.size())));
            picker.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey, result));
        }
        picker.finish();
    }
}
