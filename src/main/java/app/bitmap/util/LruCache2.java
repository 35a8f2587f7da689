package app.bitmap.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used map: holds at most {@code maxSize} entries and drops the eldest one.
 */
public class LruCache2<K, V> extends LinkedHashMap<K, V> {

    public final int maxSize;

    public LruCache2(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
