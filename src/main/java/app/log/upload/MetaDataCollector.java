/*
 * Adds one value from the app's manifest meta-data to a JSON object. parseJson looks up this
 * package's ApplicationInfo with meta-data included, reads a string under one decoded key and
 * stores it under another. The constructor passes true and false to EventBase.
 */
package app.log.upload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataCollector extends EventBase {
    public Context context;

    public MetaDataCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean parseJson(JSONObject jsonObject) throws JSONException {
        String packageName = this.context.getPackageName();
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled
            // in.
            Bundle bundle = this.context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
            String metaDataKey = NativeStringDecoder.decodeString(new byte[]{}, 199);
            // Nothing is added when the app has no meta-data. When the key is missing, getString
            // returns null and put with a null value leaves the key absent.
            if (bundle != null && !TextUtils.isEmpty(metaDataKey)) {
                String jsonKey = NativeStringDecoder.decodeString(new byte[]{}, 196);
                jsonObject.put(jsonKey, bundle.getString(metaDataKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed, and the method returns true whatever happened.
            e.printStackTrace();
        }
        return true;
    }
}
