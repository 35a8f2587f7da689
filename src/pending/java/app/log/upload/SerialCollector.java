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
        String serial = app.log.device.info.DeviceInfo.getSerial(this.context);
        EventSource.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 184), serial);
        return true;
    }
}
