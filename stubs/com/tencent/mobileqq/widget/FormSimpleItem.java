// Plain stand-in for the host messenger's class of this name: a form row with a left label and a
// right text that can carry an icon at its end.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FormSimpleItem extends RelativeLayout {

    private final TextView leftText;
    private final TextView rightText;

    public FormSimpleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftText = new TextView(context);
        leftText.setId(com.sydatra.R.id.host_form_item_left_text);
        if (attrs != null) {
            // The label comes from android:text on the layout element.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
            leftText.setText(a.getText(0));
            a.recycle();
        }
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(leftText, left);
        rightText = new TextView(context);
        rightText.setId(com.sydatra.R.id.host_form_item_right_text);
        rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(rightText, right);
    }

    /** The right-hand text view. */
    public TextView b() {
        return rightText;
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    /** The row's state, not a colour: 1 while its picker is open (highlighted), 2 when closed. */
    public void setRightTextColor(int state) {
        rightText.setTextColor(state == 1 ? 0xFF12B7F5 : 0xFF000000);
    }

    public void setRightIcon(Drawable icon) {
        rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public void setRightIcon(Drawable icon, int width, int height) {
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        rightText.setCompoundDrawables(null, null, icon, null);
    }
}
