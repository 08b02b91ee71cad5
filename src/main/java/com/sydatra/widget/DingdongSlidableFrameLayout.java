package com.sydatra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose top child (the content) slides left to uncover the child beneath it (e.g. a delete
 * button laid at the right edge), and back.
 */
public class DingdongSlidableFrameLayout extends FrameLayout
{
    private static final long SLIDE_MILLIS = 200L;

    public DingdongSlidableFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void open(boolean animate)
    {
        if (getChildCount() < 2)
            return;
        slideTo(-getChildAt(0).getWidth(), animate);
    }

    public void close(boolean animate)
    {
        if (getChildCount() < 2)
            return;
        slideTo(0.0F, animate);
    }

    private void slideTo(float x, boolean animate)
    {
        View content = getChildAt(getChildCount() - 1);
        content.animate().cancel();
        if (animate)
            content.animate().translationX(x).setDuration(SLIDE_MILLIS).start();
        else
            content.setTranslationX(x);
    }
}
