// Stand-in for the content SDK's body reader: the body as text, null when it cannot be read.
package app.net.client;

import okhttp3.ResponseBody;

public final class SafeReader {
    public static String readSafely(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (Throwable t) {
            return null;
        }
    }
}
