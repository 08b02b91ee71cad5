// Plain stand-in for the host messenger's class of this name: the member picker. No one picks
// here: a test or the example puts what the user would pick into `picked` before the picker
// starts, and the picker hands it back at once (RESULT_OK with "result_set"), at most "param_max"
// of them; with nothing picked it is cancelled.
package com.tencent.mobileqq.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class SelectMemberActivity extends Activity {
    public static ArrayList<ResultRecord> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra("param_max", picked.size());
            ArrayList<ResultRecord> result = new ArrayList<ResultRecord>(
                    picked.subList(0, Math.min(Math.max(max, 0), picked.size())));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("result_set", result));
        }
        finish();
    }
}
