package unnamed;

import com.sydatra.manager.DingdongBitmapManager;

/**
 * The bitmap manager's cache: entries are charged by the bytes of their bitmap, placeholders by 1.
 */
public class BitmapLruCache extends ObjectLruCache {
    final DingdongBitmapManager manager;

    public BitmapLruCache(DingdongBitmapManager manager, int maxSize) {
        super(manager.appInterface, maxSize);
        this.manager = manager;
    }

    @Override
    protected int sizeOfEntry(String key, Object value) {
        Object bitmap = value instanceof BitmapCacheEntry ? ((BitmapCacheEntry) value).bitmap : null;
        return super.sizeOfEntry(key, bitmap != null ? bitmap : value);
    }
}
