// Plain stand-in for the host messenger's class of this name: a Dialog with a title, a message
// and a negative and a positive button. A button hands the dialog and 0 (negative) or 1 (positive),
// the host's values, to its listener, then dismisses the dialog.
package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QQCustomDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final TextView negative;
    private final TextView positive;

    public QQCustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setVisibility(View.GONE);
        // the host's title sits in a RelativeLayout, whose layout params its callers set
        android.widget.RelativeLayout titleBox = new android.widget.RelativeLayout(context);
        titleBox.addView(title, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(titleBox);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        negative = newButton(buttons);
        positive = newButton(buttons);
        content.addView(buttons);
        setContentView(content);
    }

    private TextView newButton(LinearLayout row) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public TextView getTitleTextView() {
        return title;
    }

    public TextView getMessageTextView() {
        return message;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener l) {
        setButton(negative, text, 0, l);
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener l) {
        setNegativeButton(getContext().getString(textRes), l);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener l) {
        setButton(positive, text, 1, l);
    }

    public void setPositiveButton(int textRes, DialogInterface.OnClickListener l) {
        setPositiveButton(getContext().getString(textRes), l);
    }

    private void setButton(TextView button, String text, int which, DialogInterface.OnClickListener l) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ButtonClick(this, which, l));
    }

    static class ButtonClick implements View.OnClickListener {
        final QQCustomDialog dialog;
        final int which;
        final DialogInterface.OnClickListener l;

        ButtonClick(QQCustomDialog dialog, int which, DialogInterface.OnClickListener l) {
            this.dialog = dialog;
            this.which = which;
            this.l = l;
        }

        public void onClick(View v) {
            if (l != null) {
                l.onClick(dialog, which);
            }
            dialog.dismiss();
        }
    }
}
