// Plain stand-in for the host messenger's class of this name: the file picker. No one picks here:
// a test or the example puts what the user would pick into `picked` before the picker starts, and
// the picker hands it back at once (RESULT_OK with "reslut_select_file_info_list", the host's
// spelling), at most "max_select_count" files; with nothing picked it is cancelled.
package com.tencent.mobileqq.filemanager.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.filemanager.data.FileInfo;

import java.util.ArrayList;

public class FMActivity extends Activity {
    public static ArrayList<FileInfo> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectMemberActivity.handBack(this, picked, "max_select_count", "reslut_select_file_info_list");
    }
}
