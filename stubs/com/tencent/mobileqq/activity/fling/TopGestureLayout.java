// Plain stand-in for the host messenger's class of this name: a layout over an activity's content
// that closes the activity on a rightward fling, unless told not to intercept touches.
package com.tencent.mobileqq.activity.fling;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TopGestureLayout extends FrameLayout {

    private boolean intercept = true;
    private final GestureDetector detector;

    public TopGestureLayout(Context context) {
        super(context);
        detector = new GestureDetector(context, new FlingListener(this));
    }

    public void setInterceptTouchFlag(boolean flag) {
        intercept = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && detector.onTouchEvent(ev);
    }

    static class FlingListener extends GestureDetector.SimpleOnGestureListener {
        final TopGestureLayout layout;

        FlingListener(TopGestureLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || !(layout.getContext() instanceof Activity)) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            if (dx > layout.getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(dy) && velocityX > 0) {
                ((Activity) layout.getContext()).finish();
                return true;
            }
            return false;
        }
    }
}
