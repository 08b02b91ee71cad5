// Plain stand-in for the host messenger's class of this name: its list view, here the host
// AbsListView as is.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends AbsListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
