/*
 * Animation listener for item moves or removals in OfficeDragGridView, able to serve several
 * animations at once. Construction sets the grid's animating flag, takeNextCount raises
 * pendingCount, and each animation end lowers it so only the last end acts. That end clears child
 * animations, then either hides the child at targetPosition as the drag view for a move or clears
 * dragView for a removal. It tells the adapter through onItemMove or onDragStart, refreshes it and
 * posts DragGridViewAnimatingResetTask to clear animating.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;
import com.sydatra.business.officecenter.view.OfficeDragGridView;

/**
 * 处理拖动移动或删除的动画事件
 */
public class DragGridViewMoveListener implements Animation.AnimationListener {

	final OfficeDragGridView gridView;
	private int position;
	private int targetPosition;
	private boolean isRemove;
	private int pendingCount;

	public DragGridViewMoveListener(OfficeDragGridView gridView, int position,
			int targetPosition, boolean isRemove) {
		this.gridView = gridView;
		this.position = position;
		this.targetPosition = targetPosition;
		this.isRemove = isRemove;
		pendingCount = 0;
		gridView.animating = true;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		pendingCount-- ;
		
		// 前面的动画还没有完成
		if (pendingCount > 0) {
		   return ;
		}

		for (int i = 0; i < gridView.gridView.getChildCount(); i++) {
			gridView.gridView.getChildAt(i).clearAnimation();

			// 动画结束后，拖动的view显示在拖动后的位置,dragview需要隐藏
			if (i == targetPosition && !isRemove) {
				gridView.dragView = gridView.gridView.getItemView(i);
				gridView.dragView.setVisibility(View.INVISIBLE);
			} else if (isRemove) {
				gridView.dragView = null;
			}
		}

		if (isRemove) {
			((GridViewAdapter) gridView.gridView.getAdapter())
					.onDragStart(position);
		} else {
			((GridViewAdapter) gridView.gridView.getAdapter()).onItemMove(
					position, targetPosition);
		}

		((GridViewAdapter) gridView.gridView.getAdapter())
				.notifyDataSetChanged();
		
		gridView.post (new DragGridViewAnimatingResetTask (this));
	}

	public static int takeNextCount(DragGridViewMoveListener listener) {
		// Post-increment returns the count before raising it, e.g. 0 for the first animation.
		return listener.pendingCount++;
	}	
}
