/*
 * An LRU cache that weighs entries by memory size. A bitmap counts as its height times its row
 * bytes, and any other value falls back to the parent cache's sizing. maxSize is passed to the
 * parent as its limit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.MQLruCache;

import com.sydatra.app.DingdongAppInterface;

/**
 * 这个类包含了Bitmap实际大小的LRU缓存
 */

public class BitmapSizeLruCache extends MQLruCache {

    final DingdongAppInterface appInterface;

    public BitmapSizeLruCache(DingdongAppInterface appInterface, int maxSize) {

        super(maxSize);
        this.appInterface = appInterface;
    }

    @Override
    protected int sizeOfObj(Object obj, Object obj2) {
        return sizeOfValue((String) obj, obj2);
    }

    protected int sizeOfValue(String s, Object object) {
        if (object instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) object;
            // For example, a bitmap 100 pixels high with 400 bytes per row weighs 40,000.
            return (bitmap.getHeight() * bitmap.getRowBytes());
        }
        return super.sizeOfObj( s, object);
    }

}
