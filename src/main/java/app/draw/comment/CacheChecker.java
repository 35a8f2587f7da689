/*
 * Answers whether a key has the primary flag set in the singleton usage cache.
 */
package app.draw.comment;

import app.bitmap.util.UsageCache;

public class CacheChecker {
    public static boolean isCached(long key) {
        UsageCache cache = UsageCache.getInstance();
        return cache.hasPrimaryFlag(key);
    }
}
