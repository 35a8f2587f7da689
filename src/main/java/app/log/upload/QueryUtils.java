package app.log.upload;

import android.net.Uri;

// Reads one parameter of a URL query ("a=1&b=2").
public final class QueryUtils {

    private QueryUtils() {
    }

    public static String getParam(String query, String key) {
        return Uri.parse("?" + query).getQueryParameter(key);
    }
}
