// Plain stand-in for the host messenger's class of this name: a month grid (weeks from Sunday);
// tapping a day makes it the current date.
package com.tencent.mobileqq.widget.compactcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class CompactCalendarView extends View {

    public interface CompactCalendarViewListener {
        /** A day was tapped. */
        void a(Date date);

        /** A day was chosen and the grid now needs the given height. */
        void a(Date date, int height);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar current = Calendar.getInstance();
    private final int rowHeight;

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrentDate(Date date) {
        current.setTime(date);
        requestLayout();
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /** The height the current month's grid needs. */
    public int b() {
        return rows() * rowHeight;
    }

    private Calendar firstOfMonth() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    private int rows() {
        Calendar c = firstOfMonth();
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return (lead + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), b());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = firstOfMonth();
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cell = getWidth() / 7f;
        for (int day = 1; day <= days; day++) {
            int slot = lead + day - 1;
            float x = cell * (slot % 7) + cell / 2;
            float y = rowHeight * (slot / 7) + rowHeight / 2f;
            paint.setFakeBoldText(day == current.get(Calendar.DAY_OF_MONTH));
            canvas.drawText(String.valueOf(day), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            Calendar c = firstOfMonth();
            int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int slot = (int) (ev.getY() / rowHeight) * 7 + (int) (ev.getX() * 7 / getWidth());
            int day = slot - lead + 1;
            if (day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                c.set(Calendar.DAY_OF_MONTH, day);
                setCurrentDate(c.getTime());
            }
        }
        return true;
    }
}
