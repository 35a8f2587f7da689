package app.sampling;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.adconfig.AdConfig;
import ad.sdk.core.AdManager;
import app.util.text.codec.impl.StringCodec;

import org.json.JSONObject;

/**
 * Reads an integer value from the JSON held by the current ad config.
 *
 * If the configuration cannot be retrieved or parsed for any reason a
 * default of 0 will be returned.
 */
public class CountLoader {

    private static final String COUNT_KEY = NativeStringDecoder.getDecodeString(new byte[]{}, 142);

    public static int loadCount() {
        int result = 0;
        AdConfig config = AdManager.sharedInstance().getAdConfig();
        if (config != null) {
            String json = config.getConfigJson();
            LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 133),
                    StringCodec.decodeString(new byte[]{}, 216) + json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject o = new JSONObject(json);

                    result = o.optInt(COUNT_KEY);
                    LogHelper.logTagged(NativeStringDecoder.getDecodeString(new byte[]{}, 66),
                            StringCodec.decodeString(new byte[]{}, 42) + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
