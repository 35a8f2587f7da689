/*
 * Builds one shared network client on first use: a disk cache under an app directory, TLS through
 * a custom socket factory and its trust manager, connect, read and write timeouts, and three
 * interceptors. A main-looper handler is created alongside it, and getInstance hands every caller
 * the same holder.
 */
package app.network.client2;

import android.os.Handler;
import android.os.Looper;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.X509TrustManager;

import app.feed.core.AppContextHolder;
import app.bitmap.util.FileUtils;
import app.net.client.HeaderInterceptor;
import app.net.client.RedirectInterceptor;
import app.net.client.SessionInterceptor;
import app.net.config.DiskCache;
import app.net.config.NetworkClient;
import app.net.platform.CertificateCleaner;

import app.net.tls.TlsSocketFactory;
import app.strings.StringDecoder;

public class HttpClientHolder {

    /**
     * Volatile so the unlocked read in getInstance never sees a half-built holder.
     */
    public static volatile HttpClientHolder instance;

    public final Handler mainHandler;

    public NetworkClient client;

    public HttpClientHolder() {
        
        File cacheDir = FileUtils.getDirectory(AppContextHolder.appContext, StringDecoder.decode(new byte[]{}, 140));
        
        // 20 * 1024 * 1024 = 20,971,520 bytes, the maximum size handed to the disk cache.
        int cacheSize = 20 * 1024 * 1024; // 20 MB cache size
        
        // Runnables posted here run on the main (UI) thread.
        mainHandler = new Handler(Looper.getMainLooper());
         
        NetworkClient.Builder builder = new NetworkClient.Builder();
        builder.proxy = null;
        builder.cache = new DiskCache(cacheDir, cacheSize);
        builder.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        final TlsSocketFactory socketFactory = new TlsSocketFactory();
        // The trust manager comes from a static field of TlsSocketFactory; if it is null the
        // constructor throws before any client exists, so getInstance propagates the exception and
        // leaves instance null.
        final X509TrustManager trustManager = TlsSocketFactory.trustManager;
        if(trustManager == null)
        {
        	throw new NullPointerException(StringDecoder.decode(new byte[]{}, 183));
        }
        builder.sslSocketFactory = socketFactory;
        // The chain cleaner is derived from the same trust manager the socket factory uses.
        builder.certificateChainCleaner = CertificateCleaner.INSTANCE.forTrustManager(trustManager);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // Interceptors are added in the order header, redirect, session.
        builder.interceptors.add(HeaderInterceptor.INSTANCE);
        builder.addInterceptor(new RedirectInterceptor(NativeStringDecoder.decode(new byte[]{}, 114)));
        builder.addInterceptor(SessionInterceptor.INSTANCE);
        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(25, TimeUnit.SECONDS);

        // The client is built only after every builder setting above is in place.
        client = new NetworkClient(builder);
    }
    
    
    public static HttpClientHolder getInstance() {
        // The first check skips locking once the holder exists; the second, under the class lock,
        // stops two racing threads from each building a client.
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

}
