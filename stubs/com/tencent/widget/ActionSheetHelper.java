// Plain stand-in for the host messenger's class of this name: makes action sheets. The sheet made
// is the qdui.widget one, a subclass of this package's ActionSheet, so callers may cast to either.
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ActionSheetHelper {

    /** The view argument (a custom content view in the host) is not used; callers pass null. */
    public static Dialog createDialog(Context context, View view) {
        return new com.tencent.qdui.widget.ActionSheet(context);
    }

    public static Dialog a(Context context, View view) {
        return createDialog(context, view);
    }
}
