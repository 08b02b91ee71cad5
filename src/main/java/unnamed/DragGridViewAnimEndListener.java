/*
 * Animation listener that finishes a drag in OfficeDragGridView. When the animation ends it clears
 * each child's animation and pressed state, shows non-fixed children at once and removes the drag
 * image. It then has DragGridViewRestoreTask show the non-fixed children again 100 ms later.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;
import com.sydatra.business.officecenter.view.OfficeDragGridView;

/**
 * 动画结束时执行的动作
 */
public class DragGridViewAnimEndListener implements Animation.AnimationListener {

	final OfficeDragGridView gridView;

	public DragGridViewAnimEndListener(OfficeDragGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 延时再次显示item
		gridView.postDelayed(new DragGridViewRestoreTask(this), 100);

		for (int i = 0; i < gridView.gridView.getChildCount(); i++) {
			gridView.gridView.getChildAt(i).clearAnimation();
			gridView.gridView.getChildAt(i).setPressed(false);
			// 非固定的item,立刻显示
			if (!((GridViewAdapter) gridView.gridView.getAdapter()).isFixed(i)) {
				gridView.gridView.getChildAt(i).setVisibility(View.VISIBLE);
			}
		}

		// 移除dragview
		gridView.removeDragImage();
	}
}
