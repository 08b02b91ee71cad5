package unnamed;

import android.graphics.Bitmap;

import com.sydatra.manager.DingdongBitmapManager;

/**
 * A bitmap manager's cache value. A null bitmap marks a load still running (or one that found
 * nothing), so no second load starts for the same key.
 */
public class BitmapCacheEntry {
    final DingdongBitmapManager manager;
    public final Bitmap bitmap;

    public BitmapCacheEntry(DingdongBitmapManager manager, Bitmap bitmap) {
        this.manager = manager;
        this.bitmap = bitmap;
    }
}
