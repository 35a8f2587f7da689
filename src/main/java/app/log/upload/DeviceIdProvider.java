/*
 * Resolves a device id once per process and caches it in a static field behind double-checked
 * locking. It asks IdInfoFetcher first. When that gives nothing, it falls back to a value saved in
 * the store's preferences. When it gives an id that differs from a saved value, the id is written
 * back to preferences.
 */
package app.log.upload;

import android.content.Context;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;
import app.core.strings.codec.impl.StringDecoder;
import app.device.identifier.provider.impl.reader.IdInfoFetcher;

public class DeviceIdProvider {

    /**
     * Volatile so that a caller who skips the lock still sees a fully written value.
     */
    public static volatile String cachedId;

    public static String getDeviceId(Context context, SettingsStore store) {
        if (TextUtils.isEmpty(cachedId)) {
            synchronized (DeviceIdProvider.class) {
                if (TextUtils.isEmpty(cachedId)) {

                    String latestId = null;
                    try {
                        latestId = IdInfoFetcher.fetchInfo(context).id;
                    } catch (Throwable e) {
                        // A missing fetcher class stays silent; any failure leaves latestId null,
                        // so the preferences fallback is used.
                        if (e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError) {
                            /* no-op */
                        } else {
                            e.printStackTrace();
                        }
                    }

                    if (TextUtils.isEmpty(latestId)) {
                        latestId = store.prefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 247), null);
                    } else {
                        if (!TextUtils.equals(store.prefs.getString(StringDecoder.decode(new byte[]{}, 217), null), latestId)
                                && !TextUtils.isEmpty(latestId)) {
                            store.prefs.edit().putString(StringDecoder.decode(new byte[]{}, 147), latestId).apply();
                        }
                    }

                    // If both sources are empty, the cache stays empty and the next call tries
                    // again.
                    cachedId = latestId;
                }
            }
        }
        return cachedId;
    }

}
