// Plain stand-in for the host messenger's class of this name: the host's main screen, which opens
// the chat named by the extras "uin" / "uinname". Here it shows that chat's name.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("uinname");
        TextView view = new TextView(this);
        view.setText(name != null ? name : getIntent().getStringExtra("uin"));
        setContentView(view);
    }
}
