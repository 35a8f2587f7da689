/*
 * Starts the SDK's runtime services, guarded by the shared StartGuard.started flag. init sets up
 * monitoring with a device and version parameter set, reports the app-log header or registers an
 * observer to wait for it, and listens for device-state broadcasts. It also fills the ad-init
 * listener's storage and maps once and starts ad SDK readiness checks through a handler.
 * setTokenResult writes the token outcome into that same flag and forwards it to the configured
 * init listener, so once it has reported true, init does nothing. drawPreload and drawPreload2
 * trigger content preloading, and getVodVersion reports the video engine's version.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.IntentFilter;

import androidx.collection.ArrayMap;

import com.bytedance.applog.AppLog;
import com.bytedance.framwork.core.apm.SDKMonitorUtils;
import com.ss.ttvideoengine.TTVideoEngine;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import dpsdk.codec.strings.text.decode.StringDecoder;
import dpsdk.log.logger.Logger4;
import dpsdk.proxy.core.impl.ext.ads.loader.AdInitCallback;
import dpsdk.proxy.core.impl.ext.ads.loader.AdInitListener;
import dpsdk.proxy.core.impl.ext.ads.loader.AdItem2;
import app.ad.loader.AdRequestHandler;
import app.ad.loader.AdSdkChecker;
import app.ads.parse.json.AdRequestBuilder;
import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.feed.core.StartGuard;
import app.event.bus.AdPlayerRegistry;
import dpsdk.proxy.core.impl.internal.preload.PreloadListener;
import app.draw.comment.PreloadManager;
import app.draw.comment.VodPreloadManager;
import app.callbacks.ReportClient;
import app.bitmap.util.AppLogListener;
import app.bitmap.util.Constants;
import app.bitmap.util.CrashHandler;
import dpsdk.proxy.core.impl.internal.util.DeviceStateUtils;
import app.bitmap.util.ExtendParamsProvider;
import app.bitmap.util.LogUtils;
import app.bitmap.util.SdkVersionReporter;
import app.bitmap.util.UsageCache;
import dpsdk.proxy.core.impl.view.ViewCallback;
import dpsdk.proxy.core.impl.view.ViewCallbackHolder;

import org.json.JSONObject;

// Manages initialization, requests, and monitoring for the SDK
public final class DPInitProxy
{
    /**
     * Acts only while started is false. A true result latches the flag, so later calls and init
     * are skipped; a false result leaves it clear so a retry can still report. For example, the
     * sequence false, false, true reaches the listener three times, and a fourth call is ignored.
     */
    public static void setTokenResult(boolean ok)
    {
        AtomicBoolean started = StartGuard.started;
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 174) + ok, null);
        if (!StartGuard.started.get()) {
            if (ok) {
                StartGuard.started.set(true);
            }

            DPSdkConfig.InitListener initListener = SdkSettings.initListener;
            if (initListener != null) {
                // Exceptions from the listener are caught and printed so a faulty callback cannot
                // break the caller.
                try {
                    initListener.onInitComplete(ok);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The whole body is skipped once started is true. init never sets that flag itself, so
     * repeated calls before a successful token result run this setup again; only the ad-init block
     * below has its own once-only guard.
     */
    public static void init(Context context, DPSdkConfig config)
    {
        if (!StartGuard.started.get()) {
            String[] defaultStrings = Constants.EMPTY_STRINGS_1;
            // A logging failure is caught and logged so it does not abort initialization.
            try {
                Logger4.log(AppContextHolder.appContext, NativeStringDecoder.decodeString(new byte[]{}, 125), 2918L,
                        StringDecoder.decode(new byte[]{}, 10), Constants.EMPTY_STRINGS_1, Constants.EMPTY_STRINGS_2);
            } catch (Throwable e) {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 101), NativeStringDecoder.decodeString(new byte[]{}, 188), e);
            }

            StringDecoder.decode(new byte[]{}, 243);
            Context appContext = AppContextHolder.appContext;
            JSONObject monitorParams = new JSONObject();

            // A failing put only prints a trace; the monitor is still initialized with whatever
            // keys were added before the failure.
            try {
                monitorParams.put(StringDecoder.decode(new byte[]{}, 176), NativeStringDecoder.decodeString(new byte[]{}, 73));
                monitorParams.put(StringDecoder.decode(new byte[]{}, 68), AppLog.getDid());
                monitorParams.put(StringDecoder.decode(new byte[]{}, 181), SdkSettings.sdkVersion);
                monitorParams.put(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 150));
                monitorParams.put(NativeStringDecoder.decodeString(new byte[]{}, 27), "");
                monitorParams.put(NativeStringDecoder.decodeString(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 116));
            } catch (Exception e) {
                e.printStackTrace();
            }

            SDKMonitorUtils.setConfigUrl(StringDecoder.decode(new byte[]{}, 139), Arrays.asList(new String[]{}));
            SDKMonitorUtils.setDefaultReportUrl(StringDecoder.decode(new byte[]{}, 47), Collections.singletonList(NativeStringDecoder.decodeString(new byte[]{}, 146)));
            // The application context is passed so the monitor is not tied to a shorter-lived
            // component's context.
            SDKMonitorUtils.initMonitor(appContext.getApplicationContext(), NativeStringDecoder.decodeString(new byte[]{}, 216), monitorParams, true, new ExtendParamsProvider());
            // If the app-log header is not available yet, an AppLogListener observer is registered
            // to handle it later; otherwise the header, SDK version and version toast are reported
            // immediately.
            if (SdkSettings.initialized) {
                if (AppLog.getHeader() == null) {
                    AppLog.addDataObserver(new AppLogListener());
                } else {
                    SdkVersionReporter.reportAppLogHeader();
                    SdkVersionReporter.reportSdkVersion();
                    SdkVersionReporter.showVersionToast();
                }
            }

            new CrashHandler();
            AdPlayerRegistry.getInstance();
            List<ViewCallback> callbacks = ViewCallbackHolder.callbacks;
            // The current device state is recorded before the receiver is registered, so callbacks
            // have a starting value before the first broadcast arrives.
            ViewCallbackHolder.currentState = DeviceStateUtils.getState(AppContextHolder.appContext);
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(new byte[]{}, 191));
                AppContextHolder.appContext.registerReceiver(ViewCallbackHolder.receiver, filter);
            } catch (Throwable e) {
                // a failed receiver registration does not stop initialization
            }

            // The drawClickListener flag makes this block, including the callback assignment, run
            // once per process even when init is called repeatedly.
            if (!AdItem2.drawClickListener.get()) {
                AdInitListener adInitListener = AdInitListener.getInstance();
                AdInitCallback callback = new AdInitCallback();
                adInitListener.callback = callback;
                AdInitListener instance = AdInitListener.getInstance();
                Context initContext = AppContextHolder.appContext;
                // Locking the singleton and checking initialized inside the lock means its fields
                // are set at most once, even if another thread initializes it at the same time.
                synchronized (instance) {
                    if (!instance.initialized) {
                        instance.context = initContext.getApplicationContext();
                        // Builds the path under the app's internal files directory; constructing a
                        // File does not create the directory on disk.
                        instance.storageDir = new File(instance.context.getFilesDir(), StringDecoder.decode(new byte[]{}, 72));
                        float density = instance.context.getResources().getDisplayMetrics().density;
                        instance.weakRefs = new WeakHashMap<>();
                        instance.items = new ArrayList<>();
                        instance.primaryMap = new ArrayMap<>();
                        instance.secondaryMap = new ArrayMap<>();
                        instance.initialized = true;
                    }
                }
                AdItem2.drawClickListener.set(true);
            }

            UsageCache.getInstance();
            AdRequestHandler adRequestHandler = AdRequestHandler.getInstance();
            // Runs only when the ad SDK is present. If it is not ready yet, message 1 is sent at
            // once and message 2 after 500 ms; AdRequestHandler decides what each message does.
            if (AdSdkChecker.hasAdSdk()) {
                if (!AdSdkChecker.isAdSdkReady()) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 98), null);
                    adRequestHandler.handler.sendEmptyMessage(1);
                    adRequestHandler.handler.sendEmptyMessageDelayed(2, 500L);
                } else {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 131), null);
                }
            }

        }
    }

    /**
     * Proceeds only when there is no cached config, no expiry time, or the expiry has passed. For
     * example, with expireTime 1000, a call at time 999 returns and a call at 1000 proceeds.
     * preloadEnabled is set before sending, so further calls send no new request while it stays
     * true.
     */
    public static void drawPreload() {
        PreloadManager preloadManager = PreloadManager.getInstance();
        if (preloadManager.preloadConfig == null || preloadManager.expireTime <= 0L || System.currentTimeMillis() >= preloadManager.expireTime) {
            if (!preloadManager.preloadEnabled) {
                preloadManager.preloadEnabled=true;
                ReportClient reportClient = ReportClient.getInstance();
                PreloadListener listener = new PreloadListener(preloadManager);
                AdRequestBuilder reporter = AdRequestBuilder.create();
                reporter.source=StringDecoder.decode(new byte[]{}, 119);
                reporter.preload=true;
                // The PreloadListener holds the manager so the response can be delivered back to
                // it.
                reportClient.sendEvent( listener,reporter, null);
            }
        }

    }

    public static String getVodVersion() {
        return TTVideoEngine.getEngineVersion();
    }

    /**
     * Delegates fully; VodPreloadManager decides for itself whether a preload is needed.
     */
    public static void drawPreload2() {
        VodPreloadManager.getInstance().checkPreload();
    }
}
