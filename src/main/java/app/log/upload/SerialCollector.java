/*
 * Adds the device serial number, read through DeviceInfoUtil, to a JSON object under a decoded key
 * using OaidHelper.putJsonSafely, then reports success. The constructor passes true and true to
 * EventBase.
 */
package app.log.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SerialCollector extends EventBase {
    public final Context context;

    public SerialCollector(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean parseJson(JSONObject jsonObject) throws JSONException {
        String serial = DeviceInfoUtil.getSerialNumber(this.context);
        OaidHelper.putJsonSafely(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 184), serial);
        return true;
    }
}
