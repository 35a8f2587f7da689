/*
 * Builds Retrofit service proxies over OkHttp clients that share one Dispatcher and carry a
 * version header, a 10 MB disk cache, body-level logging and fixed timeouts. createService takes
 * its client from getClient, which caches one client per pair of redirect and offline flags.
 * createServiceWithCustomizer builds a fresh, uncached client on every call. Both hand the client
 * to buildRetrofit, which adds RxJava3 calls on the io scheduler, Gson conversion and a further
 * adapter. decodeResponseBody stands apart: it decrypts one field of a JSON string with the
 * object's key and writes the plaintext back as JSON.
 */
package app.network.client

import android.os.Build
import androidx.collection.ArrayMap
import app.activity.tracker.ConfigManager
import app.activity.tracker.callback.ValueCallback
import app.activity.tracker.log.output.logWith
import app.activity.tracker.network.support.RetrofitSupport
import app.activity.tracker.util.AesCrypto
import app.activity.tracker.util.AppContextHolder
import app.activity.tracker.util.NetworkUtils
import app.activity.tracker.util.ValueHolder
import app.common.codec.strings.decode.StringDecoder
import app.common.text.builder.StringAppender
import com.google.gson.Gson
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ApiClientProvider {

    /**
     * Decoded once when the object is initialised; decodeResponseBody passes this same value in
     * both key positions of AesCrypto.decryptBase64.
     */
    private val secretKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 245)
    /**
     * Keyed by cacheKey, so it holds at most four clients; it is read and written only inside the
     * synchronized getClient.
     */
    private val clientCache = ArrayMap<String, OkHttpClient>()
    /**
     * Lazy, so the Dispatcher and its thread pool are created on the first client build and then
     * shared by every client, cached or not.
     */
    private val dispatcherLazy = lazy { Dispatcher() }

    /**
     * The defaults give a client that does not follow redirects and has no offline interceptor;
     * repeated calls with the same flags reuse one client.
     */
    fun <T> createService(
        baseUrl: String,
        service: Class<T>,
        allowRedirects: Boolean = false,
        offlineHeaders: Boolean = false
    ): T {

        val client = getClient(
            allowRedirects = allowRedirects,
            offlineHeaders = offlineHeaders
        )

        return buildRetrofit(baseUrl, client).create(service)
    }

    /**
     * The customizer runs after all default settings, so it can override them. The client is not
     * cached, so each call creates a new one, though it still shares the dispatcher.
     */
    fun <T> createServiceWithCustomizer(
        baseUrl: String,
        service: Class<T>,
        customizer: ValueCallback<OkHttpClient.Builder>? = null
    ): T {

        val client = buildClient(customizer)

        return buildRetrofit(baseUrl, client).create(service)
    }

    // Decrypts the encrypted payload field and stores it back into the JSON as an array or object
    @Throws(JSONException::class)
    fun decodeResponseBody(content: String): String {

        var result = content

        // Empty input is returned unchanged; non-empty input that is not a JSON object makes the
        // JSONObject constructor throw JSONException.
        if (result.isNotEmpty()) {

            val json = JSONObject(result)

            if (json.has(NativeStringDecoder.decodeString(byteArrayOf(), 179))) {

                // The key read here and the key checked above come from different decoders and
                // indexes; they must name the same field, or getString throws.
                val encrypted = json.getString(StringDecoder.decodeString(byteArrayOf(), 195))

                if (encrypted.isNotEmpty()) {

                    val decrypted = AesCrypto.decryptBase64(
                        encrypted,
                        secretKey,
                        secretKey
                    )

                    // The prefix test chooses the JSON type: a matching start is parsed as an
                    // array, anything else as an object, and either parse throws JSONException on
                    // text of the other shape.
                    if (decrypted.startsWith(NativeStringDecoder.decodeString(byteArrayOf(), 116))) {

                        json.put(
                            NativeStringDecoder.decodeString(byteArrayOf(), 156),
                            JSONArray(decrypted)
                        )

                    } else {

                        json.put(
                            StringDecoder.decodeString(byteArrayOf(), 229),
                            JSONObject(decrypted)
                        )
                    }

                    // Only reached when the field is present and non-empty; in every other case
                    // the input string is returned as it came, not re-serialised.
                    result = json.toString()
                }
            }
        }

        return result
    }

    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {

        val builder = Retrofit.Builder()

        builder.client(client)
        builder.baseUrl(baseUrl)

        // Retrofit tries call adapter factories in the order they are added, so this RxJava3
        // factory gets the first chance at each return type, before the one added at the end. Its
        // calls subscribe on the io scheduler.
        builder.addCallAdapterFactory(
            RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
        )

        builder.addConverterFactory(
            GsonConverterFactory.create(Gson())
        )

        builder.addCallAdapterFactory(RetrofitSupport.create())

        return builder.build()
    }

    /**
     * Synchronized on the object, so two threads asking for the same flags cannot both build and
     * store a client.
     */
    @Synchronized
    fun getClient(
        allowRedirects: Boolean = false,
        offlineHeaders: Boolean = false
    ): OkHttpClient {

        val key = cacheKey(allowRedirects, offlineHeaders)

        // Cache hit: for example, getClient(false, true) after an earlier identical call returns
        // that client without building a new one.
        clientCache[key]?.let {
            return it
        }

        val client = buildClient(
            object : ValueCallback<OkHttpClient.Builder> {
                override fun accept(builder: OkHttpClient.Builder) {

                    // Redirects are turned off only when allowRedirects is false; otherwise
                    // OkHttp's default of following them stays on.
                    if (!allowRedirects) {

                        builder.followRedirects(false)
                        builder.followSslRedirects(false)
                    }

                    if (offlineHeaders) {
                        // This interceptor lands after the header and logging interceptors,
                        // because buildClient runs the customizer last.
                        builder.addInterceptor(OfflineHeaderInterceptor())
                    }
                }
            }
        )

        clientCache[key] = client

        return client
    }

    fun buildClient(
        customizer: ValueCallback<OkHttpClient.Builder>? = null
    ): OkHttpClient {

        val builder = OkHttpClient.Builder()

        builder.dispatcher(getDispatcher())

        // When the config flag is off, every connection goes direct and any system proxy is
        // ignored.
        if (!ConfigManager.getInstance().enabled) {

            builder.proxySelector(
                NoProxySelector()
            )
        }

        val cacheDir = File(
            AppContextHolder.getContext().cacheDir,
            StringDecoder.decodeString(byteArrayOf(), 207)
        )

        // 1024 * 1024 * 10 = 10,485,760 bytes; every client built here gets a Cache over the same
        // directory.
        builder.cache(Cache(cacheDir, (1024 * 1024 * 10).toLong()))

        val headerValue = StringAppender.appendSeparated(
            StringBuilder().append(NativeStringDecoder.decodeString(byteArrayOf(), 146)),
            Build.VERSION.SDK_INT,
            ';'
        )

        // The value is recomputed on each client build, and HeaderInterceptor sends it on every
        // request of that client.
        builder.addInterceptor(HeaderInterceptor(headerValue))

        // A connect fails after 10 s, but a slow upload or download may wait up to 300 s.
        val connectTimeoutSeconds = 10L
        val writeTimeoutSeconds = 300L
        val readTimeoutSeconds = 300L

        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)

        builder.retryOnConnectionFailure(true)

        val logging = HttpLoggingInterceptor(HttpLogger())
        // BODY level passes headers and full request and response bodies to HttpLogger.
        logging.level = HttpLoggingInterceptor.Level.BODY

        builder.addInterceptor(logging)

        // A null customizer leaves the defaults as they are.
        customizer?.accept(builder)

        return builder.build()
    }

    private fun cacheKey(
        allowRedirects: Boolean,
        offlineHeaders: Boolean
    ): String {
        // Two booleans give four keys, for example "false:true".
        return "$allowRedirects:$offlineHeaders"
    }

    private fun getDispatcher(): Dispatcher {
        return dispatcherLazy.value
    }

    class HttpLogger : HttpLoggingInterceptor.Logger {

        override fun log(message: String) {

            // Forwards each OkHttp log line to ValueHolder.logWith under a fixed decoded tag.
            ValueHolder.logWith(NativeStringDecoder.decodeString(byteArrayOf(), 119), message)
        }
    }

    class HeaderInterceptor(val headerValue: String) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()

            // An empty value skips the header and forwards the original request untouched.
            if (headerValue.isNotEmpty()) {

                // header() replaces any existing value of that name rather than adding a second
                // one.
                val updatedRequest = request.newBuilder()
                    .header(
                        StringDecoder.decodeString(byteArrayOf(), 99),
                        headerValue
                    )
                    .method(request.method, request.body)
                    .build()

                return chain.proceed(updatedRequest)
            }

            return chain.proceed(request)
        }
    }

    // Rewrites response headers when NetworkUtils reports no connection
    class OfflineHeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {

            var response = chain.proceed(chain.request())

            // The network call is made first; only a response that came back while the
            // connectivity check reports no connection is rewritten.
            if (!NetworkUtils.isNetworkConnected()) {

                // 28 days = 2,419,200 seconds, which is appended to the decoded header prefix.
                val durationSeconds =
                    TimeUnit.DAYS.toSeconds(28)

                response = response.newBuilder()
                    .removeHeader(NativeStringDecoder.decodeString(byteArrayOf(), 253))
                    .header(
                        NativeStringDecoder.decodeString(byteArrayOf(), 83),
                        NativeStringDecoder.decodeString(byteArrayOf(), 104) + durationSeconds
                    )
                    .build()
            }

            return response
        }
    }

    class NoProxySelector : ProxySelector() {

        override fun select(uri: URI?): List<Proxy> {
            // Returns a list holding only NO_PROXY, so OkHttp always connects directly.
            return arrayListOf(Proxy.NO_PROXY)
        }

        /**
         * Left empty: with NO_PROXY, there is no proxy whose failure needs recording.
         */
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        }
    }
}
