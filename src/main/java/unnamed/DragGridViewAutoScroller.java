/*
 * Background loop that scrolls the grid's scroll view up or down. startScrolling records the
 * direction and, when stopped, posts this runnable through ThreadManager. Every 16 ms, run then
 * moves scrollY 10 dp in that direction, clamps it and sends it to the view's handler as the what
 * value of an empty message. Setting the public stopped flag ends the loop.
 */
package unnamed;

import com.sydatra.business.officecenter.view.OfficeDragGridView;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.util.DisplayUtil;

public class DragGridViewAutoScroller implements Runnable {
   
   static final int DIRECTION_DOWN = 1;
   static final int DIRECTION_UP = 2;
   
   private int direction;
   private OfficeDragGridView gridView;
   public boolean stopped = true;
   private boolean running;
   
   public DragGridViewAutoScroller (OfficeDragGridView gridView) {
      this.gridView = gridView;
   }
   
   public void startScrolling (int direction) {
      if (direction != this.direction) {
      }
      
      this.direction = direction;
      
      if (this.stopped) {
         this.stopped = false;
         
         OfficeDragGridView.getScrollView (this.gridView).getScrollY();
         synchronized (this) {
            // running keeps a second loop from starting while the previous one has not yet seen
            // stopped and returned.
            if (! this.running) {
               this.running = true;
               ThreadManager.post (this, 8, null, true);
            }
         }
      }
   }
   
   @Override
   public void run () {
      while (true) {
         synchronized (this) {
            if (this.stopped) {
               this.running = false;
               return;
            }
         }
         int scrollY = OfficeDragGridView.getScrollView (this.gridView).getScrollY();
         int screenHeight = OfficeDragGridView.getScrollView (this.gridView).getHeight();
         int gridViewHeight = this.gridView.gridView.getHeight();
         
         if (direction == DIRECTION_DOWN) {
            scrollY += DisplayUtil.dip2px (this.gridView.getContext(), 10.0F);
            // Example: scrollY 500 plus 30 px, height 800, grid 1200 gives 1330 over 1200, so
            // scrollY becomes 400.
            if (scrollY + screenHeight > gridViewHeight) {
               scrollY = gridViewHeight - screenHeight;
            }
         }
         else if (direction == DIRECTION_UP) {
            scrollY -= DisplayUtil.dip2px (this.gridView.getContext(), 10.0F);
            if (scrollY < 0) {
               scrollY = 0;
            }
         }
         
         OfficeDragGridView.getHandler (this.gridView).sendEmptyMessage (scrollY);
         
         try {
            Thread.sleep (16L);
         } catch (InterruptedException e) {
         }
      }
   }
}
