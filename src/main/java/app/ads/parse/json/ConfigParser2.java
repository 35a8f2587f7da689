/*
 * Turns a JSON reply into a MapResponse whose entries map each key of one nested object to a
 * MediaDetails. parseMap first lets MapResponse read its own fields from the whole object. It then
 * keeps the nested object as raw data and calls parseConfig on each of its values. parseConfig
 * copies string values from three sub-objects, one group of MediaDetails fields per sub-object.
 */
package app.ads.parse.json;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Iterator;

import app.feed.model.MediaDetails;
import app.net.response.MapResponse;
import app.bitmap.util.JsonHelper;
import app.common.text.codec.decode.StringDecoder;

import org.json.JSONObject;

public class ConfigParser2 {
    public static MapResponse parseMap(JSONObject json) {
        MapResponse result = new MapResponse();
        // This runs on the whole reply before the nested object is read, so the base fields are
        // set even when that object is absent.
        result.parseJson(json);

        // each entry of the nested object is parsed into a MediaDetails keyed by its name
        JSONObject data = JsonHelper.getJSONObject(json, NativeStringDecoder.decodeString(new byte[] {}, 191));
        // The raw nested object is stored even when it is null; entries then stay empty.
        result.data = data;
        if (data != null) {
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                MediaDetails details = parseConfig(JsonHelper.getJSONObject(data, key));
                // An entry is kept only if its key is non-empty and parseConfig gave a result,
                // which happens whenever the value was read as an object; the other keys are
                // silently skipped.
                if (!TextUtils.isEmpty(key) && details != null) {
                    result.entries.put(key, details);
                }
            }
        }
        return result;
    }

    public static MediaDetails parseConfig(JSONObject json) {
        // A null input gives a null result, which is how parseMap drops entries that are not
        // objects.
        if (json == null) {
            return null;
        }

        MediaDetails details = new MediaDetails();

        // Each group of fields below reads from its own sub-object, and every value is read as a
        // string, with no number conversion.
        JSONObject playInfo = JsonHelper.getJSONObject(json, StringDecoder.decodeString(new byte[] {}, 54));
        details.title = JsonHelper.getString(playInfo, NativeStringDecoder.decodeString(new byte[] {}, 144));
        details.videoModel = JsonHelper.getString(playInfo, NativeStringDecoder.decodeString(new byte[] {}, 30));
        details.userId = JsonHelper.getString(playInfo, StringDecoder.decodeString(new byte[] {}, 132));
        details.cacheKey = JsonHelper.getString(playInfo, NativeStringDecoder.decodeString(new byte[] {}, 114));

        // Media source, file, URL and key fields come from this second sub-object.
        JSONObject videoInfo = JsonHelper.getJSONObject(json, StringDecoder.decodeString(new byte[] {}, 108));
        details.sourceName = JsonHelper.getString(videoInfo, StringDecoder.decodeString(new byte[] {}, 123));
        details.fileId = JsonHelper.getString(videoInfo, StringDecoder.decodeString(new byte[] {}, 89));
        details.mediaUrl = JsonHelper.getString(videoInfo, StringDecoder.decodeString(new byte[] {}, 190));
        details.headerKey = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 195));
        details.protocol = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 135));
        details.encryptKey = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 234));
        details.hash = JsonHelper.getString(videoInfo, StringDecoder.decodeString(new byte[] {}, 71));
        details.codecName = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 243));
        details.videoId = JsonHelper.getString(videoInfo, StringDecoder.decodeString(new byte[] {}, 98));
        details.appId = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 149));
        details.drmType = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 28));
        details.uuid = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 61));
        details.coverUrl = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 241));
        details.playUrl = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 13));
        details.region = JsonHelper.getString(videoInfo, NativeStringDecoder.decodeString(new byte[] {}, 107));

        // Business, language, resolution and presentation fields come from this third sub-object.
        JSONObject extraInfo = JsonHelper.getJSONObject(json, StringDecoder.decodeString(new byte[] {}, 146));
        details.bizType = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 200));
        details.language = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 175));
        details.resolution = JsonHelper.getString(extraInfo, NativeStringDecoder.decodeString(new byte[] {}, 167));
        details.extra = JsonHelper.getString(extraInfo, NativeStringDecoder.decodeString(new byte[] {}, 159));
        details.playAuth = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 115));
        // The decode arguments here match those of the second sub-object's key, so within this
        // third sub-object the field is read under that same decoded name.
        details.definition = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 108));
        details.token = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 80));
        details.tag = JsonHelper.getString(extraInfo, NativeStringDecoder.decodeString(new byte[] {}, 36));
        details.bitrateLabel = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 55));
        details.posterUrl = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 12));
        details.subtitleUrl = JsonHelper.getString(extraInfo, NativeStringDecoder.decodeString(new byte[] {}, 102));
        // Duration stays a string; callers must parse it themselves.
        details.duration = JsonHelper.getString(extraInfo, StringDecoder.decodeString(new byte[] {}, 100));
        details.sourceIndex = JsonHelper.getString(extraInfo, NativeStringDecoder.decodeString(new byte[] {}, 202));

        // A MediaDetails is returned even when none of the three sub-objects exists; only a null
        // input yields null.
        return details;
    }
}
