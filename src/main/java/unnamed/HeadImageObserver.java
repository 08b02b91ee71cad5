/*
 * Re-runs the head view's refreshHead whenever the notice is a uin string equal to the view's own
 * uin; the notified data itself is ignored.
 */
package unnamed;

import com.sydatra.base.DingdongObserver;
import com.sydatra.widget.DingdongHeadImageView;

public class HeadImageObserver implements DingdongObserver {
    final DingdongHeadImageView view;

    public HeadImageObserver(DingdongHeadImageView view) {
        this.view = view;
    }

    @Override
    public void onNotified(Object data) {
        DingdongHeadImageView.refreshHead(view);
    }

    @Override
    public boolean acceptsNotification(Object notice) {
        // A notice that is not a String throws ClassCastException here.
        String uin = (String)notice;
        if (this.view.uin == null) {
            return false;
        }
        return this.view.uin.equals(uin);
    }
}
