// Plain stand-in for the host messenger's class of this name: the host's root layout that can sit
// between the window decor and an activity's content; a plain FrameLayout here.
package com.tencent.mobileqq.activity.recent.cur;

import android.content.Context;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {

    public DragFrameLayout(Context context) {
        super(context);
    }
}
