/*
 * Holds a video's size and duration and can fill width, height and durationMs lazily from a JSON
 * payload. parse walks two nested objects inside payload and reads three numbers, each defaulting
 * to 0. The getters call parse only while payload is set and their cached value is not positive.
 * ratio and source are never set by parse.
 */
package app.feed.model;

import app.common.text.codec.impl.StringDecoder;
import app.bitmap.util.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public class VideoDetail {
    public long durationMs;
    public int height;
    public JSONObject payload;
    public float ratio;
    public String source;
    public int width;

    public final void parse() {
        if (this.payload == null) {
            return;
        }
        // A missing level returns early and a thrown exception is swallowed, so one bad payload
        // never escapes. When the inner object exists but a key does not, the default 0 overwrites
        // any earlier value. For example, if width stays 0, every getWidth call parses again; once
        // it reads 1280, later calls return 1280 without parsing.
        try {
            JSONObject resObj = JsonHelper.getJSONObject(this.payload, NativeStringDecoder.decodeString(new byte[]{}, 121));
            if (resObj == null) {
                return;
            }
            JSONObject obj = JsonHelper.getJSONObject(resObj, StringDecoder.decodeString(new byte[]{}, 225));
            if (obj == null) {
                return;
            }
            this.durationMs = JsonHelper.getLong(obj, StringDecoder.decodeString(new byte[]{}, 121), 0L);
            this.width = JsonHelper.getInt(obj, NativeStringDecoder.decodeString(new byte[]{}, 232), 0);
            this.height = JsonHelper.getInt(obj, StringDecoder.decodeString(new byte[]{}, 255), 0);
        } catch (Throwable th) {
            // A malformed payload leaves the current values unchanged.
        }
    }

    public int getWidth() {
        if (this.payload != null && this.width <= 0) {
            parse();
        }
        return this.width;
    }

    /**
     * A parse triggered here also refreshes width and durationMs.
     */
    public int getHeight() {
        if (this.payload != null && this.height <= 0) {
            parse();
        }
        return this.height;
    }
}
