// Stand-in for the content SDK's relocated OkHttp (OkHttpClient): builds a real okhttp3.OkHttpClient.
package app.net.config;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import app.net.interceptor.InterceptorChain;
import app.net.platform.CertificateCleaner;
import app.sdk.core.net.http.config.RealCall2;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Copies the builder's settings into an OkHttpClient. Each Interceptor2 is wrapped as an okhttp3
 * interceptor, in the order it was added, and gets the wrapped request and chain.
 */
public final class NetworkClient {
    public final OkHttpClient client;

    public NetworkClient(Builder builder) {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeoutMs, TimeUnit.MILLISECONDS);
        if (builder.proxy != null) {
            b.proxy(builder.proxy);
        }
        if (builder.cache != null) {
            b.cache(builder.cache.cache);
        }
        if (builder.hostnameVerifier != null) {
            b.hostnameVerifier(builder.hostnameVerifier);
        }
        // A socket factory is applied only together with a cleaner, because OkHttp takes the
        // cleaner's trust manager alongside it.
        if (builder.sslSocketFactory != null && builder.certificateChainCleaner != null) {
            b.sslSocketFactory(builder.sslSocketFactory, builder.certificateChainCleaner.trustManager);
        }
        for (final Interceptor2 interceptor : builder.interceptors) {
            b.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request2 request = new Request2(chain.request());
                    return interceptor.intercept(new InterceptorChain(request, chain)).response;
                }
            });
        }
        client = b.build();
    }

    public Call2 newCall(Request2 request) {
        return new RealCall2(client.newCall(request.request));
    }

    public static final class Builder {
        public Proxy proxy;
        public DiskCache cache;
        public HostnameVerifier hostnameVerifier;
        public SSLSocketFactory sslSocketFactory;
        public CertificateCleaner.Cleaner certificateChainCleaner;
        public final List<Interceptor2> interceptors = new ArrayList<>();
        long connectTimeoutMs = 10_000L;
        long readTimeoutMs = 10_000L;
        long writeTimeoutMs = 10_000L;

        public Builder addInterceptor(Interceptor2 interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }
    }
}
