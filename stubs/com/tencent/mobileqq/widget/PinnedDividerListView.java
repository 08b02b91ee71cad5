// Plain stand-in for the host messenger's class of this name: a list whose DividerAdapter marks
// section rows; the section of the first visible row stays pinned at the top, pushed up by the
// next section row. Tells an OnLayoutListener after each layout.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.tencent.widget.XListView;

public class PinnedDividerListView extends XListView {

    public interface OnLayoutListener {
        void onLayout(View view, int left, int top, int right, int bottom);
    }

    /** An adapter whose rows include section rows drawn with getSectionLayoutRes(). */
    public static abstract class DividerAdapter extends BaseAdapter {
        public abstract int getSectionLayoutRes();

        public abstract void setSectionTitle(View sectionView, int position);

        public abstract boolean isSectionPosition(int position);
    }

    private DividerAdapter dividerAdapter;
    private OnLayoutListener layoutListener;
    private View pinned;

    public PinnedDividerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        dividerAdapter = adapter instanceof DividerAdapter ? (DividerAdapter) adapter : null;
        pinned = null;
        super.setAdapter(adapter);
    }

    public void setOnLayoutListener(OnLayoutListener l) {
        layoutListener = l;
    }

    public void addHeader(RelativeLayout header) {
        addHeaderView(header);
    }

    public int getHeaderCount() {
        return getHeaderViewsCount();
    }

    public int getFirstVisibleIndex() {
        return getFirstVisiblePosition();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layoutListener != null) {
            layoutListener.onLayout(this, l, t, r, b);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (dividerAdapter == null || position < 0 || position >= dividerAdapter.getCount()) {
            return;
        }
        int section = position;
        while (section > 0 && !dividerAdapter.isSectionPosition(section)) {
            section--;
        }
        if (!dividerAdapter.isSectionPosition(section)) {
            return;
        }
        if (pinned == null) {
            pinned = LayoutInflater.from(getContext()).inflate(dividerAdapter.getSectionLayoutRes(), this, false);
        }
        dividerAdapter.setSectionTitle(pinned, section);
        pinned.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinned.layout(0, 0, getWidth(), pinned.getMeasuredHeight());
        int offset = 0;
        View next = getChildAt(1);
        if (next != null && position + 1 < dividerAdapter.getCount() && dividerAdapter.isSectionPosition(position + 1)
                && next.getTop() < pinned.getHeight()) {
            offset = next.getTop() - pinned.getHeight();
        }
        canvas.save();
        canvas.translate(0, offset);
        pinned.draw(canvas);
        canvas.restore();
    }
}
