/*
 * Handles the result of a config request. On success it stores the raw response text, refreshes
 * the SettingsCache map and may swap the active MediaDetails; on failure it only logs the code and
 * message. The chosen entry is looked up by the current SdkSettings.config.videoModel. It is
 * written to both SdkSettings.config and ConfigHolder, so AdCodeIdBinder sees the same object
 * through either path.
 */
package app.ads.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import app.net.response.MapResponse;
import app.bitmap.util.LogUtils;
import app.bitmap.util.PrefsCache;
import app.callbacks.ResultCallback;
import app.feed.core.SdkSettings;
import app.feed.model.MediaDetails;
import app.logging.LogBuilder;
import app.strings.StringDecoder;

public class ConfigCallback implements ResultCallback {
    public final SettingsCache cache;

    public ConfigCallback(SettingsCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(Object result) {
        MapResponse response = (MapResponse) result;
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 89),
                NativeStringDecoder.decodeString(new byte[]{}, 221) + response.data.toString(), null);
        // Persist the raw config and replace the cached entries
        try {
            String data = response.data.toString();
            if (!TextUtils.isEmpty(data)) {
                PrefsCache prefs = cache.prefs;
                String key = StringDecoder.decodeString(new byte[]{}, 10);
                prefs.prefs.edit().putString(key, data).apply();
            }
            // Clearing before putAll drops keys missing from the new response instead of merging
            // them. A throw anywhere in this block is swallowed, and the model switch below still
            // runs.
            cache.configs.clear();
            cache.configs.putAll(response.entries);
        } catch (Throwable ignored) {
        }
        String modelName = SdkSettings.config.videoModel;
        MediaDetails config = null;
        if (!TextUtils.isEmpty(modelName)) {
            config = response.entries.get(modelName);
        }
        // When videoModel is empty or names no entry, config stays null and the current settings
        // are kept.
        if (config != null) {
            SdkSettings.config = config;
            ConfigHolder.getInstance().config = SdkSettings.config;
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 227),
                    NativeStringDecoder.decodeString(new byte[]{}, 236) + SdkSettings.config.toString(), null);

        }
    }

    @Override
    public void onFailure(int code, String msg, @Nullable Object result) {
        String tag = StringDecoder.decodeString(new byte[]{}, 237);
        StringBuilder builder = new StringBuilder();
        LogBuilder.appendDecodedInt(new byte[]{}, 190, builder, code);
        LogBuilder.appendDecodedAndLog(new byte[]{-36, -4}, 94, builder, msg, tag, null);
    }
}
