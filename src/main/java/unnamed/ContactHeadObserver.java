/*
 * Shows a pushed bitmap as the background of a head image view, but only for notices that are
 * ContactHeadBitmapKeyObject keys whose uin equals the view's uin. acceptsNotification does the
 * filtering; onNotified then wraps the data in a BitmapDrawable and installs it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.widget.DingdongHeadImageView;

public class ContactHeadObserver implements DingdongObserver {
    final DingdongHeadImageView view;

    public ContactHeadObserver(DingdongHeadImageView view) {
        this.view = view;
    }

    @Override
    public void onNotified(Object data) {
        BitmapDrawable bg;
        // The constructor that takes Resources exists from API level 4, so on those levels the
        // drawable follows the view's display density.
        if (Build.VERSION.SDK_INT >=4)  {
            bg = new BitmapDrawable(this.view.getResources(), (Bitmap)data);
        } else {
            bg = new BitmapDrawable((Bitmap)data);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            this.view.setBackground(bg);
        } else {
            this.view.setBackgroundDrawable(bg);
        }
    }

    @Override
    public boolean acceptsNotification(Object notice) {
        if ((this.view.uin == null) || (!(notice instanceof DingdongBitmapManager.ContactHeadBitmapKeyObject))) {
            return false;
        }
        return ((DingdongBitmapManager.ContactHeadBitmapKeyObject)notice).uin.equals(this.view.uin);
    }
}
