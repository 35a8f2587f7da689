/*
 * Adds the id map fetched by OaidHelper to the collected data. The helper comes from
 * DeviceIdHelper.factory, and its fetch is started only when it reports support. If no result
 * exists yet, the code waits briefly on the helper's lock and then reads extraInfo. Total elapsed
 * time is logged, and the return value tells whether a map was added.
 */
package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.concat.impl.StringAppender;
import app.common.text.codec.core.StringDecoder;

/**
 * Puts the id map read by {@link OaidHelper} into the collected data.
 */
public final class SharedIdsCollector extends EventBase {
    public final Context context;
    public final SettingsStore config;

    public SharedIdsCollector(Context context, SettingsStore config) {
        super(true, false);
        this.context = context;
        this.config = config;
    }

    /**
     * Returns false and leaves collectData unchanged when the helper is unsupported or extraInfo
     * is still null after the wait.
     */
    @Override
    public boolean parseJson(JSONObject collectData) throws JSONException {
        SharedPreferences configPrefs = config.prefs;

        // Start time for the total elapsed milliseconds logged below.
        long l = SystemClock.elapsedRealtime();
        Map<String, String> oaidMap = null;
        OaidHelper oaidHelper = DeviceIdHelper.factory.get(new Object[]{context});
        if (oaidHelper.isSupported) {
            oaidHelper.startFetch();
            String tag = OaidHelper.TAG_ALIAS;
            Log.v(tag, StringDecoder.decode(new byte[]{}, 224) + "100", null);
            if (oaidHelper.extraInfo == null) {
                // waits at most 100 ms for the helper's lock
                long waitStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try {
                    // The lock is taken only as a bounded wait and is released at once in finally,
                    // so the helper is never left locked.
                    locked = oaidHelper.lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    Log.d(tag, NativeStringDecoder.decodeString(new byte[]{}, 129) + locked
                            + NativeStringDecoder.decodeString(new byte[]{}, 172)
                            + (SystemClock.elapsedRealtime() - waitStart)
                            + StringDecoder.decode(new byte[]{}, 114), null);
                } catch (InterruptedException e) {
                    // On interruption, locked stays false, so nothing is unlocked and the code
                    // goes on to read extraInfo.
                    e.printStackTrace();
                } finally {
                    if (locked) {
                        oaidHelper.lock.unlock();
                    }
                }
            }
            Log.v(OaidHelper.TAG_ALIAS,
                    StringBuilders.of(StringDecoder.decode(new byte[]{}, 234)).append(oaidHelper.extraInfo).toString(),
                    null);
            // extraInfo is read after the wait, so a result that arrived meanwhile is picked up;
            // otherwise oaidMap stays null.
            oaidMap = oaidHelper.extraInfo;
        }
        StringBuilder builder = new StringBuilder().append(DeviceIdHelper.TAG)
                .append(StringDecoder.decode(new byte[]{}, 220))
                .append(SystemClock.elapsedRealtime() - l);
        Log.d(NativeStringDecoder.decodeString(new byte[]{}, 210),
                StringAppender.appendDecoded(new byte[]{}, 208, builder), null);

        if (oaidMap != null) {
            // Each map entry becomes a string member of the new JSON object.
            JSONObject oaidJson = new JSONObject(oaidMap);
            collectData.put(StringDecoder.decode(new byte[]{}, 116), oaidJson);
            return true;
        } else {
            return false;
        }
    }
}
