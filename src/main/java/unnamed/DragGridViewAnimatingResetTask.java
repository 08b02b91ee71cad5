/*
 * Runnable posted after a move or removal finishes that clears the grid view's animating flag.
 */
package unnamed;

class DragGridViewAnimatingResetTask implements Runnable {
   final DragGridViewMoveListener owner;
   
   DragGridViewAnimatingResetTask (DragGridViewMoveListener owner) {
      this.owner = owner;
   }
   
   @Override
   public void run () {
      this.owner.gridView.animating = false;
   }
}
