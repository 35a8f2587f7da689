/*
 * Reads back the cached id record from the private oaid_cache preferences, turning its stored JSON
 * into a ReportRecord.
 */
package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

/**
 * The last id {@link OaidHelper} read, kept as the JSON of its {@link ReportRecord}.
 */
public final class OaidCache {
    public final SharedPreferences prefs;

    public OaidCache(Context context) {
        this.prefs = context.getSharedPreferences("oaid_cache", Context.MODE_PRIVATE);
    }

    /**
     * Answers null both when nothing is stored and when the stored text is not valid JSON; the bad
     * text is logged with its error.
     */
    public ReportRecord load() {
        String json = prefs.getString(NativeStringDecoder.decode(new byte[]{}, 201), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ReportRecord.fromJson(new JSONObject(json));
        } catch (Exception e) {
            Logger2.log(json, e);
            return null;
        }
    }
}
