// Plain stand-in for the host messenger's class of this name: a list whose rows slide left to
// uncover a right-hand menu as wide as the Integer the adapter stores on the row under tag key -3.
// The RightIconMenuListener is told when a row's menu opens and closes.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipListView extends XListView {

    /**
     * Told when a row's menu opens (a) or closes (b). The other names the plug-in implements are
     * reached from these by default.
     */
    public interface RightIconMenuListener {
        default void a(View row) {
            onMenuShow(row);
        }

        default void onMenuShow(View row) {
            onMenuOpen(row);
        }

        default void onMenuOpen(View row) {
            onRightIconMenuShow(row);
        }

        default void onRightIconMenuShow(View row) {
            onRightMenuClick(row);
        }

        default void onRightMenuClick(View row) {
        }

        default void b(View row) {
            onMenuHide(row);
        }

        default void onMenuHide(View row) {
            onMenuClose(row);
        }

        default void onMenuClose(View row) {
            onRightIconMenuHide(row);
        }

        default void onRightIconMenuHide(View row) {
            onLeftMenuClick(row);
        }

        default void onLeftMenuClick(View row) {
        }
    }

    private boolean dragEnable;
    private RightIconMenuListener menuListener;
    private View dragRow;
    private View openRow;
    private int menuWidth;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnable(boolean enable) {
        dragEnable = enable;
    }

    public void setRightIconMenuListener(RightIconMenuListener l) {
        menuListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnable && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            int position = pointToPosition((int) downX, (int) downY);
            dragRow = position < 0 ? null : getChildAt(position - getFirstVisiblePosition());
            Object width = dragRow == null ? null : dragRow.getTag(-3);
            menuWidth = width instanceof Integer ? (Integer) width : 0;
            if (openRow != null && openRow != dragRow) {
                closeMenu();
                return true;
            }
        } else if (dragEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnable || dragRow == null || menuWidth <= 0) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && (dragging || startDrag(ev))) {
            int base = dragRow == openRow ? menuWidth : 0;
            int x = (int) (base + downX - ev.getX());
            dragRow.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            if (dragRow.getScrollX() > menuWidth / 2) {
                dragRow.scrollTo(menuWidth, 0);
                if (openRow != dragRow) {
                    openRow = dragRow;
                    if (menuListener != null) {
                        menuListener.a(openRow);
                    }
                }
            } else {
                dragRow.scrollTo(0, 0);
                if (openRow == dragRow) {
                    closeMenu();
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (dragRow != null && menuWidth > 0 && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void closeMenu() {
        View row = openRow;
        openRow = null;
        row.scrollTo(0, 0);
        if (menuListener != null) {
            menuListener.b(row);
        }
    }
}
