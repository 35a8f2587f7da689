// Stand-in for the content SDK's relocated OkHttp (Headers): hands on to okhttp3.Headers.
package app.net.config;

import okhttp3.Headers;

/**
 * Forwards each call to the wrapped okhttp3.Headers.
 */
public final class Headers2 {
    public final Headers headers;

    public Headers2(Headers headers) {
        this.headers = headers;
    }

    public Headers2(Builder builder) {
        this.headers = builder.builder.build();
    }

    public int size() {
        return headers.size();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }

    public static final class Builder {
        final Headers.Builder builder = new Headers.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }
    }
}
