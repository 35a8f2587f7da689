/*
 * A task that reads the cache's file once and ORs each saved flag entry into the flags already
 * held in memory, so loading never clears a bit set before it ran. A missing file, empty content
 * or a missing marker ends the run quietly. Any other error is logged at debug level, and the
 * entries merged before it stay in place.
 */
package app.bitmap.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONArray;

import thread.pool.BaseTask;

/**
 * Reads the flags {@link UsageCache} saved: Base64 of "100" followed by a JSON array of
 * "key" + separator + "flags" items, and merges them into the cache's flag map.
 */
public class CacheLoader extends BaseTask {

    public final UsageCache cache;

    public CacheLoader(UsageCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File file = cache.cacheFile;
        if (file == null || !file.exists()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = FileUtils.readStream(in);
            // An empty file counts as nothing saved.
            if (bytes == null || bytes.length == 0) {
                return;
            }
            String text = new String(Base64.decode(bytes, 0));
            // Content without the marker is left unread, so the map is not touched.
            if (!text.startsWith("100")) {
                return;
            }
            JSONArray items = new JSONArray(text.substring(3));
            String separator = NativeStringDecoder.decodeString(new byte[]{}, 142);
            for (int i = 0; i < items.length(); i++) {
                String item = items.optString(i);
                // lastIndexOf lets the key itself contain the separator. A result of 0 means an
                // empty key and -1 means no separator; both items are skipped.
                int at = item.lastIndexOf(separator);
                if (at <= 0) {
                    continue;
                }
                String key = item.substring(0, at);
                // A non-numeric flag part throws NumberFormatException, which ends the whole loop
                // in the catch below, not just this item.
                int value = Integer.parseInt(item.substring(at + separator.length()));
                if (!TextUtils.isEmpty(key) && value > 0) {
                    Integer current = cache.flagMap.get(key);
                    // For example, a saved 2 merged onto an in-memory 1 gives 1 | 2 = 3. Zero and
                    // negative values were filtered out just above.
                    cache.flagMap.put(key, current == null ? value : current | value);
                }
            }
        } catch (Throwable t) {
            LogUtils.logDebug(getClass().getSimpleName(), t.getMessage(), t);
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
