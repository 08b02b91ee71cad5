/*
 * A GridView that, while expand is true, measures itself to the full height of its content so an
 * enclosing scroll container does the scrolling, and that ignores move gestures itself.
 */
package com.sydatra.business.officecenter.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MeasureGridView extends GridView {
    private boolean expand = true;

    public MeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureGridView(Context context) {
        super(context);
    }

    public boolean isExpand() {
        return this.expand;
    }

    public void setExpand(boolean boo) {
        this.expand = boo;
    }

    /**
     * Measures with AT_MOST mode (Integer.MIN_VALUE) and a very large size so every row fits, then
     * copies the measured height into the layout params; this needs layout params to be set.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpand()) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 2 is ACTION_MOVE; consuming it here keeps the grid from acting on drag motion.
        if (ev.getAction() == 2) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public View getChildAtPosition(int pos) {
        // On SDK 10 and below, children are looked up in reverse order.
        if (Build.VERSION.SDK_INT <= 10) {
            return getChildAt((getChildCount() - 1) - pos);
        }
        return getChildAt(pos);
    }
}
