// Stand-in for the content SDK's relocated OkHttp (Cache): hands on to okhttp3.Cache.
package app.net.config;

import java.io.File;

import okhttp3.Cache;

public final class DiskCache {
    public final Cache cache;

    public DiskCache(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }
}
