// Stand-in for the content SDK's relocated OkHttp (Request): hands on to okhttp3.Request.
package app.net.config;

import app.sdk.core.net.http.config.HttpUrl2;
import okhttp3.Request;

public final class Request2 {
    public final HttpUrl2 url;
    public final Request request;

    Request2(Request request) {
        this.request = request;
        this.url = new HttpUrl2(request.url());
    }

    /**
     * Offers only url, headers and a form post, unlike OkHttp's Request.Builder, which can also
     * set single headers, other methods and bodies, tags and cache control.
     */
    public static final class RequestBuilder {
        final Request.Builder builder;

        public RequestBuilder() {
            builder = new Request.Builder();
        }

        public RequestBuilder(Request2 request) {
            builder = request.request.newBuilder();
        }

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder httpUrl(HttpUrl2 url) {
            builder.url(url.url);
            return this;
        }

        public RequestBuilder headers(Headers2 headers) {
            builder.headers(headers.headers);
            return this;
        }

        public RequestBuilder post(FormBody2 body) {
            builder.post(body.body);
            return this;
        }

        public Request2 build() {
            return new Request2(builder.build());
        }
    }
}
