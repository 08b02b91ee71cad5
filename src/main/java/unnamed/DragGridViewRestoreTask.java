/*
 * Runnable posted 100 ms after a drag animation ends that makes every non-fixed child of the grid
 * visible again, leaving fixed children untouched.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.officecenter.adapter.GridViewAdapter;

class DragGridViewRestoreTask implements Runnable {
   final DragGridViewAnimEndListener owner;
   
   DragGridViewRestoreTask (DragGridViewAnimEndListener owner) {
      this.owner = owner;
   }
   
   @Override
   public void run () {
      for (int i = 0; i < this.owner.gridView.gridView.getChildCount(); i++) {
         if (! ((GridViewAdapter) this.owner.gridView.gridView.getAdapter()).isFixed (i)) {
            this.owner.gridView.gridView.getChildAt(i).setVisibility(View.VISIBLE);
         }
      }
   }
}
