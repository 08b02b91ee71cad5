// Plain stand-in for the host messenger's class of this name: a ScrollView that over-scrolls
// (bounces) at its ends.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

    /** The host's scroll mode flag, set by callers; not read by this stand-in. */
    public int h;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
