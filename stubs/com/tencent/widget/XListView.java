// Plain stand-in for the host messenger's class of this name: a list view with a pull-down
// over-scroll header (setOverScrollHeader) that reports to an OverScrollViewListener, plus the
// host's short names for ListView members.
package com.tencent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XListView extends ListView {

    private View overScrollHeader;
    private FrameLayout headerBox;
    private OverScrollViewListener overScrollListener;
    private float lastY = -1;
    private int pulled;
    /** 0 hidden, 1 partly pulled, 2 fully pulled, 3 held open after a release. */
    private int pullState;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverScrollHeader(View header) {
        overScrollHeader = header;
        headerBox = new FrameLayout(getContext());
        headerBox.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerBox.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A list measures a child of height 0 as unspecified, so the hidden header is gone instead.
        header.setVisibility(GONE);
        addHeaderView(headerBox, null, false);
    }

    public void setOverScrollListener(OverScrollViewListener l) {
        overScrollListener = l;
    }

    public void hideOverScrollHeader() {
        setPulled(0);
    }

    public void H() {
        hideOverScrollHeader();
    }

    public void setContentBackground(Drawable background, boolean unused1, boolean unused2) {
        setBackgroundDrawable(background);
    }

    public void setContentBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void a(View v) {
        addHeaderView(v);
    }

    public void a(View v, Object data, boolean selectable) {
        addHeaderView(v, data, selectable);
    }

    public void b(View v) {
        addFooterView(v);
    }

    public void b(View v, Object data, boolean selectable) {
        addFooterView(v, data, selectable);
    }

    public int b_() {
        return getCount();
    }

    public int getItemCount() {
        return getCount();
    }

    public void e(int position) {
        setSelection(position);
    }

    public int u() {
        return getLastVisiblePosition();
    }

    public int getLastVisibleIndex() {
        return getLastVisiblePosition();
    }

    public int n() {
        return getHeaderViewsCount();
    }

    public int o() {
        return getFooterViewsCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerBox != null && pullState != 3) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                lastY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float dy = lastY < 0 ? 0 : ev.getY() - lastY;
                lastY = ev.getY();
                if (pullState != 0 || (dy > 0 && atTop())) {
                    setPulled(Math.max(0, pulled + (int) (dy / 2)));
                    if (pulled > 0) {
                        return true;
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastY = -1;
                if (pullState == 2 && overScrollListener != null
                        && overScrollListener.a_2(0, overScrollHeader, this)) {
                    if (pullState == 2) {
                        setPulled(fullHeight());
                        pullState = 3;
                    }
                    return true;
                }
                if (pullState != 0) {
                    setPulled(0);
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private int fullHeight() {
        overScrollHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = overScrollHeader.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Sets how far the header is pulled out and tells the listener when its state changes. */
    private void setPulled(int height) {
        if (headerBox == null) {
            return;
        }
        pulled = height;
        ViewGroup.LayoutParams lp = headerBox.getLayoutParams();
        lp.height = height;
        headerBox.setLayoutParams(lp);
        overScrollHeader.setVisibility(height == 0 ? GONE : VISIBLE);
        int state = height == 0 ? 0 : height < fullHeight() ? 1 : 2;
        if (state == pullState) {
            return;
        }
        pullState = state;
        if (overScrollListener == null) {
            return;
        }
        if (state == 0) {
            overScrollListener.c(0, overScrollHeader, this);
        } else if (state == 1) {
            overScrollListener.a(0, overScrollHeader, this);
        } else {
            overScrollListener.b(0, overScrollHeader, this);
        }
    }
}
