/*
 * Clears the animating flag on the grid view that owns the given move-animation listener, reaching
 * it through the listener's outer field.
 */
package unnamed;

import com.sydatra.business.officecenter.view.OfficeDragGridView;

public class DragFlagResetTask implements Runnable {

    final OfficeDragGridView.MoveAnimationListener dragOwner;

    public DragFlagResetTask(OfficeDragGridView.MoveAnimationListener outer) {
        dragOwner = outer;
    }

    @Override
    public void run() {
        dragOwner.outer.animating = false;
    }
}
