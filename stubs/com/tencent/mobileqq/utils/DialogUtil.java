// Plain stand-in for the host messenger's class of this name: makes custom dialogs. The int
// dialog type the callers pass (230) does not change the dialog here.
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    public static QQCustomDialog createCustomDialog(Context context, int type) {
        return new QQCustomDialog(context);
    }

    public static QQCustomDialog a(Context context, int type) {
        return createCustomDialog(context, type);
    }

    /** A dialog showing the text as its title, with confirm as positive and cancel as negative button. */
    public static QQCustomDialog a(Context context, String title, int confirmRes, int cancelRes,
            DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        return a(context, 230, title, null, confirmRes, cancelRes, confirm, cancel);
    }

    public static QQCustomDialog a(Context context, int type, String title, String message, int confirmRes,
            int cancelRes, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        QQCustomDialog dialog = createCustomDialog(context, type);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(confirmRes, confirm);
        dialog.setNegativeButton(cancelRes, cancel);
        return dialog;
    }
}
