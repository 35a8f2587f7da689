// Stand-in for the content SDK's response record (status code and headers) handed to its URL handlers.
package app.net.model;

import java.util.Map;

public final class ResponseHolder {
    public final int code;
    public final Map<String, String> headers;

    public ResponseHolder(int code, Map<String, String> headers) {
        this.code = code;
        this.headers = headers;
    }
}
