/*
 * LRU cache of objects keyed by string that weighs bitmaps by their pixel bytes and weighs every
 * other value by the base class's rule.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.MQLruCache;

import com.sydatra.app.DingdongAppInterface;

public class ObjectLruCache extends MQLruCache<String, Object> {
    final DingdongAppInterface app;

    public ObjectLruCache(DingdongAppInterface app, int size) {
        super(size);
        this.app = app;
    }

    @Override
    protected int sizeOfObj(String key, Object value) {
        return sizeOfEntry(key, value);
    }

    protected int sizeOfEntry(String key, Object value) {
        if (value instanceof Bitmap) {
            Bitmap bitmap = (Bitmap)value;
            // Row bytes times height; for example, a 100 by 50 ARGB_8888 bitmap with 400 row bytes
            // weighs 20000.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        return super.sizeOfObj(key, value);
    }
}
