/*
 * Draws a looping wheel of strings and moves it from touch input. Drags and scroller steps both go
 * through moveBy, which keeps moveOffset within half an item of the middle by stepping
 * selectedIndex around the list. A snap timer is started on release or when a fling ends, and
 * performSelect sets the offset to zero and reports the item. Helper classes reach the private
 * state through the static accessors, so touch, fling and snap all share moveOffset,
 * selectedIndex, flinging and timer.
 */
package com.sydatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.PickerGestureListener;
import unnamed.PickerScrollTask;
import unnamed.PickerViewHandler;

/**
 * A wheel that shows a list of strings in a loop, the selected one in the middle. Dragging and
 * flinging move the wheel (moveOffset, in pixels, is how far the selected item sits from the
 * middle); when it stops it snaps back onto an item and reports it to the select listener.
 */
public class DingdongPickerView extends View
{
    private static final int VISIBLE_ROWS = 5;

    private List<String> data = new ArrayList<String>();
    private int selectedIndex;
    private float moveOffset;
    private float lastDownY;
    private float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private int lastScrollY;
    private boolean flinging;
    private boolean flingInterrupted;
    private Timer timer;
    private final Handler handler = new PickerViewHandler(this);
    private final GestureDetector gestureDetector;
    private onSelectListener selectListener;

    // Accessors for the helper classes in the unnamed package
    public static boolean isFlinging(DingdongPickerView view)
    {
        return view.flinging;
    }

    public static void setFlinging(DingdongPickerView view, boolean flinging)
    {
        view.flinging = flinging;
        // lastScrollY is reset to the current offset, so computeScroll measures the next scroller
        // step from here.
        view.lastScrollY = (int) view.moveOffset;
    }

    public static void setFlingInterrupted(DingdongPickerView view, boolean interrupted)
    {
        view.flingInterrupted = interrupted;
    }

    public static Scroller getScroller(DingdongPickerView view)
    {
        return view.scroller;
    }

    public static float getMoveOffset(DingdongPickerView view)
    {
        return view.moveOffset;
    }

    public static void onTouchDown(DingdongPickerView view, MotionEvent event)
    {
        if (view.timer != null)
        {
            // A touch cancels any running snap so the finger alone moves the wheel.
            view.timer.cancel();
            view.timer = null;
        }
        view.lastDownY = event.getY();
    }

    public static void moveTo(DingdongPickerView view, float y)
    {
        view.moveBy(y - view.lastDownY);
        view.lastDownY = y;
    }

    public static int getItemCount(DingdongPickerView view)
    {
        return view.data.size();
    }

    public static float getItemHeight(DingdongPickerView view)
    {
        return view.itemHeight();
    }

    public static Timer getTimer(DingdongPickerView view)
    {
        return view.timer;
    }

    public static void setPosition(DingdongPickerView view, float offset)
    {
        // Moves by the difference so moveOffset ends at offset, and the selection wraps on the
        // way. With itemHeight 84, moveOffset 10 and offset -50, moveBy(-60) reaches -50, which is
        // past -42, so the offset becomes 34 and the next item is selected.
        view.moveBy(offset - view.moveOffset);
    }

    public static void performSelect(DingdongPickerView view)
    {
        view.moveOffset = 0.0F;
        view.invalidate();
        // Nothing is reported for an empty list, since there is no item to name.
        if ((view.selectListener != null) && (!view.data.isEmpty()))
            view.selectListener.onSelect(view.selectedIndex, view.data.get(view.selectedIndex));
    }

    public DingdongPickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new PickerGestureListener(this));
        setTextSize(21);
    }

    /**
     * size is in sp.
     */
    public void setTextSize(int size)
    {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setData(List<String> items)
    {
        // The given list is kept, not copied. A null gives an empty wheel, and an index past the
        // new end falls back to the first item.
        this.data = items != null ? items : new ArrayList<String>();
        if (this.selectedIndex >= this.data.size())
            this.selectedIndex = 0;
        invalidate();
    }

    public void setSelected(int index)
    {
        this.selectedIndex = index;
        this.moveOffset = 0.0F;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener)
    {
        this.selectListener = listener;
    }

    private float itemHeight()
    {
        return this.textSize * 2.0F;
    }

    // Moves the wheel; whenever the middle passes half an item, the next item becomes selected.
    private void moveBy(float dy)
    {
        int count = this.data.size();
        if (count == 0)
            return;
        // With itemHeight 84 (textSize 42 px), half is 42. From moveOffset 30, a drag of 20 gives
        // 50, so the offset drops to -34 and, with 5 items, index 0 becomes 4. A large dy runs the
        // loop several times.
        float half = itemHeight() / 2.0F;
        this.moveOffset += dy;
        while (this.moveOffset > half)
        {
            this.moveOffset -= itemHeight();
            this.selectedIndex = (this.selectedIndex - 1 + count) % count;
        }
        while (this.moveOffset < -half)
        {
            this.moveOffset += itemHeight();
            this.selectedIndex = (this.selectedIndex + 1) % count;
        }
        invalidate();
    }

    // Snaps the wheel back onto the selected item, a tenth of the way every 10 ms.
    private void startSnap()
    {
        if (this.timer != null)
            this.timer.cancel();
        this.timer = new Timer();
        this.timer.schedule(new PickerScrollTask(this, this.handler, (int) this.moveOffset), 0L, 10L);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Five rows of two text heights each. resolveSize lets a smaller limit from the parent
        // win, and the result is then fixed as exact.
        int height = (int) (itemHeight() * VISIBLE_ROWS);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        this.gestureDetector.onTouchEvent(event);
        // While flinging is set, snapping waits for computeScroll, which starts it once the
        // scroller has finished.
        if ((event.getActionMasked() == MotionEvent.ACTION_UP) && (!this.flinging))
            startSnap();
        return true;
    }

    @Override
    public void computeScroll()
    {
        if (this.scroller.computeScrollOffset())
        {
            int y = this.scroller.getCurrY();
            // The scroller gives absolute positions, so only the step since lastScrollY is
            // applied.
            moveBy(y - this.lastScrollY);
            this.lastScrollY = y;
        }
        else if (this.flinging)
        {
            this.flinging = false;
            // An interrupted fling skips the snap, and the flag is cleared either way so the next
            // fling starts fresh.
            if (!this.flingInterrupted)
                startSnap();
            this.flingInterrupted = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int count = this.data.size();
        if (count == 0)
            return;
        float centerY = getHeight() / 2.0F;
        float centerX = getWidth() / 2.0F;
        // VISIBLE_ROWS / 2 is the integer 2, so rows is 3 and seven rows are drawn, one past each
        // edge, so rows shifted partly into view still show.
        float rows = VISIBLE_ROWS / 2 + 1;
        this.paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -(int) rows; i <= (int) rows; i++)
        {
            // The double modulo keeps negative sums in range: with index 0, i = -2 and 5 items,
            // ((-2 % 5) + 5) % 5 gives 3.
            int index = ((this.selectedIndex + i) % count + count) % count;
            float y = centerY + i * itemHeight() + this.moveOffset;
            // Rows grow smaller and paler away from the middle.
            float scale = Math.max(0.0F, 1.0F - Math.abs(y - centerY) / (rows * itemHeight()));
            // At the middle, scale is 1, giving full size and an opaque colour. One item away it
            // is 2/3, giving about 0.87 of the size. Three items away it is 0, so the outer rows
            // are transparent.
            this.paint.setTextSize(this.textSize * (0.6F + 0.4F * scale));
            this.paint.setColor(Color.argb((int) (255 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = this.paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, since
            // ascent is negative.
            canvas.drawText(this.data.get(index), centerX, y - (fm.ascent + fm.descent) / 2.0F, this.paint);
        }
    }

    /**
     * Told the index and text of the item the wheel has come to rest on.
     */
    public interface onSelectListener
    {
        void onSelect(int index, String text);
    }
}
