/*
 * Converts an aggregation card info model to and from a JSONObject. A reader fills its two int
 * fields and one long field. A writer adds them back, leaving out zero ints but always writing the
 * interval.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class AggregationCardInfoParser
        implements JsonConverter {
    private static void readAggregationCardInfo(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        aggregationCardInfo.changeTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 176));
        aggregationCardInfo.maxTimesPerDay = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
        // the fallback interval is itself stored as an encoded decimal string
        aggregationCardInfo.intervalTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 160), new Long(NativeStringDecoder.decodeString(new byte[]{}, 74)).longValue());
    }

    private static JSONObject writeAggregationCardInfo(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are omitted, but a negative value such as -1 is nonzero and is written.
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 68), aggregationCardInfo.changeTime);
        }
        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 246), aggregationCardInfo.maxTimesPerDay);
        }
        // Unlike the two int fields, the interval is written even when it is 0, so the output
        // always carries this entry.
        JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 15), aggregationCardInfo.intervalTime);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readAggregationCardInfo((AdMatrixInfo.AggregationCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeAggregationCardInfo((AdMatrixInfo.AggregationCardInfo) jsonModel, json);
    }
}
