// Plain stand-in for the host messenger's class of this name: an LRU cache whose entries are
// charged by sizeOfObj (1 per entry unless a subclass says otherwise).
package android.support.v4.util;

import android.util.LruCache;

public class MQLruCache<K, V> extends LruCache<K, V> {

    public MQLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return sizeOfObj(key, value);
    }

    protected int sizeOfObj(K key, V value) {
        return 1;
    }
}
