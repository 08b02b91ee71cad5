// Plain stand-in for the host messenger's class of this name: a horizontally scrolling row of the
// adapter's views, rebuilt whenever the adapter's data changes.
package com.tencent.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    private int[] types = new int[0];
    private final DataSetObserver observer = new Refill(this);
    private boolean transTouchStateToParent = true;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /** Whether a press on this row also shows as pressed on the parent. */
    public void setTransTouchStateToParent(boolean trans) {
        transTouchStateToParent = trans;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (transTouchStateToParent && getParent() instanceof View) {
            int action = ev.getActionMasked();
            ((View) getParent()).setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void fill() {
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = row.getChildAt(i);
        }
        int[] oldTypes = types;
        types = new int[adapter == null ? 0 : adapter.getCount()];
        row.removeAllViews();
        for (int i = 0; i < types.length; i++) {
            // a view is handed back only to a position of the view type it was made for
            types[i] = adapter.getItemViewType(i);
            boolean same = i < old.length && i < oldTypes.length && oldTypes[i] == types[i];
            row.addView(adapter.getView(i, same ? old[i] : null, row));
        }
    }

    static class Refill extends DataSetObserver {
        final HorizontalListView view;

        Refill(HorizontalListView view) {
            this.view = view;
        }

        @Override
        public void onChanged() {
            view.fill();
        }

        @Override
        public void onInvalidated() {
            view.fill();
        }
    }
}
