/*
 * Carries request settings: three timeout values and a header map that HttpClient.buildHeaders
 * reads. The timeout setters return this so calls can be chained, while the header methods return
 * nothing.
 */
package app.http;

import java.util.LinkedHashMap;
import java.util.Map;

import util.format.StringBuilderHelper;
import util.strings.StringDecoder;

public class RequestConfig {

    public int connectTimeout = 60;
    public int readTimeout = 60;
    /**
     * A LinkedHashMap by default, so headers keep insertion order, which is the order in which
     * buildHeaders adds them.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
    public int timeout = 60;

    public RequestConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void putHeader(String key, String val) {
        headers.put(key, val);
    }

    /**
     * A null map is ignored and the current headers stay. Otherwise the caller's map is stored by
     * reference, so later changes to it, and any putHeader calls, affect that same map.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        this.headers = headers;
    }

    public RequestConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RequestConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        // Lists timeout, headers and connectTimeout after decoded labels, then passes readTimeout
        // and a closing brace to the helper.
        return StringBuilderHelper.finishWithInt(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 126)).append(timeout)
                .append(StringDecoder.decode(new byte[]{}, 221)).append(headers)
                .append(StringDecoder.decode(new byte[]{}, 101)).append(connectTimeout)
                .append(StringDecoder.decode(new byte[]{}, 121)), readTimeout, '}');
    }
}
