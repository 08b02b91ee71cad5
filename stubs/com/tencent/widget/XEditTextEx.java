// Plain stand-in for the host messenger's class of this name: its EditText, here Android's as is.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditTextEx extends EditText {

    public XEditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
