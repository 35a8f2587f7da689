/*
 * Base for an ad loader that validates a request, checks SDK initialization and the device
 * environment, then obtains a POFactory on SdkManager.EXECUTOR and builds the ad on the main
 * thread through the subclass's createAd. A built ad reaches the subclass through onAdLoaded, and
 * each failure path goes through postError so that onError runs on the main thread. Three volatile
 * flags record progress: requested is set on entering doLoad, started once both checks pass, and
 * finished once ad creation has ended either way.
 */
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.EnvironmentChecker;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import shield.text.builder.core.StringAppender;
import shield.text.decoder.core.impl.StringDecoder;

public abstract class AbstractAD<T> {
    public volatile boolean finished = false;
    public volatile boolean started = false;
    public volatile boolean requested;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public T result;

    /**
     * Passes an empty extra string to doLoad. A null context or empty posId reports 2001 without
     * setting any flag.
     */
    public final void loadAd(final Context context, final String posId) {
        if (context == null || TextUtils.isEmpty(posId)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 159));
            postError(2001);
            return;
        }
        doLoad(context, posId, "");
    }

    /**
     * Unlike loadAd, this also requires a non-empty third argument, which reaches createAd as its
     * last parameter.
     */
    public final void loadAdWithParams(final Context context, final String posId, final String str) {
        if (context == null || TextUtils.isEmpty(posId) || TextUtils.isEmpty(str)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 65));
            postError(2001);
            return;
        }
        doLoad(context, posId, str);
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * True as soon as doLoad has passed both checks. It does not wait for createAd, so it can be
     * true before finished is.
     */
    public final boolean isReady() {
        return requested && started;
    }

    public abstract T createAd(final Context context, POFactory factory, String s, String s2, String s3);

    public abstract void onAdLoaded(T t);

    public abstract void onError(int i);

    // Fetches the POFactory off the main thread, then builds the ad on the main thread.
    public final void doLoad(final Context context, final String posId, final String extra) {
        // Set before the checks, so a request that fails initialization or the environment check
        // leaves requested true but started false, and isReady stays false.
        requested = true;
        if (!SdkManager.getInstance().isInitialized()) {
            postError(2003);
            return;
        }
        final String appId = SdkManager.getInstance().getAppId();
        if (!EnvironmentChecker.checkEnvironment(context)) {
            GDTLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 25));
            postError(4002);
            return;
        }
        started = true;
        SdkManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final POFactory factory = SdkManager.getInstance().getPluginManager().getPOFactory();
                    mainHandler.post(new Runnable() {
                        public void run() {
                            try {
                                if (factory != null) {
                                    // createAd runs on the main thread. finished is set before
                                    // either callback, so isFinished already reports true inside
                                    // onAdLoaded or onError.
                                    result = createAd(context, factory, appId, posId, extra);
                                    finished = true;
                                    if (result == null) {
                                        postError(200103);
                                    } else {
                                        onAdLoaded(result);
                                    }
                                } else {
                                    finished = true;
                                    postError(200102);
                                }
                            } catch (Throwable e) {
                                GDTLogger.e(StringDecoder.decode(new byte[]{}, 16), e);
                                finished = true;
                                postError(2001);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Runs on the executor thread, so postError queues the error on mainHandler
                    // rather than calling onError directly.
                    GDTLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 85), e);
                    finished = true;
                    postError(200102);
                }
            }
        });
    }

    // Delivers the error code on the main thread.
    public final void postError(final int arg) {
        // Callers already on the main thread, such as the early checks when loading from the UI
        // thread, get onError synchronously. Other callers have it queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            onError(arg);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    onError(arg);
                }
            });
        }
    }

    public final void logMessage(String message) {
        // Joins the subclass's simple name, the message and fixed decoded text, then logs the
        // result at error level.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        StringAppender.appendDecoded(new byte[]{}, 189, sb, message);
        GDTLogger.e(sb.append(StringDecoder.decode(new byte[]{}, 90)).toString());
    }
}
