/*
 * Builds a device-id entry for an upload payload: it reads the id from the store's shared
 * preferences through UuidUtils.uuidLoader, logs how long that read took, and adds the id to the
 * JSON only when one exists.
 */
package app.log.upload;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.core.text.codec.impl.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdEvent extends EventBase {

    public final SettingsStore provider;

    public DeviceIdEvent(SettingsStore provider) {
        // Marks the event realtime; the false second argument ends up in syncable.
        super(true, false);
        this.provider = provider;
    }

    @Override
    public boolean parseJson(JSONObject json) throws JSONException {
        SharedPreferences prefs = this.provider.prefs;

        long startTime = SystemClock.elapsedRealtime();
        String deviceId = UuidUtils.uuidLoader.get(prefs);
        // elapsedRealtime is monotonic, so the measured load time is not affected by wall-clock
        // changes.
        long elapsed = SystemClock.elapsedRealtime() - startTime;

        Log.d(StringDecoder.decode(new byte[]{}, 185), DeviceIdHelper.TAG + NativeStringDecoder.decode(new byte[]{}, 163)
                + elapsed
                + StringDecoder.decode(new byte[]{}, 249),
                null);

        // A null or empty id returns false and leaves the JSON untouched.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        json.put(StringDecoder.decode(new byte[]{}, 122), deviceId);
        return true;
    }
}
