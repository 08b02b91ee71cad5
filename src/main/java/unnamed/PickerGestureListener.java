/*
 * Turns touch gestures into picker movement. A down stops any running fling and records the touch,
 * and a scroll moves the picker to the finger's y. A fling starts the view's scroller on the y
 * axis from the current move offset.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sydatra.widget.DingdongPickerView;

public class PickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DingdongPickerView view;

    public PickerGestureListener(DingdongPickerView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (DingdongPickerView.isFlinging(this.view)) {
            DingdongPickerView.setFlingInterrupted(this.view, true);
            DingdongPickerView.getScroller(this.view).forceFinished(true);
            this.view.invalidate();
        }
        DingdongPickerView.onTouchDown(this.view, e);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int velocity = (int)velocityY;
        // clamp the fling velocity to +/-6000
        if (Math.abs(velocity) > 6000) {
            if (velocityY > 0.0f) {
                velocity = 6000;
            } else {
                velocity = -6000;
            }
        }
        DingdongPickerView.setFlinging(this.view, true);
        // Worked example: velocityY 9000.7 truncates to 9000, clamps to 6000 and is halved to
        // 3000; -7500 gives -3000. The x range is 0 to 0 and the y range spans nearly all of int,
        // so only y moves and no bound stops it.
        DingdongPickerView.getScroller(this.view).fling(0, (int)DingdongPickerView.getMoveOffset(this.view), 0, velocity / 2, 0, 0, -2147483647, 2147483647);
        this.view.invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        DingdongPickerView.moveTo(this.view, e2.getY());
        return true;
    }
}
