/*
 * Starts from base and, when withQuery is set, appends each top-level header value that is a
 * string, number or boolean through NetworkUtils.appendQueryParam, in the header's key order.
 */
package app.log.upload;

import java.util.Iterator;

import org.json.JSONObject;

import app.log.callback.UrlType;

// An engine request address: the base with the header's plain values as query parameters.
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildUrl(String base, JSONObject header, String appKey, boolean withQuery, UrlType type) {
        StringBuilder url = new StringBuilder(base);
        if (withQuery && header != null) {
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = header.opt(key);
                // Nested objects, arrays and JSONObject.NULL are skipped: a header
                // {"os":"android","n":3,"ext":{}} adds only os and n.
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    NetworkUtils.appendQueryParam(url, key, String.valueOf(value));
                }
            }
        }
        Logger2.log(type + " " + appKey + " " + url, null);
        return url.toString();
    }
}
