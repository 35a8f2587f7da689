/*
 * Initializes the analytics SDK singleton and starts its background collection. init checks the
 * context, the stored pre-init flag and the app id, and reports a failure through the callback
 * with codes 103, 101 or 102. It then sets the per-run state on the calling thread: session id,
 * application context, logger, model objects, the activity lifecycle tracker and the event
 * database helper. Everything else runs in one task on a single-thread executor: session
 * continuation, install referrer, advertising id, distinct id, OAID, cached device properties, a
 * database size check, first-day handling and scheduling the later tasks. That task reads and
 * writes state only through InstanceHolder.INSTANCE, so init must be called on that instance for
 * its fields to be seen.
 */
package app.tracking;

import sdk.referrer.Preferences;
import sdk.analytics.engine.core.log.Logger2;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import futures.check.Checker;
import app.tracking.event.EventDbHelper;
import app.tracking.event.SeDbManager;
import app.tracking.event.SessionTableManager;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.analytics.engine.core.model.DeviceIdentity;
import sdk.analytics.engine.core.model.DeviceProfile;
import sdk.analytics.engine.core.model.OaidRecord;
import sdk.analytics.engine.core.model.SdkConfig;
import sdk.analytics.engine.core.network.NetworkCapabilityProbe;
import app.track.reporter.ReporterType;
import sdk.referrer.CheckUtil;
import app.shaded.referrer.client.ReferrerClient;
import sdk.referrer.InstallReferrerFetcher;
import sdk.analytics.engine.core.util.SdkOptions;
import sdk.analytics.engine.core.util.TelephonyInfo;
import analytics.event.payload.AdidRefresher;
import app.tracking.AttributionChecker;
import sdk.analytics.engine.core.util.device.DeviceIds;
import analytics.event.payload.DeviceInfo;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.GaidFetchTask;
import sdk.analytics.engine.core.util.device.IdCodec;
import analytics.event.payload.OaidCallback;
import sdk.analytics.engine.core.util.device.OaidResultListener;
import analytics.event.payload.PreferenceStore;
import sdk.analytics.identifier.oaid.OaidClient;
import sdk.logging.android.output.console.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SolarEngineSDK analysis SDK init.
 */
public final class SolarEngineInitializer {

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first touched, and every background
     * step of init reads and writes shared state through it.
     */
    public static final class InstanceHolder {
        /**
         * The instance keeps a Context in appContext, which init always sets to the application
         * context rather than an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        public static final SolarEngineInitializer INSTANCE = new SolarEngineInitializer();
    }

    /**
     * Supplies sessionIntervalTime and oaidTimeout (seconds) and oaidRetryTimes to the background
     * task; created by init or lazily by getDeviceConfig.
     */
    public SdkConfig deviceConfig;
    /**
     * Holds the first-day window (startTime and endTime in epoch milliseconds) that the background
     * task loads from preferences or computes on first run.
     */
    public OaidRecord oaidHolder;
    /**
     * Volatile because init replaces it on the calling thread while the background task and
     * GAID/OAID callbacks fill in its identifier fields.
     */
    public volatile DeviceIdentity configCache;
    public Context appContext;
    public Logger2 logger;
    public DeviceProfile deviceProfile;

    /**
     * Lazily creates the config on first access, so callers never receive null.
     */
    public SdkConfig getDeviceConfig() {
        if (CheckUtil.isNull(deviceConfig)) {
            deviceConfig = new SdkConfig();
        }
        return deviceConfig;
    }

    /**
     * Lazily creates the first-day record, so the background task can set its window without a
     * null check.
     */
    public OaidRecord getOaidRecord() {
        if (CheckUtil.isNull(oaidHolder)) {
            oaidHolder = new OaidRecord();
        }
        return oaidHolder;
    }

    /**
     * Lazily creates the profile; init creates it too if it is still absent.
     */
    public DeviceProfile getDeviceProfile() {
        if (CheckUtil.isNull(deviceProfile)) {
            deviceProfile = new DeviceProfile();
        }
        return deviceProfile;
    }

    /**
     * Receives the init result: 0 when a distinct id is resolved, 101–103 for rejected arguments,
     * 104 when the id cannot be created.
     */
    public AttributionCallback installCallback;
    public SdkOptions sdkOptions;
    /**
     * Copied from eventConfig.debuggable in init; getLogger and SdkOptions use it to decide
     * whether debug output is written.
     */
    public boolean debugEnabled;
    public EventConfig eventConfig;
    /**
     * Starts true; the background task sets it false when the event table reaches 32 MB or 10000
     * rows.
     */
    public boolean dbReady = true;
    public Checker checker;
    public String appId;
    public ReporterType userProfile;
    /**
     * Set by the background task from the session interval check; when true, an application start
     * event is tracked and flushed.
     */
    public boolean newSession = false;
    /**
     * Set only when the app files directory exists, otherwise it stays null.
     */
    public String cacheDirPath;
    /**
     * A 32-character hex string from a random UUID with hyphens removed; a continued session
     * replaces it with the previous session's id.
     */
    public String sessionId;
    public SessionTracker activityTracker;
    public PreferenceStore prefsHelper;
    public TrackDirector eventTracker;
    public int exitTimeoutSec;
    /**
     * The Timer driving heartbeatTask, stored so other code can reach or cancel the periodic
     * report.
     */
    public Timer timer;
    public PeriodicReportTask heartbeatTask;
    public final SessionTableManager sessionManager = new SessionTableManager();

    public SolarEngineInitializer() {
    }

    /**
     * eventConfig must be non-null: the early checks do not cover it, and its debuggable field is
     * read right after they pass.
     */
    public void init(Context context, String appId, String advertiserId,
             EventConfig eventConfig, AttributionCallback callback) {
        //init for init cost check
        long nowTime = SystemClock.elapsedRealtime();
        // Stored before validation, so the background task can deliver later results; a null
        // callback keeps any callback stored by an earlier call.
        if (CheckUtil.nonNull(callback)) {
            installCallback = callback;
        }

        // Checked before PreferenceStore is built, because the store needs a context.
        if (CheckUtil.isNull(context)) {
            AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.Global", "context can not be null");
            AnalyticsManager.Holder.INSTANCE.enabled = false;
            invokeCallback(callback, 103);
            return;
        }
        //init for prefsHelper
        if (CheckUtil.isNull(prefsHelper)) {
            // One PreferenceStore is shared process-wide; it is created only on the first init
            // that gets this far.
            if (null == PreferenceStore.instance) {
                PreferenceStore.instance = new PreferenceStore(context);
            }
            prefsHelper = PreferenceStore.instance;
        }

        // The pre-init step must have saved is_pre_init; otherwise analytics is disabled and the
        // callback gets 101.
        if (!PreferenceStore.getBoolean("is_pre_init", false)) {
            AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.Global", "please preInit first !");
            AnalyticsManager.Holder.INSTANCE.enabled = false;
            invokeCallback(callback, 101);
            return;
        }

        // Only appId is validated here; an empty one disables analytics and yields 102.
        if (TextUtils.isEmpty(appId)) {
            AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.Global",
                    "advertiserID appID userId or token can not be empty");
            AnalyticsManager.Holder.INSTANCE.enabled = false;
            invokeCallback(callback, 102);
            return;
        }

        this.appId = appId;
        this.eventConfig = eventConfig;
        this.debugEnabled = eventConfig.debuggable;
        this.appContext = context;
        // For example, 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000.
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        this.checker = new Checker();
        // Either way appContext ends up as the Application, so holding it in the static singleton
        // does not pin an Activity.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        final File appFilesDir = context.getFilesDir();
        // Without an existing files directory the cache path stays null.
        if (CheckUtil.nonNull(appFilesDir) && appFilesDir.exists()) {
            cacheDirPath = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        }
        // Touch the probe singleton so that it is created early
        NetworkCapabilityProbe networkProbe = NetworkCapabilityProbe.Holder.INSTANCE;
        logger = new Logger2(debugEnabled);
        // Extras are copied into a ConcurrentHashMap; null extras leave the map empty.
        Map<String, Object> tempSuperProp = eventConfig.extras;
        Map<String, Object> superProp;
        superProp = new ConcurrentHashMap<>();
        if (CheckUtil.nonNull(tempSuperProp)) {
            superProp.putAll(tempSuperProp);
        }
        sdkOptions = new SdkOptions();
        sdkOptions.debugEnabled = debugEnabled;
        userProfile = eventConfig.reporterType;
        // A fresh DeviceIdentity replaces any earlier one on every init, and the background task
        // fills it in again.
        configCache = new DeviceIdentity();
        // The other model objects, unlike configCache, are kept if an earlier call already created
        // them.
        if (CheckUtil.isNull(deviceProfile)) {
            deviceProfile = new DeviceProfile();
        }
        if (CheckUtil.isNull(oaidHolder)) {
            oaidHolder = new OaidRecord();
        }
        if (CheckUtil.isNull(reportQueue)) {
            reportQueue = new JsAppInterface();
        }
        if (CheckUtil.isNull(deviceConfig)) {
            deviceConfig = new SdkConfig();
        }
        eventTracker = new TrackDirector();
        new WeakReference<>(context);
        // Analytics is enabled only after every validation above has passed.
        AnalyticsManager.Holder.INSTANCE.enabled = true;
        // Registering SessionTracker for activity lifecycle callbacks lets it observe foreground
        // and background transitions for the whole app.
        final Application ctx = (Application) context.getApplicationContext();
        if (CheckUtil.nonNull(ctx)) {
            activityTracker = new SessionTracker();
            ctx.registerActivityLifecycleCallbacks(activityTracker);
        }
        final SeDbManager seDbManager = SeDbManager.InstanceHolder.INSTANCE;
        // Locks the manager so that assigning the database helper does not interleave with other
        // code that locks the same manager.
        synchronized (seDbManager) {
            if (CheckUtil.isNull(context)) {
                if (InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                    AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.SeDbManager",
                            "database init falied,context is null");
                }
            } else {
                seDbManager.databaseHelper = new EventDbHelper(context);
            }
        }
        // initCostMs covers only the synchronous part of init; the background task is not
        // included.
        long initCost = SystemClock.elapsedRealtime() - nowTime;
        initCostMs = initCost;
        // shutdown at the end of init lets this thread run its one task and then exit; init
        // returns and logs success before that task finishes.
        final ExecutorService initExecutor = Executors.newSingleThreadExecutor();
        initExecutor.submit(new Runnable() {
            @Override
            public void run() {
                AttributionChecker eventUploader = AttributionChecker.INSTANCE;
                // The attribution checker is started first, and its upload task runs on its own
                // short-lived executor.
                AttributionChecker.start();
                ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
                uploadExecutor.submit(new UploadTask(eventUploader));
                uploadExecutor.shutdown();
                SolarEngineInitializer solarEngineInitializer = InstanceHolder.INSTANCE;
                SdkConfig config = solarEngineInitializer.getDeviceConfig();
                // The interval is configured in seconds: 30 becomes 30000 ms, and 30000 ms is also
                // the fallback when the config is null.
                long sessionInterval = CheckUtil.nonNull(config) ?
                        config.sessionIntervalTime * 1000L : 30 * 1000L;
                final long startTime = SystemClock.elapsedRealtime();
                Preferences preferences = Preferences.Holder.INSTANCE;
                // A restart within the session interval continues the previous session
                long exitTime = preferences.getLong("exit_app_time", 0L);
                // f is true (new session) when now is below the stored exit time, which happens
                // after a reboot because elapsedRealtime restarts at boot, or when the gap exceeds
                // the interval. Example: exit 100000, now 120000, interval 30000 gives a gap of
                // 20000, so the session continues. A missing exit time (0) counts as a new session
                // once the device has been up longer than the interval.
                boolean f = startTime < exitTime || startTime - exitTime > sessionInterval;
                if (!f) {
                    // Expected shape: {"trackEventData":{"_session_id":"..."}}, saved with the
                    // last app-end event.
                    String str = preferences.getString("se_appEnd_data", "");
                    String lastSessionId;
                    if (CheckUtil.isNotEmpty(str)) {
                        try {
                            JSONObject lastData = new JSONObject(str).optJSONObject("trackEventData");
                            lastSessionId = CheckUtil.nonNull(lastData)
                                    ? lastData.optString("_session_id", "") : "";
                        } catch (JSONException e) {
                            InstanceHolder.INSTANCE.getLogger().logException(e);
                            lastSessionId = "";
                        }
                    } else {
                        lastSessionId = "";
                    }
                    // A continued session reuses the id stored with the last app-end event. It
                    // keeps the fresh id when that data is missing, unparsable or has no _session_id.
                    if (CheckUtil.isNotEmpty(lastSessionId)) {
                        solarEngineInitializer.sessionId = lastSessionId;
                    }
                }
                SolarEngineInitializer sessionOwner = InstanceHolder.INSTANCE;
                // Read again near the end of this task to decide whether to send the start event.
                sessionOwner.newSession = f;
                Context context;
                context = sessionOwner.getContext();

                if (!CheckUtil.isNull(context) && !CheckUtil.isNull(context)) {
                    try {
                        // Wall-clock start time handed to InstallReferrerFetcher with the referrer
                        // connection.
                        long time = System.currentTimeMillis();
                        DeviceIdentity deviceIdentity = sessionOwner.getDeviceIdentity();
                        boolean isSaveInstallReferrer = PreferenceStore.getBoolean("is_save_installreferrer", false);
                        // The flag is copied only when true, so a false value leaves the
                        // identity's default.
                        if (isSaveInstallReferrer) {
                            deviceIdentity.installReferrerSaved = isSaveInstallReferrer;
                        }
                        if (context == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        ReferrerClient referrerClient =
                                new ReferrerClient(context);
                        // The connection is asynchronous and its result is handled by
                        // InstallReferrerFetcher; any exception thrown while setting it up is
                        // recorded as event log 20017 rather than stopping the task.
                        referrerClient.startConnection(new InstallReferrerFetcher(referrerClient, time));
                    } catch (Exception e) {
                        EventRecordLogger.recordEventLog(20017,
                                e.toString(), null,
                                "SolarEngineSDK.GetInstallReferrerClient",
                                "connectInstallReferrerClient()",
                                0);
                    }
                }
                // collect the cached advertising id
                SolarEngineInitializer identityOwner = InstanceHolder.INSTANCE;
                Context ctx = identityOwner.getContext();
                if (!CheckUtil.isNull(ctx)) {
                    String localAdid, nativeId;
                    DeviceIdentity deviceIdentity = identityOwner.getDeviceIdentity();

                    // A cached adid is reused and marked with status "close"; otherwise
                    // GaidFetchTask runs on its own thread, so adid may still be unset while the
                    // steps below run.
                    localAdid = PreferenceStore.getCachedString("adid", "");
                    if (CheckUtil.isNotEmpty(localAdid) && CheckUtil.nonNull(deviceIdentity)) {
                        deviceIdentity.adid = localAdid;
                        deviceIdentity.adidCached = true;
                        nativeId = "close";
                        deviceIdentity.adidStatus = nativeId;
                    } else {
                        Thread thread = new Thread(new GaidFetchTask(ctx));
                        thread.start();
                    }
                }

                // collect distinct id
                AttributionCallback resultCallback = identityOwner.installCallback;
                // A stored distinct id and its type are reused as is, and the callback gets 0.
                String uniqueId = PreferenceStore.getString("distinct_id");
                int distinctIdType = PreferenceStore.getInt("distinct_id_type", -1);
                String encodedId;
                if (!TextUtils.isEmpty(uniqueId)) {
                    DeviceIdentity deviceIdentity = identityOwner.getDeviceIdentity();
                    if (CheckUtil.nonNull(deviceIdentity)) {
                        deviceIdentity.distinctId = uniqueId;
                        deviceIdentity.distinctIdType = distinctIdType;
                    }
                    if (CheckUtil.nonNull(resultCallback)) {
                        resultCallback.onResult(0);
                    }
                } else {
                    AttributionCallback installCallback = identityOwner.installCallback;
                    // Source order: stored android id, then the device android id, then a random
                    // UUID followed by the current epoch milliseconds.
                    String androidId = PreferenceStore.getString("android_id");
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = DeviceIds.getAndroidId(identityOwner.getContext());
                    }
                    // The encoded result is Base64-decoded and decrypted below with IdCodec.KEY
                    // and IdCodec.IV, and the decrypted text becomes the distinct id; an empty
                    // result ends with callback code 104.
                    encodedId = IdCodec.encrypt(
                            TextUtils.isEmpty(androidId)
                                    ? (UUID.randomUUID() + String.valueOf(System.currentTimeMillis()))
                                    : androidId);
                    if (TextUtils.isEmpty(encodedId)) {
                        if (CheckUtil.nonNull(installCallback)) {
                            installCallback.onResult(104);
                        }
                        if (identityOwner.getLogger().debugEnabled) {
                            AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.OsUtil",
                                    "distinctid create failed");
                        }
                    } else {
                        // 1001: derived from the android id, 1002: derived from a random UUID
                        int typeInt = TextUtils.isEmpty(androidId) ? 1002 : 1001;
                        byte[] key = IdCodec.KEY;
                        byte[] iv = IdCodec.IV;
                        String distinctId;
                        try {
                            IvParameterSpec ivSpec = new IvParameterSpec(iv);
                            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                            byte[] plain = cipher.doFinal(Base64.decode(encodedId, Base64.DEFAULT));
                            distinctId = new String(plain);
                        } catch (Exception e) {
                            InstanceHolder.INSTANCE.getLogger().logException(e);
                            distinctId = null;
                        }
                        DeviceIdentity deviceIdentity = InstanceHolder.INSTANCE.getDeviceIdentity();
                        if (CheckUtil.nonNull(deviceIdentity)) {
                            deviceIdentity.distinctId = distinctId;
                            deviceIdentity.distinctIdType = typeInt;
                        }
                        if (CheckUtil.nonNull(installCallback)) {
                            installCallback.onResult(0);
                        }
                        // The id is persisted only when non-empty, so a failed run creates it
                        // again on the next init.
                        if (!TextUtils.isEmpty(distinctId)) {
                            PreferenceStore.putString2("distinct_id", distinctId);
                            PreferenceStore.putInt2("distinct_id_type", typeInt);
                        }
                    }
                }

                SolarEngineInitializer oaidOwner = InstanceHolder.INSTANCE;
                Context context1 = oaidOwner.getContext();
                if (CheckUtil.nonNull(context1)) {
                    final OaidClient oaidClient = OaidClient.Holder.INSTANCE;
                    final OaidResultListener resultListener = new OaidResultListener();
                    // A new OaidResultListener is added on every init that reaches this point.
                    oaidClient.listeners.add(resultListener);

                    // request the OAID unless one is already cached
                    String oaid = PreferenceStore.getCachedString("oaid", "");
                    if (TextUtils.isEmpty(oaid)) {
                        if (!CheckUtil.isNull(context1)) {
                            SdkConfig networkconfig = oaidOwner.getDeviceConfig();
                            // Timeout is configured in seconds; zero or negative falls back to
                            // 3000 ms, and the retry count falls back to 3.
                            long interval = networkconfig.oaidTimeout;
                            if (interval <= 0) {
                                interval = 3000L;
                            } else {
                                interval *= 1000;
                            }
                            int count = networkconfig.oaidRetryTimes;
                            if (count <= 0) {
                                count = 3;
                            }

                            // The loop also stops early once AdidRefresher.isRefreshInstallPending is set.
                            for (int i = 1; i <= count && !AdidRefresher.isRefreshInstallPending; i++) {
                                try {
                                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                                    final long startTime1 = SystemClock.elapsedRealtime();
                                    OaidClient.Holder.INSTANCE.requestOaid(context1,
                                            new OaidCallback(startTime1, i, countDownLatch));
                                    countDownLatch.await(i * interval, TimeUnit.MILLISECONDS);
                                } catch (Throwable e) {
                                    InstanceHolder.INSTANCE.getLogger().logThrowable(e);
                                }
                            }
                        }
                    } else {
                        // A cached OAID skips the request and is marked with status "close".
                        DeviceIdentity deviceIdentity = oaidOwner.getDeviceIdentity();
                        if (CheckUtil.nonNull(deviceIdentity)) {
                            deviceIdentity.oaidStatus = "close";
                            deviceIdentity.oaid = oaid;
                        }
                    }
                }
                //check UUID
                PreferenceStore.getCachedString("UUID", "");
                SolarEngineInitializer deviceOwner = InstanceHolder.INSTANCE;
                Objects.requireNonNull(deviceOwner.getDeviceIdentity());
                // The properties below follow one pattern: use the cached value, else read it from
                // the device and cache it, then copy it into DeviceIdentity.
                String localAndroidId = PreferenceStore.getCachedString("android_id", "");
                if (TextUtils.isEmpty(localAndroidId) && CheckUtil.nonNull(context1)) {
                    localAndroidId = DeviceIds.getAndroidId(context1);
                    PreferenceStore.putString2("android_id", localAndroidId);
                }
                deviceOwner.getDeviceIdentity().androidId = localAndroidId;
                //check UA
                String localUa = PreferenceStore.getCachedString("ua", "");
                if (TextUtils.isEmpty(localUa)) {
                    // A WebView may only be created on the main looper; this executor thread is
                    // never the main thread, so here the http.agent system property is used.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        localUa = System.getProperty("http.agent");
                    } else {
                        localUa = new WebView(deviceOwner.getContext())
                                .getSettings().getUserAgentString();
                        if (TextUtils.isEmpty(localUa)) {
                            localUa = "";
                        }
                    }
                    PreferenceStore.putString2("ua", localUa);
                }
                deviceOwner.getDeviceIdentity().userAgent = localUa;

                //check manufacturer
                String localManufacturer = PreferenceStore.getCachedString("manufacturer", "");
                if (TextUtils.isEmpty(localManufacturer)) {
                    // The manufacturer is trimmed, and null becomes an empty string before
                    // caching.
                    localManufacturer = Build.MANUFACTURER;
                    if (null == localManufacturer) {
                        localManufacturer = "";
                    } else {
                        localManufacturer = localManufacturer.trim();
                    }
                    PreferenceStore.putString2("manufacturer", localManufacturer);
                }
                deviceOwner.getDeviceIdentity().manufacturer = localManufacturer;

                //check os version
                String localOsv = PreferenceStore.getCachedString("os_version", "");
                if (TextUtils.isEmpty(localOsv)) {
                    localOsv = Build.VERSION.RELEASE;
                    PreferenceStore.putString2("os_version", localOsv);
                }
                deviceOwner.getDeviceIdentity().osVersion = localOsv;

                //check device model
                String localModel = PreferenceStore.getCachedString("device_modle", "");
                if (TextUtils.isEmpty(localModel)) {
                    localModel = DeviceInfo.getDeviceModel();
                    PreferenceStore.putString2("device_modle", localModel);
                }
                deviceOwner.getDeviceIdentity().deviceModel = localModel;

                //check imei1
                String localImei = PreferenceStore.getCachedString("imei", "");
                if (TextUtils.isEmpty(localImei) && CheckUtil.nonNull(context1)) {
                    // Slot 0 and slot 1 give the first and second IMEI, each cached under its own
                    // key.
                    localImei = TelephonyInfo.getImei(context1, 0);
                    PreferenceStore.putString2("imei", localImei);
                }
                deviceOwner.getDeviceIdentity().imei = localImei;

                //check imei2
                String localImei2 = PreferenceStore.getCachedString("imei2", "");
                if (TextUtils.isEmpty(localImei2) && CheckUtil.nonNull(context1)) {
                    localImei2 = TelephonyInfo.getImei(context1, 1);
                    PreferenceStore.putString2("imei2", localImei2);
                }
                deviceOwner.getDeviceIdentity().imei2 = localImei2;

                final SeDbManager dbManager = SeDbManager.InstanceHolder.INSTANCE;
                // 32 MB = 33554432 bytes, compared with the table size measured below.
                long maxMemorySize = 1024 * 32 * 1024;
                long oldMemorySize = 0;
                if (!TextUtils.isEmpty("se_track_event")) {
                    Cursor cursor = null;
                    Cursor cursor1 = null;
                    SQLiteDatabase db_rd = null;
                    try {
                        // Any failure here, including a missing database helper, is logged and
                        // leaves oldMemorySize at 0.
                        db_rd = dbManager.databaseHelper.getReadableDatabase();

                        if (!CheckUtil.isNull(db_rd)) {
                            if (db_rd.isOpen()) {
                                db_rd.beginTransaction();

                                // The size is page count × page size; for example, 2000 pages ×
                                // 4096 bytes = 8192000 bytes. If either query returns no row, the
                                // size stays 0.
                                cursor = db_rd.rawQuery("PRAGMA page_count('se_track_event')", null);
                                cursor1 = db_rd.rawQuery("PRAGMA page_size", null);
                                if (CheckUtil.nonNull(cursor) && CheckUtil.nonNull(cursor1)) {
                                    if (cursor.moveToFirst() && cursor1.moveToFirst()) {
                                        long page_count = cursor.getLong(0);
                                        long page_size = cursor1.getLong(0);
                                        oldMemorySize = page_count * page_size;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        InstanceHolder.INSTANCE.getLogger().logException(e);
                    } finally {
                        // The finally block ends the transaction and closes both cursors even when
                        // a query throws; an endTransaction failure is logged so the cursors still
                        // get closed.
                        try {
                            if (CheckUtil.nonNull(db_rd)) {
                                db_rd.endTransaction();
                            }
                        } catch (Exception e) {
                            InstanceHolder.INSTANCE.getLogger().logException(e);
                        }

                        if (CheckUtil.nonNull(cursor)) cursor.close();
                        if (CheckUtil.nonNull(cursor1)) cursor1.close();
                    }
                }
                // Stop storing events once the table holds 32 MB or 10000 rows
                boolean hasRoom = oldMemorySize < maxMemorySize
                        && SeDbManager.InstanceHolder.INSTANCE.countTrackEvents() < 10000;
                //first day time interval
                SolarEngineInitializer solarEngineInitializer_ = InstanceHolder.INSTANCE;
                solarEngineInitializer_.dbReady = hasRoom;
                // Loads the first-day window saved by an earlier run; on the first run both values
                // stay 0 until they are computed below.
                long firstDayStart = PreferenceStore.getLongWithDefault("first_day_start_time_interval", 0L);
                long firstDayEnd = PreferenceStore.getLongWithDefault("first_day_end_time_interval", 0L);
                solarEngineInitializer_.getOaidRecord().startTime = firstDayStart;
                solarEngineInitializer_.getOaidRecord().endTime = firstDayEnd;
                Checker checker = solarEngineInitializer_.checker;
                if (CheckUtil.nonNull(checker)) {
                    checker.check();
                }

                // Dates use the default time zone, so the first-day comparison follows the
                // device's local calendar day.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                boolean isFristDay = PreferenceStore.getBoolean("is_frist_day", true);
                String startTime_ = PreferenceStore.getCachedString("frist_day_start_time", "");
                // The first run is detected by the is_frist_day flag (default true) and no stored
                // start date; that run saves the window, dates, log count and UUID, then tracks
                // the install event.
                if (isFristDay && TextUtils.isEmpty(startTime_)) {
                    PreferenceStore.putBoolean2("is_frist_day", true);
                    long nowTime_ = System.currentTimeMillis();
                    try {
                        // The hour is floored on epoch milliseconds (UTC hour boundaries).
                        // Example: now 3723000 gives hourStart 3600000, start 3600000 − 86400000 =
                        // −82800000, end 3600000 + 90000000 = 93600000, a 49-hour window. These
                        // products stay within int range.
                        long hourStart = nowTime_ - (nowTime_ % (1000 * 60 * 60));
                        long intervalStartTime = hourStart - (1000 * 60 * 60 * 24);
                        long interValEndTime = hourStart + (1000 * 60 * 60 * 25);
                        solarEngineInitializer_.getOaidRecord().startTime = intervalStartTime;
                        solarEngineInitializer_.getOaidRecord().endTime = interValEndTime;
                        PreferenceStore.putLong2("first_day_start_time_interval",
                                intervalStartTime);
                        PreferenceStore.putLong2("first_day_end_time_interval",
                                interValEndTime);
                    } catch (Exception e1) {
                        InstanceHolder.INSTANCE.getLogger().logException(e1);
                    }
                    String dateInstall = df.format(new Date(nowTime_));
                    PreferenceStore.putString2("frist_day_start_time", dateInstall);
                    PreferenceStore.putString2("current_date", dateInstall);
                    PreferenceStore.putInt2("log_count", 1);
                    String uuid = UUID.randomUUID().toString();
                    Objects.requireNonNull(InstanceHolder.INSTANCE.getDeviceIdentity());
                    PreferenceStore.putString2("UUID", uuid);
                    AnalyticsManager.Holder.INSTANCE.track(
                            new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL,
                                    "", null, null, null));
                }
                // On later runs, once the local date differs from the stored install date,
                // is_frist_day becomes false, and neither first-day branch runs again.
                if (isFristDay && CheckUtil.isNotEmpty(startTime_)) {
                    String localDate = PreferenceStore.getCachedString("frist_day_start_time", "");
                    String localDay = df.format(new Date(System.currentTimeMillis()));
                    if (!localDay.equals(localDate)) {
                        PreferenceStore.putBoolean2("is_frist_day", false);
                    }
                }
                SolarEngineInitializer trackerOwner = InstanceHolder.INSTANCE;
                // Only a new session tracks and immediately flushes an application start event.
                if (trackerOwner.newSession) {
                    String description_ = "";
                    AnalyticsManager analyticsManager = AnalyticsManager.Holder.INSTANCE;
                    analyticsManager.track(
                            new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START,
                                    description_, null, null, null));
                    analyticsManager.flush();
                }
                // Falls back to a fresh tracker when none was registered in init.
                SessionTracker sessionTracker = CheckUtil.nonNull(trackerOwner.activityTracker) ?
                        trackerOwner.activityTracker : new SessionTracker();
                Objects.requireNonNull(sessionTracker);

                int rt = 0;
                // Reads _duration from the last app-end event's properties; a missing or
                // unparsable value gives 0.
                String json = PreferenceStore.getCachedString("se_appEnd_data", "");
                if (CheckUtil.isNotEmpty(json)) {
                    try {
                        JSONObject root = new JSONObject(json);
                        JSONObject trackEventData = root.optJSONObject("trackEventData");
                        if (CheckUtil.nonNull(trackEventData)) {
                            JSONObject properties = trackEventData.optJSONObject("properties");
                            if (CheckUtil.nonNull(properties)) {
                                rt = properties.optInt("_duration", 0);
                            }
                        }
                    } catch (JSONException e) {
                        InstanceHolder.INSTANCE.getLogger().logException(e);
                        rt = 0;
                    }
                }
                // Integer division by 1000 keeps whole seconds only: 65432 becomes 65.
                sessionTracker.lastDurationSeconds = rt / 1000;

                // Sends message 1001 to the tracker with no delay.
                sessionTracker.sendDelayedMessage(1001, 0L);
                // StartupTask gets its own Timer and is created only until install_send has been
                // saved as true.
                if (!PreferenceStore.getBoolean("install_send", false)) {
                    new StartupTask(new Timer());
                }
                // Init and attribution tasks each get a single-thread executor that is shut down
                // right after submit, so each thread exits once its task ends.
                InitTask initTask = new InitTask(eventUploader);
                ExecutorService initTaskExecutor = Executors.newSingleThreadExecutor();
                initTaskExecutor.submit(initTask);
                initTaskExecutor.shutdown();
                Timer timer_minute = new Timer();
                PeriodicReportTask task = new PeriodicReportTask(timer_minute);
                SolarEngineInitializer taskOwner = InstanceHolder.INSTANCE;
                // The periodic task and its timer are stored on the singleton so other code can
                // reach them later.
                taskOwner.heartbeatTask = task;
                taskOwner.timer = timer_minute;
                final AttributionTask task1 = new AttributionTask(eventUploader);
                ExecutorService attributionExecutor = Executors.newSingleThreadExecutor();
                attributionExecutor.submit(task1);
                attributionExecutor.shutdown();
            }
        });
        initExecutor.shutdown();
        AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.Global", "solar engine SDK init success!");
    }

    /**
     * Lazily creates the identity holder, so background steps never receive null from here.
     */
    public DeviceIdentity getDeviceIdentity() {
        if (CheckUtil.isNull(configCache)) {
            configCache = new DeviceIdentity();
        }
        return configCache;
    }

    /**
     * Milliseconds spent in the synchronous part of init, measured with elapsedRealtime.
     */
    public long initCostMs;

    /**
     * Delivers an error or result code only when a callback was supplied.
     */
    public final void invokeCallback(AttributionCallback callback, int errorCode) {
        if (CheckUtil.nonNull(callback)) {
            callback.onResult(errorCode);
        }
    }

    /**
     * Before init, debugEnabled is false, so a logger created early has debug output off and keeps
     * that setting.
     */
    public Logger2 getLogger() {
        if (CheckUtil.isNull(logger)) {
            logger = new Logger2(debugEnabled);
        }
        return logger;
    }

    /**
     * Returns null until init has stored the application context; background steps check for that
     * before using it.
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * Created by init when absent and kept across repeated init calls.
     */
    public JsAppInterface reportQueue;
}
