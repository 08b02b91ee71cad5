// Plain stand-in for the host messenger's class of this name: a column of index letters; touching
// or dragging over a letter hands it to the OnIndexChangedListener.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexView extends View {

    public interface OnIndexChangedListener {
        void scrollToIndex(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] index = new String[0];
    private OnIndexChangedListener listener;
    private int current = -1;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndex(String[] letters) {
        index = letters;
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexChangedListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (index.length == 0) {
            return;
        }
        float cell = (float) getHeight() / index.length;
        for (int i = 0; i < index.length; i++) {
            canvas.drawText(index[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        if (index.length > 0 && getHeight() > 0) {
            int i = Math.max(0, Math.min(index.length - 1, (int) (ev.getY() * index.length / getHeight())));
            if (i != current) {
                current = i;
                if (listener != null) {
                    listener.scrollToIndex(index[i]);
                }
            }
        }
        return true;
    }
}
