package unnamed;

import android.graphics.Bitmap;

import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.util.DingdongHelper;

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

    /** Caches a loaded bitmap under key and tells the observers of keyObject on the main thread. */
    static void cacheAndTell(DingdongBitmapManager manager, String key, Object keyObject, Bitmap bitmap) {
        DingdongBitmapManager.getBitmapCache(manager).put(key, new BitmapCacheEntry(manager, bitmap));
        DingdongHelper.postToMain(new BitmapLoadedNotifier(manager, keyObject, bitmap));
    }

    @Override
    public void run() {
        this.manager.dispatchWithArg(this.keyObject, this.bitmap);
    }
}
