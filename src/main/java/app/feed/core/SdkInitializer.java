/*
 * Builds one SdkConfig from the passed DPSdkConfig and the values that SdkSettings.config holds
 * after b.a runs with configPath, then checks it and copies it into static SdkSettings fields.
 * Later steps read those settings, and they start in a fixed order: AppLog (optional), a request
 * handler in ServiceRegistry for each user agent, the video, reflector and live hooks, and then a
 * DidPoller. The poller's listener syncs the device id and reloads cached app info.
 * DPInitProxy.init runs last with the final config.
 */
package app.feed.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPInitProxy;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.ag.b;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.applog.AppLogConstants;
import app.applog.AppLogInitConfig;
import app.tracking.callback.defaults.DefaultConfig;
import app.bitmap.util.ContextProvider;
import app.bitmap.util.DeviceInfo;
import app.bitmap.util.DidPoller;
import app.bitmap.util.InstanceHolder;
import app.bitmap.util.LogUtils;
import app.bitmap.util.Preconditions;
import app.bitmap.util.ReportEventHandler;
import app.sdk.impl.base.core.handler.AdRequestHandler;
import app.feed.manager.SdkManager;
import app.feed.request.PrimaryRequestHandler;
import app.feed.request.SecondaryRequestHandler;
import app.feed.support.ProcessUtils;
import app.feed.support.ServiceLogConfig;
import app.feed.support.ServiceLogger;
import app.live.entrance.LiveEntranceApi;
import app.service.registry.ServiceRegistry;
import app.text.builder.StringAppender;
import app.text.decode.StringDecoder;
import app.video.bridge.BuildFlags;
import app.video.bridge.LuckFeatureGate;
import app.video.bridge.SdkReflector;
import app.video.bridge.VideoApi;
import app.video.bridge.VideoBridge;

public class SdkInitializer {
    /**
     * Checked at entry, and init returns at once while it is true.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Needs either a non-empty configPath or a non-null config; with neither, the first
     * checkNotNull gets a null config.
     */
    public static void init(Context context, String configPath, DPSdkConfig config) {
        if (initialized.get()) {
            return;
        }
        // Sets AppContextHolder.appContext, which the AppLog setup and the process check further
        // down read.
        AppContextHolder.init(context);

        // Only a passed config can turn on debug logging this early, so the logDebug call in the
        // path branch follows it. It is set again from the final config further down.
        if (config != null) {
            LogUtils.enabled = config.isDebug();
        }
        // A null or empty path means every value must come from config.
        if (TextUtils.isEmpty(configPath)) {
            Preconditions.checkNotNull(config, NativeStringDecoder.decodeString(new byte[]{}, 199));
        } else {
            Objects.requireNonNull(SdkManager.getInstance());
            // After b.a runs with the path, SdkSettings.config must be non-null. The failure
            // message includes the path.
            b.a(context, configPath);
            Preconditions.checkNotNull(SdkSettings.config,
                    StringAppender.newBuilder(configPath).append(NativeStringDecoder.decodeString(new byte[]{}, 4)).toString());
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 158), NativeStringDecoder.decodeString(new byte[]{}, 174) + SdkSettings.config.toString(), null);
        }

        // With only a path given, the config is built from the loaded values: userId becomes
        // partner, cacheKey the secure key and title the app id.
        if (config == null) {
            config = new DPSdkConfig.Builder()
                    .partner(SdkSettings.config.userId)
                    .secureKey(SdkSettings.config.cacheKey)
                    .appId(SdkSettings.config.title)
                    .build();
        }
        // Non-empty values from the loaded config override the given ones.
        if (SdkSettings.config != null) {
            // Example: a passed partner "p1" and a loaded userId "u2" end as "u2". An empty loaded
            // cacheKey keeps the passed secure key.
            if (!TextUtils.isEmpty(SdkSettings.config.userId)) {
                config.setPartner(SdkSettings.config.userId);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.cacheKey)) {
                config.setSecureKey(SdkSettings.config.cacheKey);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.title)) {
                config.setAppId(SdkSettings.config.title);
            }
        }

        // The four required values must be non-null here, whichever source supplied them.
        Preconditions.checkNotNull(config, StringDecoder.decodeString(new byte[]{}, 50));
        Preconditions.checkNotNull(config.getPartner(), NativeStringDecoder.decodeString(new byte[]{}, 19));
        Preconditions.checkNotNull(config.getSecureKey(), StringDecoder.decodeString(new byte[]{}, 247));
        Preconditions.checkNotNull(config.getAppId(), NativeStringDecoder.decodeString(new byte[]{}, 202));

        // Luck settings are checked only when the video classes are present and the luck classes
        // are absent.
        boolean isVideoClassExisted = LuckFeatureGate.hasVideoClass();
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 63), StringDecoder.decodeString(new byte[]{}, 13) + isVideoClassExisted, null);
        if (isVideoClassExisted) {
            boolean isLuckClassExisted = LuckFeatureGate.hasLuckClass();
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 22), StringDecoder.decodeString(new byte[]{}, 26) + isLuckClassExisted, null);
            if (!isLuckClassExisted) {
                // A null luck config also enters this branch and fails the first check below. Only
                // an explicit config with mEnableLuck false skips the checks and is logged
                // instead.
                if (config.getLuckConfig() == null || config.getLuckConfig().mEnableLuck) {
                    DPSdkConfig.LuckConfig luckConfig = config.getLuckConfig();
                    Preconditions.checkNotNull(luckConfig, NativeStringDecoder.decodeString(new byte[]{}, 242));
                    Preconditions.checkNotNull(luckConfig.mApplication, NativeStringDecoder.decodeString(new byte[]{}, 29));
                    Preconditions.checkNotNull(luckConfig.mLuckKey, NativeStringDecoder.decodeString(new byte[]{}, 2));
                    Preconditions.checkNotNull(luckConfig.mLicenseStr, NativeStringDecoder.decodeString(new byte[]{}, 37));
                    Preconditions.checkNotNull(luckConfig.mAdCodeIdBox, NativeStringDecoder.decodeString(new byte[]{}, 114));
                    Preconditions.checkNotNull(luckConfig.mAdCodeIdMoney, StringDecoder.decodeString(new byte[]{}, 165));
                    Preconditions.checkNotNull(luckConfig.mAdCodeIdSignIn, StringDecoder.decodeString(new byte[]{}, 146));
                    Preconditions.checkNotNull(luckConfig.mLoginCallback, NativeStringDecoder.decodeString(new byte[]{}, 112));
                } else {
                    LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 110), NativeStringDecoder.decodeString(new byte[]{}, 75), null);
                }
            }
        }
        AppContextHolder.init(context);

        // These static fields carry the final config to later steps; for example,
        // ServiceLogConfig.debug below is copied from SdkSettings.initialized.
        SdkSettings.initialized = config.isDebug();
        SdkSettings.channel = config.getPartner();
        SdkSettings.secretKey = config.getSecureKey();
        SdkSettings.sdkVersion = config.getAppId();
        SdkSettings.debugEnabled = config.isPreloadDraw();
        SdkSettings.initListener = config.getInitListener();
        SdkSettings.privacyController = config.getPrivacyController();
        SdkSettings.logLevel = config.getImageCacheSize();
        config.getLiveConfig();
        SdkSettings.toastController = config.getToastController();
        SdkSettings.packageName = config.getOldPartner();
        SdkSettings.appName = config.getOldUUID();
        SdkSettings.appId = config.getContentUUID();
        SdkSettings.luckConfig = config.getLuckConfig();

        // Reapplied from the final config, which differs from the passed one when it was built
        // from the loaded values.
        LogUtils.enabled = config.isDebug();
        // When the config opts out, AppLog is not started. Otherwise it starts on the application
        // context with the config's app id and with auto tracking and A/B testing enabled.
        if (!config.isNeedInitAppLog()) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 103), NativeStringDecoder.decodeString(new byte[]{}, 132), null);
        } else {
            AppLogInitConfig initConfig = new AppLogInitConfig(config.getAppId(), NativeStringDecoder.decodeString(new byte[]{}, 198));
            int appLogMode = AppLogConstants.MODE;
            initConfig.sdkConfig = DefaultConfig.defaultConfig;
            initConfig.autoTrackEnabled = true;
            initConfig.abTestEnabled = true;
            AppLog.init(AppContextHolder.appContext, initConfig);
        }

        // Double-checked lazy creation of the shared InstanceHolder under its class lock.
        if (InstanceHolder.instance == null) {
            synchronized (InstanceHolder.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new InstanceHolder();
                }
            }
        }
        InstanceHolder holder = InstanceHolder.instance;
        Objects.requireNonNull(holder);
        ServiceRegistry registry = ServiceRegistry.getInstance();
        ContextProvider serviceConfig = new ContextProvider(holder);
        // Registration and the lookup by user agent share the registry lock, so two concurrent
        // init calls cannot both create a handler for the same key. An existing handler is kept as
        // it is.
        synchronized (registry) {
            registry.register(serviceConfig);
            if (!registry.services.containsKey(serviceConfig.getUserAgent())) {
                AdRequestHandler handler;
                // The main process gets PrimaryRequestHandler; any other process gets
                // SecondaryRequestHandler.
                if (ProcessUtils.isMainProcess(AppContextHolder.appContext)) {
                    handler = new PrimaryRequestHandler();
                } else {
                    handler = new SecondaryRequestHandler();
                }
                // The handler is set up with the service config before it is stored under the user
                // agent key.
                handler.createHandler(serviceConfig);
                ServiceLogConfig.debug = SdkSettings.initialized;
                registry.services.put(serviceConfig.getUserAgent(), handler);
                ServiceLogger.log(NativeStringDecoder.decodeString(new byte[]{}, 5),
                        StringDecoder.decodeString(new byte[]{}, 125), serviceConfig.getUserAgent(),
                        NativeStringDecoder.decodeString(new byte[]{}, 116), "");
            }
        }

        // The video and live hooks are optional; each runs only when its delegate is non-null.
        VideoBridge videoBridge = VideoBridge.instance;
        VideoApi videoApi = VideoBridge.delegate;
        if (videoApi != null) {
            videoApi.initVideo();
        }

        // Runs with the final config, after the video hook and before the live hook.
        SdkReflector.initWithConfig(context, config);
        BuildFlags buildFlags = BuildFlags.INSTANCE;
        DPSdkConfig.LiveConfig liveConfig = config.getLiveConfig();
        LiveEntranceApi liveApi = BuildFlags.liveApi;
        if (liveApi != null) {
            liveApi.initLiveSdk(liveConfig, context);
        }

        // Double-checked creation of the shared DidPoller, as for InstanceHolder above.
        if (DidPoller.instance == null) {
            synchronized (DidPoller.class) {
                if (DidPoller.instance == null) {
                    DidPoller.instance = new DidPoller();
                }
            }
        }
        DidPoller didPoller = DidPoller.instance;
        // Called back by the poller. When z is true, AppLog's device id replaces DeviceInfo.did
        // and is saved to the luck preferences, but only if it is non-empty and differs from the
        // current value.
        DidPoller.Listener listener = new DidPoller.Listener() {
            @Override
            public void onResult(boolean z) {
                if (z) {
                    String did = AppLog.getDid();
                    boolean didChecked = DeviceInfo.didChecked;
                    if (!TextUtils.isEmpty(did) && !did.equals(DeviceInfo.did)) {
                        DeviceInfo.did = did;
                        StorageCleaner.getLuckPrefs().prefs.edit().putString(StringDecoder.decodeString(new byte[]{}, 61), DeviceInfo.did).apply();
                    }
                }

                // A failure to register the OAID observer is swallowed, so the cached app info
                // below still loads.
                try {
                    AppLog.setOaidObserver(new ReportEventHandler());
                } catch (Throwable th) {
                }

                AppInfoHolder appInfoHolder = AppInfoHolder.getInstance();
                appInfoHolder.retryCount = 0;
                // Reads the cached value, its expiry in epoch milliseconds, a host, a status (-1
                // when missing) and one more string from preferences.
                String string = appInfoHolder.prefsCache.prefs.getString(StringDecoder.decodeString(new byte[]{}, 99), null);
                long j = appInfoHolder.prefsCache.prefs.getLong(StringDecoder.decodeString(new byte[]{}, 77), 0L);
                appInfoHolder.cachedHost = appInfoHolder.prefsCache.prefs.getString(StringDecoder.decodeString(new byte[]{}, 192), "");
                appInfoHolder.cachedStatus = appInfoHolder.prefsCache.prefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 65), -1);
                String string2 = appInfoHolder.prefsCache.prefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 50), "");
                // The cached value and expiry are kept in memory only if the expiry has not
                // passed.
                if (!TextUtils.isEmpty(string) && j >= System.currentTimeMillis()) {
                    appInfoHolder.cachedToken = string;
                    appInfoHolder.cachedExpiry = j;
                }
                // Refresh only while the cached value is valid for more than a week.
                if (TextUtils.isEmpty(string) || j - 604800000L <= System.currentTimeMillis()) {
                    // Example: an expiry three days ahead puts j minus one week four days in the
                    // past, so the cache is reset and not refreshed.
                    appInfoHolder.reset();
                } else if (string2 == null || string2.startsWith(StringDecoder.decodeString(new byte[]{}, 201)) || string2.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 62))) {
                    appInfoHolder.reset();
                } else {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 166), NativeStringDecoder.decodeString(new byte[]{}, 81), null);
                    // Reached only with more than a week left and an accepted prefix.
                    appInfoHolder.refresh(true);
                }
            }
        };
        // Restarts polling: resets the retry count, installs the listener, drops any pending
        // messages from an earlier run so they cannot fire, and then sends message 60 to begin.
        didPoller.retryCount = 0;
        didPoller.listener = listener;
        didPoller.handler.removeCallbacksAndMessages(null);
        didPoller.handler.sendEmptyMessage(60);
        // Runs last, once all SdkSettings fields, services and hooks above are in place.
        DPInitProxy.init(context, config);
    }
}
