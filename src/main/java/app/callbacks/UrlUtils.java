/*
 * Builds request URLs. appendTimestamp tags a URL with System.currentTimeMillis. getStoredId
 * resolves the base address that ReportClient builds every request URL on, first by reading a
 * field through Reflector, then by using ServerConfig.getBaseUrl plus a slash.
 */
package app.callbacks;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.strings.codec.decode.StringDecoder;
import app.bitmap.util.Reflector;

public class UrlUtils {


    // Adds the current time as a query parameter unless the URL already carries the marker.
    @NonNull
    public static String appendTimestamp(String url) {
        Uri temp = Uri.parse(url);
        Uri uri = temp;
        // The marker check runs on the whole URL string, so a match anywhere, in the path or in
        // another parameter, stops the time from being added.
        if (!uri.toString().contains(StringDecoder.decodeString(new byte[]{},
                125))) {
            // buildUpon keeps the existing path and query, and appendQueryParameter encodes the
            // value.
            uri = uri.buildUpon()
                    .appendQueryParameter(
                            NativeStringDecoder.decodeString(new byte[]{},
                                    175),
                            String.valueOf(System.currentTimeMillis()))
                    .build();
        }
        return uri.toString();
    }


    // Reads the value through reflection and falls back to a built-in default.
    @NonNull
    public static String getStoredId() {
        String id = null;
        try {
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{},
                    193));
            reflector.findField(StringDecoder.decodeString(new byte[]{},
                    224));
            id = (String) reflector.getValue();
        } catch (Throwable ignore) {
        }
        // An empty string is treated like null.
        if (id != null && id.length() > 0) {
            return id;
        }
        // The slash is added so callers can append a path straight onto the returned base.
        return app.net.config.ServerConfig.getBaseUrl() + "/";
    }


}
