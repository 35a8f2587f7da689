/*
 * Holds a shared log tag, a replaceable factory that builds an OaidHelper from a Context, and a
 * lookup that pulls one string field out of an event JSON object.
 */
package app.log.upload;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

import app.common.concat.impl.StringAppender;

public final class DeviceIdHelper {
    public static final String TAG = StringAppender.buildTag(new byte[]{-93}, 188,
            new StringBuilder().append(DeviceIdHelper.class.getSimpleName()));
    /**
     * Public and non-final so it can be swapped; create expects a Context as args[0] and throws
     * ClassCastException otherwise.
     */
    public static Factory<OaidHelper> factory = new Factory<OaidHelper>() {
        @Override
        public OaidHelper create(Object... args) {
            return new OaidHelper((Context) args[0]);
        }
    };

    /**
     * Returns null when eventInfo is null or when the field is absent.
     */
    @AnyThread
    public @Nullable static String extractId(@Nullable JSONObject eventInfo) {
        return eventInfo != null ? eventInfo.optString(NativeStringDecoder.decodeString(new byte[]{}, 112)
                , null) : null;
    }

}
