/*
 * Lets the user drag a grid item to a new place, with animated reflow and auto-scrolling near the
 * edges. setup builds a ScrollView around a MeasureGridView, and startDrag begins a drag on a
 * cell, hiding it and floating a bitmap copy above the grid. dispatchTouchEvent then moves that
 * copy, calls moveToPosition when the finger crosses another droppable cell, and drives
 * AutoScrollTask, whose background loop sends scroll offsets through ScrollHandler.
 * MoveAnimationListener commits each move to the GridViewAdapter when its animations end; on
 * release, endDrag animates the copy back and ResetAnimationListener restores the cells.
 * dragPosition, dragView and animating are shared across these steps.
 */
package com.sydatra.business.officecenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.util.DisplayUtil;

import unnamed.DragFlagResetTask;
import unnamed.GridChildVisibilityReset;

public class OfficeDragGridView extends FrameLayout {
    public static final int DEFAULT_COLUMNS = 3;
    /**
     * Floating copy of the dragged cell drawn above the grid; null when the item is not movable or
     * no drag image exists.
     */
    private ImageView dragImage;
    private boolean dragging;
    private ScrollView scrollView;
    public View dragView;
    public int dragPosition;
    /**
     * Top-left of the drag image in this view's coordinates when the drag began; moves are applied
     * relative to it.
     */
    private Point dragOffset = new Point();
    private int gridWidth;
    /**
     * Snapshot taken at startDrag; gridHeight decides whether auto-scroll is possible.
     */
    private int gridHeight;
    public MeasureGridView gridView;
    /**
     * Created during view construction, so it handles messages on that thread's looper;
     * AutoScrollTask uses it to apply scroll positions from its own thread.
     */
    private Handler scrollHandler = new ScrollHandler(this);
    private AutoScrollTask scrollTask;
    private float touchDownX;
    private float touchDownY;
    private float currentY;
    /**
     * True once the first move of the current drag has hidden the dragged child.
     */
    private boolean itemHidden;
    /**
     * Set when a MoveAnimationListener is created; moveToPosition does nothing while it is true.
     */
    public boolean animating;
    public int columnCount = 3;

    /**
     * Background loop that steps the scroll view up or down while the finger stays near an edge.
     */
    static class AutoScrollTask implements Runnable {
        static final int DIRECTION_DOWN = 1;
        static final int DIRECTION_UP = 2;
        private int direction;
        private OfficeDragGridView host;
        /**
         * idle stops the loop; running, guarded by the task's lock, keeps at most one posted run
         * active.
         */
        boolean idle = true;
        private boolean running;

        public AutoScrollTask(OfficeDragGridView host) {
            this.host = host;
        }

        /**
         * Each call updates the direction, but the loop is posted only when the task was idle and
         * not already running; a later call during a run just changes direction.
         */
        public void setScrollDirection(int direction) {
            this.direction = direction;
            if (this.idle) {
                this.idle = false;
                this.host.scrollView.getScrollY();
                synchronized (this) {
                    if (!this.running) {
                        this.running = true;
                        ThreadManager.post(this, 8, null, true);
                    }
                }
            }
        }

        /**
         * Every 16 ms, while not idle, computes the next offset by moving 10 dp and clamping to
         * [0, content height minus viewport height], then sends it as the message's what value.
         * Example: with a viewport of 800, content of 1000 and a step of 30 px, 190 moving down
         * becomes 220, clamped to 200.
         */
        public void run() {
            do {
                synchronized (this) {
                    if (this.idle) {
                        this.running = false;
                        return;
                    }
                }
                int scrollY = this.host.scrollView.getScrollY();
                int scrollHeight = this.host.scrollView.getHeight();
                int contentHeight = this.host.gridView.getHeight();
                if (this.direction == 1) {
                    scrollY += DisplayUtil.dpToPx(this.host.getContext(), 10.0f);
                    if (scrollY + scrollHeight > contentHeight) {
                        scrollY = contentHeight - scrollHeight;
                    }
                } else if (this.direction == 2) {
                    scrollY -= DisplayUtil.dpToPx(this.host.getContext(), 10.0f);
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                }
                this.host.scrollHandler.sendEmptyMessage(scrollY);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                }
            } while (true);
        }
    }

    /**
     * Waits for all move animations of one step, then commits the reorder to the adapter.
     */
    public class MoveAnimationListener implements Animation.AnimationListener {
        public final OfficeDragGridView outer = OfficeDragGridView.this;
        private int fromPosition;
        /**
         * Number of animations started through createMoveAnimation that have not yet ended.
         */
        private int pendingCount;
        private boolean removing;
        private int toPosition;

        public MoveAnimationListener(int fromPosition, int toPosition, boolean removing) {
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
            this.removing = removing;
            this.pendingCount = 0;
            OfficeDragGridView.this.animating = true;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        /**
         * When the last animation ends, clears the animations. For a normal move the cell now at
         * toPosition becomes the hidden dragView; for a removing move, dragView is cleared. The
         * adapter then gets onItemMoved(from, to), or onDragStarted(from) when removing, is
         * refreshed, and a DragFlagResetTask is posted.
         */
        public void onAnimationEnd(Animation animation) {
            this.pendingCount--;
            if (this.pendingCount <= 0) {
                for (int i = 0; i < OfficeDragGridView.this.gridView.getChildCount(); i++) {
                    OfficeDragGridView.this.gridView.getChildAt(i).clearAnimation();
                    if (i != this.toPosition || this.removing) {
                        if (this.removing) {
                            OfficeDragGridView.this.dragView = null;
                        }
                    } else {
                        OfficeDragGridView.this.dragView = OfficeDragGridView.this.gridView.getChildAtPosition(i);
                        OfficeDragGridView.this.dragView.setVisibility(4);
                    }
                }
                if (this.removing) {
                    ((GridViewAdapter) OfficeDragGridView.this.gridView.getAdapter()).onDragStarted(this.fromPosition);
                } else {
                    ((GridViewAdapter) OfficeDragGridView.this.gridView.getAdapter()).onItemMoved(this.fromPosition, this.toPosition);
                }
                ((GridViewAdapter) OfficeDragGridView.this.gridView.getAdapter()).notifyDataSetChanged();
                OfficeDragGridView.this.post(new DragFlagResetTask(this));
            }
        }
    }

    /**
     * Runs when the drag image's return animation ends.
     */
    public class ResetAnimationListener implements Animation.AnimationListener {
        public final OfficeDragGridView outer = OfficeDragGridView.this;
        private ResetAnimationListener() {
        }

        /**
         * Clears the animation and pressed state of each child, shows every child that is not a
         * placeholder, removes the drag image, and posts a GridChildVisibilityReset 100 ms later.
         */
        public void onAnimationEnd(Animation animation) {
            OfficeDragGridView.this.postDelayed(new GridChildVisibilityReset(this), 100);
            for (int i = 0; i < OfficeDragGridView.this.gridView.getChildCount(); i++) {
                OfficeDragGridView.this.gridView.getChildAt(i).clearAnimation();
                OfficeDragGridView.this.gridView.getChildAt(i).setPressed(false);
                if (!((GridViewAdapter) OfficeDragGridView.this.gridView.getAdapter()).isPlaceholder(i)) {
                    OfficeDragGridView.this.gridView.getChildAt(i).setVisibility(0);
                }
            }
            OfficeDragGridView.this.removeDragImage();
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    static class ScrollHandler extends Handler {
        private OfficeDragGridView host;

        public ScrollHandler(OfficeDragGridView host) {
            this.host = host;
        }

        /**
         * msg.what carries the target vertical offset.
         */
        public void handleMessage(Message msg) {
            this.host.scrollView.scrollTo(0, msg.what);
        }
    }

    public OfficeDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfficeDragGridView(Context context) {
        super(context);
    }

    /**
     * Absolute translation from the current place by (toXDelta, toYDelta) over 300 ms; counting it
     * in pendingCount is what lets the listener know when the last one ends.
     */
    private TranslateAnimation createMoveAnimation(int toXDelta, int toYDelta, MoveAnimationListener listener) {
        TranslateAnimation anim = new TranslateAnimation(0, 0.0f, 0, (float) toXDelta, 0, 0.0f, 0, (float) toYDelta);
        anim.setDuration(300);
        anim.setAnimationListener(listener);
        listener.pendingCount++;
        return anim;
    }

    /**
     * Must run before any touch reaches this view, since dispatchTouchEvent reads scrollView; a
     * columnCount of zero or less keeps the current count (3 by default).
     */
    public void setup(GridViewAdapter adapter, int columnCount) {
        this.scrollView = new ScrollView(getContext());
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setHorizontalScrollBarEnabled(false);
        this.gridView = new MeasureGridView(getContext());
        this.gridView.setClickable(false);
        if (columnCount > 0) {
            this.columnCount = columnCount;
        }
        this.gridView.setNumColumns(this.columnCount);
        this.gridView.setAdapter(adapter);
        this.scrollView.addView(this.gridView, new LayoutParams(-1, -1));
        addView(this.scrollView, new LayoutParams(-1, -1));
        this.scrollView.setFocusable(true);
        this.scrollView.setFocusableInTouchMode(true);
        this.scrollTask = new AutoScrollTask(this);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        // y is shifted into grid content coordinates for pointToPosition, while touchDownY and
        // currentY stay in this view's coordinates for placing the drag image.
        float y = event.getY() + this.scrollView.getScrollY();
        if (action == 0) {
            this.touchDownX = x;
            this.touchDownY = event.getY();
        }
        // A second finger cancels the drag and the event is not passed on.
        if (event.getPointerCount() > 1) {
            endDrag();
            return false;
        } else if (!this.dragging) {
            return super.dispatchTouchEvent(event);
        } else {
            // Without a drag image the item is not moved: events pass through, and the drag ends
            // on ACTION_UP (1), ACTION_CANCEL (3) or ACTION_POINTER_UP (6, checked on the masked
            // action).
            if (this.dragImage == null) {
                if (action == 1 || action == 3 || (action & 255) == 6) {
                    endDrag();
                }
                return super.dispatchTouchEvent(event);
            }
            if (action == 2) {
                // On ACTION_MOVE (2), the dragged child is hidden (INVISIBLE) on the first move
                // only.
                if (!this.itemHidden) {
                    this.itemHidden = true;
                    this.gridView.getChildAt(this.dragPosition).setVisibility(4);
                }
                this.currentY = event.getY();
                // The image follows the finger from its start point. Example: dragOffset (90,
                // 200), down at (120, 250) and now at (150, 240) gives margins (120, 190).
                if (((GridViewAdapter) this.gridView.getAdapter()).isMovable(this.dragPosition)) {
                    moveDragImage((int) ((x - this.touchDownX) + ((float) this.dragOffset.x)), (int) ((this.currentY - this.touchDownY) + ((float) this.dragOffset.y)));
                }
                // When the finger is over another droppable cell, the items shift so the dragged
                // one lands there.
                int newPos = this.gridView.pointToPosition((int) x, (int) y);
                if (newPos != -1 && newPos != this.dragPosition) {
                    if (((GridViewAdapter) this.gridView.getAdapter()).isDroppable(newPos)) {
                        moveToPosition(newPos, false);
                    }
                }
                // Auto-scroll while the finger is near the top or bottom edge.
                if (this.currentY > ((float) (this.scrollView.getHeight() - DisplayUtil.dpToPx(getContext(), 30.0f))) && this.gridHeight > this.scrollView.getHeight()) {
                    // Applies only within 30 dp of an edge and when the grid snapshot is taller
                    // than the viewport; otherwise a running task is set idle.
                    this.scrollTask.setScrollDirection(1);
                } else if (this.currentY < ((float) DisplayUtil.dpToPx(getContext(), 30.0f)) && this.gridHeight > this.scrollView.getHeight()) {
                    this.scrollTask.setScrollDirection(2);
                } else if (this.scrollTask != null) {
                    this.scrollTask.idle = true;
                }
                // Returning false during a drag keeps these events from reaching the grid.
                return false;
            } else if (action == 1 || action == 3 || (action & 255) == 6) {
                endDrag();
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Shifts the cells between dragPosition and newPos by one slot with animation, and updates
     * dragPosition at once, although the adapter changes only when the animations end. Ignored
     * while a move is animating or when newPos has no child.
     */
    public void moveToPosition(int newPos, boolean isDragItem) {
        if (this.gridView.getChildAt(newPos) != null && !this.animating) {
            MoveAnimationListener listener = new MoveAnimationListener(this.dragPosition, newPos, isDragItem);
            int i;
            // Moving forward, each later cell moves back one slot: left one width, or, if it is in
            // column 0, right (columns minus 1) widths and up one row. Example with 3 columns,
            // moving from 1 to 4: cells 2 and 4 move left, and cell 3 wraps to the end of the row
            // above.
            if (newPos > this.dragPosition) {
                for (i = this.dragPosition + 1; i <= newPos; i++) {
                    if (((GridViewAdapter) this.gridView.getAdapter()).isPlaceholder(i)) {
                        // When isDragItem is set and the next slot is a placeholder, the adapter
                        // gets onDragStarted and the method returns without moving anything or
                        // changing dragPosition.
                        if (isDragItem && newPos - this.dragPosition == 1) {
                            this.dragView = null;
                            this.gridView.getChildAt(this.dragPosition).clearAnimation();
                            ((GridViewAdapter) this.gridView.getAdapter()).onDragStarted(this.dragPosition);
                            ((GridViewAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
                            this.animating = false;
                            return;
                        }
                    } else {
                        View child = this.gridView.getChildAt(i);
                        if (child != null) {
                            int xd;
                            int yd = 0;
                            if (i % this.columnCount == 0) {
                                xd = (this.columnCount - 1) * child.getWidth();
                                yd = -child.getHeight();
                            } else {
                                xd = -child.getWidth();
                            }
                            child.startAnimation(createMoveAnimation(xd, yd, listener));
                        }
                    }
                }
                // If nothing was animated, the end handler is run directly so the adapter still
                // commits the move.
                if (listener.pendingCount == 0) {
                    listener.onAnimationEnd(null);
                }
            } else if (newPos < this.dragPosition) {
                // Moving back, each earlier cell moves forward one slot: right one width, or, if
                // it is in the last column, left (columns minus 1) widths and down one row. The
                // test ((columnCount + i) + 1) % columnCount == 0 picks the last column; with 3
                // columns, i = 5 wraps.
                for (i = this.dragPosition - 1; i >= newPos; i--) {
                    View child2 = this.gridView.getChildAt(i);
                    if (child2 != null) {
                        int xd2;
                        int yd2;
                        if (((this.columnCount + i) + 1) % this.columnCount == 0) {
                            xd2 = (this.columnCount - 1) * (-child2.getWidth());
                            yd2 = child2.getHeight();
                        } else {
                            xd2 = child2.getWidth();
                            yd2 = 0;
                        }
                        child2.startAnimation(createMoveAnimation(xd2, yd2, listener));
                    }
                }
            } else {
                // Same position: nothing moves, so the flag set by the listener's constructor is
                // cleared here.
                this.animating = false;
            }
            this.dragPosition = newPos;
        }
    }

    /**
     * Without a drag image, the hidden cell is shown again at once. With one, the image is sized
     * to the target cell and animated from its current margins to that cell's place, and
     * ResetAnimationListener tidies up. Either way the drag flags are reset and auto-scroll stops.
     */
    private void endDrag() {
        if (this.dragging && this.dragImage == null) {
            this.dragView.setVisibility(0);
        } else if (this.dragging) {
            View dragView = this.gridView.getChildAt(this.dragPosition);
            View parent = (View) dragView.getParent();
            int finalLeft = parent.getLeft() + dragView.getLeft();
            // Subtracting the scroll offset converts the cell's grid position into this view's
            // coordinates, matching the image margins.
            int finalTop = (parent.getTop() + dragView.getTop()) - this.scrollView.getScrollY();
            ViewGroup.LayoutParams dragImageParams = this.dragImage.getLayoutParams();
            dragImageParams.width = dragView.getWidth();
            dragImageParams.height = dragView.getHeight();
            this.dragImage.setLayoutParams(dragImageParams);
            LayoutParams params = (LayoutParams) this.dragImage.getLayoutParams();
            TranslateAnimation anim = new TranslateAnimation(0, 0.0f, 0, (float) (finalLeft - params.leftMargin), 0, 0.0f, 0, (float) (finalTop - params.topMargin));
            anim.setDuration(300);
            anim.setAnimationListener(new ResetAnimationListener());
            this.dragImage.setVisibility(0);
            this.dragImage.startAnimation(anim);
        }
        this.dragging = false;
        this.itemHidden = false;
        if (this.scrollTask != null) {
            this.scrollTask.idle = true;
        }
    }

    /**
     * Clamps the margins so the image stays inside this view. Example: with a view height of 1000
     * and an image height of 245, a topMgn of 900 becomes 755.
     */
    private void moveDragImage(int leftMgn, int topMgn) {
        LayoutParams params = (LayoutParams) this.dragImage.getLayoutParams();
        params.leftMargin = leftMgn;
        params.topMargin = topMgn;
        if (params.topMargin < 0) {
            params.topMargin = 0;
        } else if (params.topMargin > getHeight() - this.dragImage.getHeight()) {
            params.topMargin = getHeight() - this.dragImage.getHeight();
        }
        if (params.leftMargin < 0) {
            params.leftMargin = 0;
        } else if (params.leftMargin > getWidth() - this.dragImage.getWidth()) {
            params.leftMargin = getWidth() - this.dragImage.getWidth();
        }
        this.dragImage.setLayoutParams(params);
    }

    /**
     * Begins a drag on the cell at position. The drag image exists only for movable items, but the
     * device vibrates for 100 ms and the cell is hidden either way. The grid size is snapshotted
     * here for auto-scroll.
     */
    public void startDrag(View parentView, View childView, int position) {
        if (((GridViewAdapter) this.gridView.getAdapter()).isMovable(position)) {
            createDragImage(parentView, childView);
        }
        ((Vibrator) getContext().getSystemService("vibrator")).vibrate(100);
        this.dragging = true;
        this.dragPosition = position;
        this.gridWidth = this.gridView.getWidth();
        this.gridHeight = this.gridView.getHeight();
        childView.setVisibility(4);
        this.dragView = childView;
    }

    /**
     * The image is the cell's bitmap enlarged by 15 dp and shifted by half that so it stays
     * centred. Example: an offset of 45 px and a cell at (100, 300) give margins (78, 278).
     * Gravity 51 is TOP | LEFT, so margins count from the top-left.
     */
    public void createDragImage(View parentView, View dragView) {
        int left = parentView.getLeft() + dragView.getLeft();
        int top = (parentView.getTop() + dragView.getTop()) - this.scrollView.getScrollY();
        int offset = DisplayUtil.dpToPx(getContext(), 15.0f);
        removeDragImage();
        this.dragImage = new ImageView(dragView.getContext());
        addView(this.dragImage);
        Bitmap bitmap = captureBitmap(dragView);
        if (bitmap != null) {
            LayoutParams params = new LayoutParams(bitmap.getWidth() + offset, bitmap.getHeight() + offset);
            params.topMargin = top - (offset / 2);
            params.leftMargin = left - (offset / 2);
            params.gravity = 51;
            this.dragOffset.set(left - (offset / 2), top - (offset / 2));
            this.dragImage.setLayoutParams(params);
            this.dragImage.setImageBitmap(bitmap);
        }
    }

    public void removeDragImage() {
        if (this.dragImage != null) {
            removeView(this.dragImage);
            this.dragImage = null;
        }
    }

    /**
     * Redraws the view into an RGB_565 bitmap after clearing the drawing caches in its subtree;
     * returns null for a zero width or height, or if drawing throws.
     */
    public static Bitmap captureBitmap(View v) {
        clearDrawingCacheRecursive(v);
        try {
            int width = v.getWidth();
            int height = v.getHeight();
            if (width == 0 || height == 0) {
                return null;
            }
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            v.draw(new Canvas(bmp));
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Destroys the drawing cache and invalidates each view in the subtree, depth first.
     */
    private static void clearDrawingCacheRecursive(View v) {
        if (v != null) {
            if (v instanceof ViewGroup) {
                v.destroyDrawingCache();
                v.invalidate();
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    clearDrawingCacheRecursive(((ViewGroup) v).getChildAt(i));
                }
                return;
            }
            v.destroyDrawingCache();
            v.invalidate();
        }
    }
}
