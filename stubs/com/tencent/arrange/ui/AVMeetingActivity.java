// Plain stand-in for the host messenger's class of this name: the phone conference screen.
package com.tencent.arrange.ui;

import android.app.Activity;

public class AVMeetingActivity extends Activity {
}
