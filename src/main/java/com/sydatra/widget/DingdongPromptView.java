/*
 * Builds the layout in code when the view is constructed: a vertical, centred column with an
 * ImageView above a TextView. Callers then change the text, the icon and the icon's visibility
 * through the three setters, and each setter passes straight to the child view it owns.
 */
package com.sydatra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The prompt a list or page shows instead of its content while loading, when empty or on an
 * error: an icon above a line of text, centred.
 */
public class DingdongPromptView extends LinearLayout
{
    private final ImageView iconView;
    private final TextView textView;

    public DingdongPromptView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.iconView = new ImageView(context);
        addView(this.iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 10dp gap is converted to pixels with the display density, so at density 3.0 it
        // becomes 30px. The 15sp text size is given in scaled units, so it follows the user's font
        // scale.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        addView(this.textView, textParams);
    }

    public void setPromptText(CharSequence text)
    {
        this.textView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also frees the icon's space, so the text alone
     * sits in the centre.
     */
    public void setPromptIconVisibility(int visibility)
    {
        this.iconView.setVisibility(visibility);
    }

    public void setPromptIconDrawable(int resId)
    {
        this.iconView.setImageResource(resId);
    }
}
