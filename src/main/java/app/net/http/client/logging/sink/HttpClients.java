/*
 * Builds Retrofit services backed by up to four lazily created OkHttp clients, one per
 * redirect/cache combination. init must run first, because the first client built reads the
 * application context to place the shared disk cache. createService normalizes the base URL,
 * passes the Gson converter and RxJava call adapter through an optional transformer, attaches the
 * cached client and lets an optional listener adjust the builder. All clients share one header
 * interceptor, so setHeaderSuffix reaches every client, while loggingEnabled and the listener's
 * client hook apply only to clients not yet built.
 */
package app.net.http.client.logging.sink;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.connectivity.NetworkUtils;
import app.json.JsonUtil;
import app.log.AppLogger;
import app.net.http.client.logging.sink.interceptor.DefaultLogSink;
import app.net.http.client.logging.sink.interceptor.LogLevel;
import app.net.http.client.logging.sink.interceptor.LoggingInterceptor;
import app.strings.build.StringBuilders;
import app.strings.decode.StringDecoder;

public final class HttpClients {
    public static final int RETRY_LIMIT = 12;
    public static final String baseTag;
    /**
     * Read only while a client is first built; toggling it afterwards leaves already cached
     * clients unchanged.
     */
    public static boolean loggingEnabled;

    // One cached client per redirect/cache combination, see clientIndex().
    private static OkHttpClient[] clientCache = new OkHttpClient[4];

    // The clients share one disk cache: two caches on one directory corrupt each other.
    private static Cache diskCache;

    /**
     * Set once by init to the application context and null until then.
     */
    private static Context appContext;

    private static ClientConfigurer listener;

    private static RequestTransformer transformer;

    /**
     * Fallback used when no transformer is set; it hands both factories back unchanged.
     */
    private static final RequestTransformer identityTransformer = new RequestTransformer() {
        @Override
        public Converter.Factory transformRequest(final Converter.Factory request) {
            return request;
        }

        @Override
        public CallAdapter.Factory transformResponse(final CallAdapter.Factory response) {
            return response;
        }
    };

    private static final Interceptor cacheHeaderInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            final Response response = chain.proceed(chain.request());
            if (NetworkUtils.isNetworkConnected(getContext())) {
                return response;
            } else {
                // Only reached offline: the response gets a decoded header set to a decoded prefix
                // followed by 28 days in seconds (28 × 86,400 = 2,419,200). Online responses pass
                // through untouched.
                final long seconds = TimeUnit.DAYS.toSeconds(28);
                return response.newBuilder()
                        .header(StringDecoder.decodeString(new byte[]{}, 242),
                                NativeStringDecoder.decodeString(new byte[]{}, 93) + seconds)
                        .build();
            }
        }
    };

    /**
     * Built once from a decoded prefix, the platform SDK level and a decoded tail; this is the
     * fixed base value that setSuffix later extends.
     */
    private static final HttpClients.HeaderInterceptor headerInterceptor = new HttpClients.HeaderInterceptor(
            StringBuilders.appendDecodedString(
                    new byte[]{107},
                    186,
                    new StringBuilder()
                            .append(NativeStringDecoder.decodeString(new byte[]{}, 137))
                            .append(Build.VERSION.SDK_INT)
            )
    );

    static {
        baseTag = StringDecoder.decodeString(new byte[]{}, 139);
    }

    private HttpClients() {
    }

    public static void init(final Context context) {
        // Only the first call takes effect; contexts passed later are ignored.
        if (HttpClients.appContext == null) {
            HttpClients.appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return HttpClients.appContext;
    }

    /**
     * Reaches every client, built or not, because they all share this one interceptor instance.
     */
    public static void setHeaderSuffix(final String value) {
        headerInterceptor.setSuffix(value);
    }

    public static void setListener(final ClientConfigurer listener) {
        HttpClients.listener = listener;
    }

    public static void setTransformer(final RequestTransformer transformer) {
        HttpClients.transformer = transformer;
    }

    public static <S> S createService(final Class<S> clazz,
                                      String baseUrl,
                                      final boolean followRedirect,
                                      final boolean cacheEnabled) {
        // A null base URL becomes empty; a non-empty one not ending in '/' gets a decoded suffix
        // appended, and one already ending in '/' is kept as is.
        if (baseUrl == null) {
            baseUrl = "";
        } else if (baseUrl.length() > 0 && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = StringBuilders.appendDecoded(
                    new byte[]{},
                    179,
                    StringBuilders.builderFrom(baseUrl)
            );
        }

        RequestTransformer requestTransformer = transformer;
        if (requestTransformer == null) {
            requestTransformer = identityTransformer;
        }

        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(requestTransformer.transformRequest(GsonConverterFactory.create(JsonUtil.getGson())));
        builder.addCallAdapterFactory(requestTransformer.transformResponse(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())));
        // getClient may build and cache a client here, so the first service created for a
        // combination fixes that client's configuration for all later services.
        builder.client(
                getClient(followRedirect, cacheEnabled)
        );
        //listener configuration
        final ClientConfigurer configListener = listener;
        // The listener is copied into a local first so the null check and the call see the same
        // instance even if setListener runs meanwhile.
        if (configListener != null) {
            configListener.configureService(clazz, builder);
        }
        //listener configuration end
        return builder.build()
                .create(clazz);
    }

    public static OkHttpClient getClient(final boolean followRedirect, final boolean cacheEnabled) {
        // Example: followRedirect false and cacheEnabled true map to slot 3. A filled slot is
        // returned as is, ignoring later changes to logging or the listener.
        final int index = clientIndex(followRedirect, cacheEnabled);
        OkHttpClient client = clientCache[index];
        if (client == null) {
            //configure
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            //disable proxy by default
            clientBuilder.proxySelector(new ProxySelector() {
                // Every URI gets a direct connection, so any system proxy setting is bypassed for
                // these clients.
                private final List<Proxy> proxyList = Collections.singletonList(Proxy.NO_PROXY);

                @Override
                public List<Proxy> select(URI uri) {
                    return proxyList;
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });

            //add header interceptor
            clientBuilder.addInterceptor(headerInterceptor);

            // Application interceptors run in the order added: header first, then this offline
            // rewrite, then any the listener adds, then logging.
            if (cacheEnabled) {
                clientBuilder.addInterceptor(cacheHeaderInterceptor);
            }

            // One cache is created and handed to every client; getContext() must be non-null here,
            // so init has to run before the first client is built.
            if (diskCache == null) {
                final File cacheFile = new File(getContext().getCacheDir(),
                        StringDecoder.decodeString(new byte[]{}, 202));
                // 10 × 1024 × 1024 = 10,485,760 bytes.
                diskCache = new Cache(cacheFile, 10 * 1024 * 1024); //10Mb
            }
            clientBuilder.cache(diskCache);

            //listener configuration
            final ClientConfigurer configListener = listener;
            if (configListener != null) {
                configListener.configureClient(clientBuilder);
            }
            //listener configuration end

            //log
            if (loggingEnabled) {
                AppLogger.logDebug(StringDecoder.decodeString(new byte[]{}, 23));
                // Added last, so it logs requests after the earlier interceptors have set their
                // headers.
                clientBuilder.addInterceptor(new LoggingInterceptor.Builder()
                        .setEnabled(true)
                        .setLogger(LogLevel.DEFAULT)
                        .setType(4)
                        .setLogSink(new DefaultLogSink())
                        .setRequestTag(StringDecoder.decodeString(new byte[]{}, 3))
                        .setResponseTag(NativeStringDecoder.decodeString(new byte[]{}, 45))
                        .addHeader(NativeStringDecoder.decodeString(new byte[]{}, 86),
                                NativeStringDecoder.decodeString(new byte[]{}, 189)
                        )
                        .build());
            } else {
                AppLogger.logDebug(StringDecoder.decodeString(new byte[]{}, 111));
            }

            // Both plain and HTTPS redirects are turned off; with followRedirect true OkHttp's
            // defaults apply.
            if (!followRedirect) {
                clientBuilder.followRedirects(false);
                clientBuilder.followSslRedirects(false);
            }

            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);

            client = clientBuilder.build();

            clientCache[index] = client;
        }
        return client;
    }

    private static int clientIndex(final boolean followRedirect, final boolean cacheEnabled) {
        // cacheEnabled sets the low bit and disabled redirects the high bit, giving slots 0 to 3
        // without collisions.
        if (followRedirect) {
            return cacheEnabled ? 1 : 0;
        } else {
            return cacheEnabled ? 3 : 2;
        }
    }

    /**
     * configureClient runs only when a client is first built; configureService runs on every
     * createService call.
     */
    public interface ClientConfigurer {
        void configureClient(okhttp3.OkHttpClient.Builder builder);

        void configureService(Class<?> clazz, Retrofit.Builder builder);
    }

    /**
     * Lets the caller wrap or replace the converter and call adapter factories before they are
     * registered.
     */
    public interface RequestTransformer {
        Converter.Factory transformRequest(Converter.Factory request);

        CallAdapter.Factory transformResponse(CallAdapter.Factory response);
    }

    /**
     * The constructor value is kept as a fixed base in suffix; headerValue is what is actually
     * sent.
     */
    public static class HeaderInterceptor implements Interceptor {
        private String suffix;
        private String headerValue;

        private HeaderInterceptor(final String suffix) {
            this.suffix = suffix;
            this.headerValue = suffix;
        }

        /**
         * Null or empty restores the base; otherwise the value is appended to the base, not to the
         * previous headerValue, so repeated calls don't accumulate.
         */
        public synchronized void setSuffix(final String value) {
            if (!TextUtils.isEmpty(value)) {
                headerValue = suffix + value;
            } else {
                headerValue = suffix;
            }
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            // Read once into a local so the check and the header use the same value if setSuffix
            // runs at the same time.
            final String value = headerValue;
            if (!TextUtils.isEmpty(value)) {
                Request.Builder builder = request.newBuilder();
                // header() replaces any existing value of that header; method and body are carried
                // over unchanged.
                builder.header(NativeStringDecoder.decodeString(new byte[]{}, 51), value);
                builder.method(request.method(), request.body());
                return chain.proceed(builder.build());
            } else {
                // With an empty value the request is sent untouched.
                return chain.proceed(request);
            }
        }
    }
}
