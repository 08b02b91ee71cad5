// Plain stand-in for the host messenger's class of this name: the file viewer. Here it shows the
// name and path of the file given in the extra "fileinfo".
package com.tencent.mobileqq.filemanager.fileviewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;

public class FileBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForwardFileInfo info = getIntent().getParcelableExtra("fileinfo");
        TextView view = new TextView(this);
        if (info != null) {
            view.setText(info.getFileName() + "\n" + info.getLocalPath());
        }
        setContentView(view);
    }
}
