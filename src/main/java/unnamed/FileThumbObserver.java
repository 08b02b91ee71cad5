/*
 * Puts a file thumbnail bitmap into a thumbnail view once a notice's key matches that view's file
 * path and its thumb width and height. acceptsNotification does the matching. onNotified passes a
 * non-null bitmap through ImageUtil.b, with 5.0F times DeviceInfoUtil.a() and the view's thumb
 * size, before setting it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.widget.DingdongFileThumbImageView;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.ImageUtil;

public class FileThumbObserver implements DingdongObserver {
    final DingdongFileThumbImageView view;

    public FileThumbObserver(DingdongFileThumbImageView view) {
        this.view = view;
    }

    @Override
    public void onNotified(Object data) {
        Bitmap bmp = (Bitmap)data;
        if (bmp != null) {
            Bitmap round = ImageUtil.b(bmp, 5.0F * DeviceInfoUtil.a(),
                    DingdongFileThumbImageView.getThumbWidth(view), DingdongFileThumbImageView.getThumbHeight(view));

            this.view.setImageBitmap(round);
        } else {
            // A null bitmap skips ImageUtil.b and is handed to setImageBitmap as is.
            this.view.setImageBitmap((Bitmap)data);
        }
    }

    @Override
    public boolean acceptsNotification(Object notice) {
        if ((DingdongFileThumbImageView.getFilePath(this.view) == null) || (!(notice instanceof DingdongBitmapManager.FileThumbBitmapKeyObject))) {
            return false;
        }
        DingdongBitmapManager.FileThumbBitmapKeyObject m = (DingdongBitmapManager.FileThumbBitmapKeyObject)notice;
        // All three values must match, so a key for the same file at another size is refused.
        return (m.height == DingdongFileThumbImageView.getThumbHeight(this.view))
                && (m.width == DingdongFileThumbImageView.getThumbWidth(this.view))
                && (DingdongFileThumbImageView.getFilePath(this.view).equals(m.filePath));
    }
}
