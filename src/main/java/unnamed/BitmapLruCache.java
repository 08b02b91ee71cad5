package unnamed;

import android.support.v4.util.MQLruCache;

import com.sydatra.manager.DingdongBitmapManager;

/**
 * The bitmap manager's cache: entries are charged by the bytes of their bitmap, placeholders by 1.
 */
public class BitmapLruCache extends MQLruCache<String, Object> {
    final DingdongBitmapManager manager;

    public BitmapLruCache(DingdongBitmapManager manager, int maxSize) {
        super(maxSize);
        this.manager = manager;
    }

    @Override
    protected int sizeOfObj(String key, Object value) {
        if (value instanceof BitmapCacheEntry && ((BitmapCacheEntry) value).bitmap != null) {
            return ((BitmapCacheEntry) value).bitmap.getRowBytes() * ((BitmapCacheEntry) value).bitmap.getHeight();
        }
        return super.sizeOfObj(key, value);
    }
}
