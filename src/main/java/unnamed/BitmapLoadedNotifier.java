package unnamed;

import android.graphics.Bitmap;

import com.sydatra.manager.DingdongBitmapManager;

/**
 * Hands a freshly loaded bitmap to the bitmap manager's observers that accept its key.
 */
public class BitmapLoadedNotifier implements Runnable {
    final DingdongBitmapManager manager;
    final Object keyObject;
    final Bitmap bitmap;

    public BitmapLoadedNotifier(DingdongBitmapManager manager, Object keyObject, Bitmap bitmap) {
        this.manager = manager;
        this.keyObject = keyObject;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.manager.notifyObservers(this.keyObject, this.bitmap);
    }
}
