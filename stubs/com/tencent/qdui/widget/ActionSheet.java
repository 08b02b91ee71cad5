// Plain stand-in for the host messenger's class of this name: the host's other action sheet,
// here the widget package's ActionSheet with its own short names.
package com.tencent.qdui.widget;

import android.content.Context;

public class ActionSheet extends com.tencent.widget.ActionSheet {

    public interface OnButtonClickListener extends com.tencent.widget.ActionSheet.OnButtonClickListener {
    }

    public ActionSheet(Context context) {
        super(context);
    }

    public void a(String title) {
        setMainTitle(title);
    }

    public void b(String text, int type) {
        addButton(text, type);
    }
}
