/*
 * Mutable settings holder created from a project id and API key. Its public fields start with
 * defaults: every boolean flag except debug is on, retry count is zero, the store is a new
 * DeviceIdFetcher, and the server URL and user-agent text come from the native decoder for each
 * new instance.
 */
package app.tracking.callback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import oo0Oo0oO.oOO0o00O.ooOOOoOo.errors.Marker;
import app.log.upload.DeviceIdFetcher;

public class Settings2 {
    public boolean enabled = true;
    public String projectId;
    public String apiKey;
    public int retryCount = 0;
    public String serverUrl = NativeStringDecoder.decodeString(new byte[]{}, 140);
    public boolean sendEvents = true;
    public boolean autoTrack = true;
    public boolean collectLocation = true;
    public boolean collectCrashes = true;
    public Config config;
    public Logger2 logger;
    public boolean debug = false;
    public Marker store = new DeviceIdFetcher();
    public boolean verbose = true;
    public String userAgentText = NativeStringDecoder.decodeString(new byte[]{}, 253);

    public Settings2(@NonNull String projectId, @NonNull String apiKey) {
        this.projectId = projectId;
        this.apiKey = apiKey;
        // A null or empty key only logs an error. Construction still succeeds and the key is kept
        // as given.
        if (TextUtils.isEmpty(apiKey)) {
            Log.e(NativeStringDecoder.decodeString(new byte[]{}, 166),
                    NativeStringDecoder.decodeString(new byte[]{}, 20));
        }
    }
}
