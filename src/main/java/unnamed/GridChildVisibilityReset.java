/*
 * When run, makes each attached child of the owning grid view visible again, except positions the
 * adapter reports as placeholders.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;
import com.sydatra.business.officecenter.view.OfficeDragGridView;

public class GridChildVisibilityReset implements Runnable {

    final OfficeDragGridView.ResetAnimationListener gridOwner;

    public GridChildVisibilityReset(OfficeDragGridView.ResetAnimationListener outer) {
        gridOwner = outer;
    }

    @Override
    public void run() {
        for (int i = 0; i < gridOwner.outer.gridView.getChildCount(); i++) {
            // The adapter is fetched again on every pass and cast to GridViewAdapter. The child
            // index i is also used as the placeholder position.
            GridViewAdapter adapter = (GridViewAdapter) gridOwner.outer.gridView.getAdapter();
            if (!adapter.isPlaceholder(i)) {
                gridOwner.outer.gridView.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }
}
