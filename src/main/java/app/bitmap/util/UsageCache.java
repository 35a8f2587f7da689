/*
 * Keeps per-id integer bit flags in memory and writes them asynchronously to a file in the cache
 * directory. The constructor builds the file path and submits a CacheLoader, given this instance,
 * to the thread pool. The public pid methods map positive ids to bits 1, 2 or 3 and go through
 * updateFlag and hasFlag. Each change calls scheduleSave, which writes on the pool while the
 * saving flag is clear and counts requests made during a write so they can be replayed.
 * getInstance returns a lazily created, double-checked singleton.
 */
package app.bitmap.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.feed.core.AppContextHolder;
import thread.pool.BaseTask;
import thread.pool.ThreadPoolManager;

import org.json.JSONArray;

/**
 * Per-id bit flags, persisted to the cache file as Base64 of "100" followed by a
 * JSON array of entries made of the id, a separator and the flag bits.
 */
public class UsageCache {

    /**
     * Volatile is required for double-checked locking, so other threads never see a partly
     * constructed instance.
     */
    public static volatile UsageCache instance;

    public final Map<String, Boolean> boolFlags = new ConcurrentHashMap<>();

    /**
     * Key is the decimal pid string; value is a mask where bit n is 1 << n, so primary plus
     * tertiary gives 2 | 8 = 10.
     */
    public final Map<String, Integer> flagMap = new ConcurrentHashMap<>();

    public final File cacheFile;

    /**
     * Set while a write task runs; scheduleSave checks it to defer new requests.
     */
    public final AtomicBoolean saving = new AtomicBoolean(false);

    /**
     * Number of save requests made during a running write.
     */
    public final AtomicInteger pendingSaves = new AtomicInteger();

    public static UsageCache getInstance() {
        if (instance == null) {
            synchronized (UsageCache.class) {
                if (instance == null) {
                    instance = new UsageCache();
                }
            }
        }
        return instance;
    }

    public UsageCache() {
        // The map starts empty here, and hasFlag answers from whatever the map holds at the time
        // it is called.
        this.cacheFile = new File(FileUtils.getCacheDirectory(AppContextHolder.appContext), NativeStringDecoder.decodeString(new byte[]{}, 36));
        ThreadPoolManager.getInstance().execute(new CacheLoader(this));
    }

    public void setTertiaryFlag(long pid) {
        // Ids of zero or less are ignored: no change and no save.
        if (pid > 0) {
            updateFlag(true, String.valueOf(pid), 3);
        }
    }

    public boolean hasSecondaryFlag(long pid) {
        if (pid > 0) {
            return hasFlag(String.valueOf(pid), 2);
        }
        return false;
    }

    public void setPrimaryFlag(long pid) {
        if (pid > 0) {
            updateFlag(true, String.valueOf(pid), 1);
        }
    }

    public boolean hasPrimaryFlag(long pid) {
        if (pid > 0) {
            return hasFlag(String.valueOf(pid), 1);
        }
        return false;
    }

    public boolean hasTertiaryFlag(long pid) {
        if (pid > 0) {
            return hasFlag(String.valueOf(pid), 3);
        }
        return false;
    }

    public void clearPrimaryFlag(long pid) {
        if (pid > 0) {
            updateFlag(false, String.valueOf(pid), 1);
        }
    }

    // While a save is running, further requests are counted and replayed afterwards.
    public final void scheduleSave() {
        // A negative count is reset to 0 first, so the first deferred request makes it 1.
        if (this.saving.get()) {
            if (this.pendingSaves.get() < 0) {
                this.pendingSaves.set(0);
            }
            this.pendingSaves.incrementAndGet();
            return;
        }
        ThreadPoolManager.getInstance().execute(new BaseTask() {
            @Override
            public void run() {
                // Checked again inside the task because a second task can be queued before the
                // first sets the flag; a task that finds it set returns without writing.
                if (saving.get()) {
                    return;
                }
                saving.set(true);
                FileWriter writer = null;
                try {
                    String encoded;
                    // When no entry has a positive value, encoded stays null and nothing is
                    // written.
                    if (!flagMap.isEmpty()) {
                        JSONArray items = new JSONArray();
                        for (Map.Entry<String, Integer> entry : flagMap.entrySet()) {
                            if (entry == null) {
                                continue;
                            }
                            String key = entry.getKey();
                            int value = entry.getValue();
                            // Keys whose bits were all cleared hold 0 and are dropped from the
                            // file.
                            if (!TextUtils.isEmpty(key) && value > 0) {
                                items.put(key + NativeStringDecoder.decodeString(new byte[]{}, 142) + value);
                            }
                        }
                        if (items.length() > 0) {
                            // 100 + items.toString() is string concatenation: pid 42 with bit 1
                            // set (value 2) yields "100" followed by the JSON array holding "42",
                            // the separator and "2"; flag 0 is Base64.DEFAULT.
                            encoded = Base64.encodeToString((100 + items.toString()).getBytes(), 0);
                        } else {
                            encoded = null;
                        }
                    } else {
                        encoded = null;
                    }
                    if (!TextUtils.isEmpty(encoded)) {
                        if (!cacheFile.exists()) {
                            cacheFile.createNewFile();
                        }
                        // FileWriter without the append flag truncates the file, so each save
                        // replaces the whole content.
                        writer = new FileWriter(cacheFile);
                        writer.write(encoded);
                        writer.flush();
                    }
                } catch (Throwable t) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 217), NativeStringDecoder.decodeString(new byte[]{}, 134), t);
                } finally {
                    StreamUtils.closeQuietly(writer);
                }
                // After each write, one deferred request is taken and replayed; three changes made
                // during a write leave a count of 3 and lead to three further writes, one after
                // another.
                saving.set(false);
                if (pendingSaves.get() > 0) {
                    pendingSaves.decrementAndGet();
                    scheduleSave();
                }
            }
        });
    }

    public final boolean hasFlag(String key, int bit) {
        try {
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            // The containsKey check avoids unboxing null; with value 10, bit 3 gives 10 & 8 = 8
            // (true) and bit 2 gives 10 & 4 = 0 (false); any thrown error also answers false.
            return flagMap.containsKey(key) && (flagMap.get(key) & (1 << bit)) != 0;
        } catch (Throwable t) {
        }
        return false;
    }

    public final void updateFlag(boolean set, String key, int bit) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (set) {
                // A new key starts at 0 so the OR has a base value.
                if (!flagMap.containsKey(key)) {
                    flagMap.put(key, 0);
                }
                flagMap.put(key, flagMap.get(key) | (1 << bit));
                scheduleSave();
            } else if (flagMap.containsKey(key)) {
                flagMap.put(key, flagMap.get(key) & ~(1 << bit));
                scheduleSave();
            }
        } catch (Throwable ignored) {
        }
    }

}
