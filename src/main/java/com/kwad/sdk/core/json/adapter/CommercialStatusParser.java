/*
 * Converts a CommercialStatusInfo, which carries status, code, message, extra and type, to and
 * from a JSONObject. Both converter methods cast the model and delegate to private static helpers
 * that share the same default rules. Missing ints become 0 and missing or null strings become "",
 * and neither default is written back as a key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class CommercialStatusParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject toJson) {
        parseStatusInfo((CommercialStatusInfo) jsonModel, toJson);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject toJson) {
        return toStatusJson((CommercialStatusInfo) jsonModel, toJson);
    }

    /**
     * When the object is null the model is left exactly as it was.
     */
    private static void parseStatusInfo(CommercialStatusInfo mJsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value is not numeric.
        mJsonModel.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 36));
        mJsonModel.code = json.optInt(StringDecoder.decode(new byte[]{}, 190));
        // A JSON null comes back from optString as "null"; it is replaced by "" here, and extra
        // below is handled the same way.
        mJsonModel.message = json.optString(StringDecoder.decode(new byte[]{}, 37));
        if (JSONObject.NULL.toString().equals(mJsonModel.message)) {
            mJsonModel.message = "";
        }
        mJsonModel.extra = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(mJsonModel.extra)) {
            mJsonModel.extra = "";
        }
        mJsonModel.type = json.optInt(StringDecoder.decode(new byte[]{}, 12));
    }

    /**
     * For example, status 0, code 5 and message "" produce an object holding only the code key.
     */
    private static JSONObject toStatusJson(CommercialStatusInfo mJsonModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 is skipped, matching the 0 that parsing gives for a missing key.
        if (mJsonModel.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100),
                    mJsonModel.status);
        }
        if (mJsonModel.code != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 199),
                    mJsonModel.code);
        }
        if (mJsonModel.message != null && !mJsonModel.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 7),
                    mJsonModel.message);
        }
        if (mJsonModel.extra != null && !mJsonModel.extra.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 212),
                    mJsonModel.extra);
        }
        // type follows the same non-zero rule, so a type of 0 is never written.
        if (mJsonModel.type != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16),
                    mJsonModel.type);
        }
        return json;
    }
}
