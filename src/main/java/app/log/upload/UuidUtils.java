/*
 * Holds a factory that returns a persistent random UUID stored in the SharedPreferences passed as
 * its first argument.
 */
package app.log.upload;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.UUID;

public final class UuidUtils {
    // Reads the stored UUID, creating and saving a new one when none is stored
    public static Factory<String> uuidLoader = new Factory<String>() {
        @Override
        public String create(Object... args) {
            SharedPreferences sharedPreferences = (SharedPreferences) args[0];
            // The empty-string default makes a missing value and an empty value both trigger
            // creation of a new UUID.
            String uuid = sharedPreferences.getString(NativeStringDecoder.decodeString(new byte[]{}, 182), "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                // The write key comes from a separate decoder call from the read key. apply saves
                // asynchronously, so the new UUID is returned before the write reaches disk.
                String key = app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 203);
                sharedPreferences.edit().putString(key, uuid).apply();
            }
            return uuid;
        }
    };
}
