// Plain stand-in for the host messenger's class of this name: a Dialog at the bottom of the
// window with an optional title, a column of buttons and a cancel button. A button click hands the
// button's index (in the order added) to the OnButtonClickListener; cancel only dismisses.
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheet extends Dialog {

    public interface OnButtonClickListener {
        void OnClick(View view, int which);
    }

    private final LinearLayout content;
    private final TextView title;
    private final LinearLayout buttons;
    private OnButtonClickListener listener;

    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(View.GONE);
        content.addView(title);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMainTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    /** Adds a button; the type (the host's button style) does not change its look here. */
    public void addButton(String text, int type) {
        TextView button = newButton(text);
        button.setOnClickListener(new ButtonClick(this, buttons.getChildCount()));
        buttons.addView(button);
    }

    public void a(String text, int type) {
        addButton(text, type);
    }

    public void addCancelButton(String text) {
        TextView button = newButton(text);
        button.setOnClickListener(new ButtonClick(this, -1));
        content.addView(button);
    }

    public void d(String text) {
        addCancelButton(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        listener = l;
    }

    public void a(OnButtonClickListener l) {
        setOnButtonClickListener(l);
    }

    private TextView newButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    static class ButtonClick implements View.OnClickListener {
        final ActionSheet sheet;
        final int index;

        ButtonClick(ActionSheet sheet, int index) {
            this.sheet = sheet;
            this.index = index;
        }

        public void onClick(View v) {
            if (index < 0) {
                sheet.dismiss();
            } else if (sheet.listener != null) {
                sheet.listener.OnClick(v, index);
            }
        }
    }
}
