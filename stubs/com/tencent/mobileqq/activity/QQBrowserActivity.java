// Plain stand-in for the host messenger's class of this name: the host's web page screen. Here it
// shows the address given in the extra "url".
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class QQBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("url"));
        setContentView(view);
    }
}
