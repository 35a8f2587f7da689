/*
 * Reads one server entry from a JSON object by looking up six keys decoded at call time: one int,
 * three longs and two strings. A null object returns at once with nothing read.
 */
package app.speedtest.monitor;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

import app.util.strings.codec.core.StringDecoder;

public class ServerInfo {

    public void parse(JSONObject jsonObject) throws Throwable {

        if(jsonObject == null){
            return;
        }

        // The org.json opt getters return a default value instead of throwing when a key is
        // missing or has the wrong type.
        jsonObject.optInt(StringDecoder.decodeString(new byte[]{},10));
        jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{},139));
        jsonObject.optLong(StringDecoder.decodeString(new byte[]{},22));
        jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{},119));
        jsonObject.optString(StringDecoder.decodeString(new byte[]{},93));
        jsonObject.optString(StringDecoder.decodeString(new byte[]{},153));
    }
}
