/*
 * Connects an app's startup and activity lifecycle to AdManager and to the optional modules held
 * in ServiceRegistry's static fields, any of which may be null and is then skipped. The host calls
 * attachBaseContext and onApplicationCreate, each guarded by a flag so that it runs once, and
 * init3 starts the modules. onApplicationCreate registers activity callbacks that route create,
 * resume, pause and destroy through dispatchers. These dispatchers drop events before init3 and
 * for blacklisted activities, then call AdManager and the modules in a fixed order. A resume seen
 * before init3 is stored and replayed by init3.
 */
package ad.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.zalrolor.analytics.EventReporter;
import com.vg.nativecodec.NativeStringDecoder;

import app.log3.Logger2;
import ad.sdk.core.platform.modules.callback.AdReporter;
import ad.sdk.core.platform.modules.registrar.ApplicationRegistrar;
import app.asset.loader.FileUtils;
import app.asset.loader.LogHelper;
import app.asset.loader.ProcessNameUtils;
import ad.text.decode.codec.impl.StringDecoder;
import ad.text.format.builder.StringAppender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.messaging.registry.ServiceRegistry.bridgeType;
import static app.messaging.registry.ServiceRegistry.cacheType;
import static app.messaging.registry.ServiceRegistry.dispatchType;
import static app.messaging.registry.ServiceRegistry.eventType;
import static app.messaging.registry.ServiceRegistry.handlerType;
import static app.messaging.registry.ServiceRegistry.listenerType;
import static app.messaging.registry.ServiceRegistry.loaderType;
import static app.messaging.registry.ServiceRegistry.providerType;

/**
 * Has only static members and a private constructor, so all state below is shared by every caller
 * in the process.
 */
public final class SdkBootstrap {

    /**
     * Set by init3. Its memory flag switches logging on or off, and its upload flag decides in
     * initModules whether bridgeType is initialised.
     */
    private static CacheConfig listener;
    /**
     * Set in init3 before any module starts. The create, pause and destroy dispatchers ignore
     * events while it is false.
     */
    private static boolean initialized;
    /**
     * Holds the last activity resumed before init3 ran. A second early resume overwrites the
     * first, so only one activity is replayed.
     */
    private static Activity currentActivity;
    /**
     * Guards onApplicationCreate so that repeated calls do nothing.
     */
    private static boolean applicationCreated;
    /**
     * Guards attachBaseContext so that repeated calls do nothing.
     */
    private static boolean baseContextAttached;
    /**
     * Entries come from the asset config. While this is null, every activity passes
     * isActivityAllowed.
     */
    private static JSONArray blacklist;

    private SdkBootstrap() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static CacheConfig getListener() {
        return listener;
    }

    /**
     * Runs only once. Later calls return at once, even with a different listener.
     */
    public static void init3(Context context, @NonNull CacheConfig listener1) {
        if (initialized) return;
        SdkBootstrap.listener = listener1;
        // The flag is set before the replay further down, because onActivityCreated2 would return
        // early while it is false and onActivityResumed2 would only store the activity again.
        SdkBootstrap.initialized = true;

        if (SdkBootstrap.listener != null)
            Logger2.getInstance().setEnabled(listener1.getMemoryEnabled());
        AdManager.sharedInstance().setLogEnabled(listener1.getMemoryEnabled());

        // The pending activity reaches AdManager before AdManager.init, so init can already see
        // it.
        if (currentActivity != null) AdManager.sharedInstance().setCurrentActivity(currentActivity);

        AdManager.sharedInstance().init();

        if (eventType != null) eventType.init(context);

        // With dispatchType present, initModules waits until dispatchType calls onFinish, which
        // goes through initWithContext. Without it, initModules runs at once.
        if (dispatchType != null) {
            dispatchType.setOnFinishListener(new AdReporter() {
                @Override
                public void onFinish() {
                    initWithContext(context);
                }
            });
            dispatchType.init(context);
        } else {
            initModules(context);
        }

        // These four modules start here whichever path initModules took above.
        if (handlerType != null) handlerType.init(context);
        if (cacheType != null) cacheType.init(context);
        if (listenerType != null) listenerType.init(context);
        if (loaderType != null) loaderType.init(context);

        // Replay the activity that was resumed before initialization
        if (currentActivity != null) {
            // Replays the early activity as created and then resumed. Each call still goes through
            // the blacklist check.
            onActivityCreated2(currentActivity);
            onActivityResumed2(currentActivity);
            // Cleared so that the field no longer holds the activity after the replay.
            currentActivity = null;
        }
    }

    /**
     * Turns ad display on, sends the startup report, then starts bridgeType only when uploads are
     * enabled, and providerType last.
     */
    private static void initModules(Context context) {
        AdManager.sharedInstance().setCanShowAds(true);

        sendStartupReport(context);

        if (listener != null && listener.getUploadEnabled()) {
            if (bridgeType != null) bridgeType.init(context);
        }

        if (providerType != null) providerType.init(context);
    }

    /**
     * Has no guard of its own, so each call runs initModules again.
     */
    public static void initWithContext(Context context) {
        initModules(context);
    }

    /**
     * Writes a debug log and then calls EventReporter.readTrackingFlag.
     */
    private static void sendStartupReport(Context context) {
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 68), StringDecoder.decodeString(new byte[]{}, 199));
        EventReporter.readTrackingFlag();
    }

    public static void onActivityCreated2(Activity activity) {
        if (!initialized || activity == null) return;
        if (!isActivityAllowed(activity.getLocalClassName())) return;
        // AdManager receives the event before any module does. The module order matches the resume
        // and pause dispatchers.
        AdManager.sharedInstance().activityOnCreate(activity);
        if (eventType != null) eventType.onActivityCreated(activity);

        if (bridgeType != null) bridgeType.onActivityCreated(activity);
        if (providerType != null) providerType.onActivityCreated(activity);
        if (handlerType != null) handlerType.onActivityCreated(activity);
        if (loaderType != null) loaderType.onActivityCreated(activity);
        if (cacheType != null) cacheType.onActivityCreated(activity);
        if (listenerType != null) listenerType.onActivityCreated(activity);
    }

    /**
     * Called from onActivityDestroyed. It forwards the event as onActivityStopped, and only to
     * eventType and bridgeType.
     */
    public static void dispatchActivityDestroy(Activity activity) {
        if (!initialized || activity == null || !isActivityAllowed(activity.getLocalClassName()))
            return;
        if (eventType != null) eventType.onActivityStopped(activity);

        if (bridgeType != null) bridgeType.onActivityStopped(activity);
    }

    /**
     * Unlike the lifecycle dispatchers, this checks neither initialized nor the blacklist.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent returnedIntent) {
        if (loaderType != null) loaderType.onActivityResult(activity, requestCode, resultCode, returnedIntent);
        if (handlerType != null) handlerType.onActivityResult(activity, requestCode, resultCode, returnedIntent);
    }

    public static void dispatchNewIntent(Activity activity, Intent intent) {
        // Only the intent is passed on, and only to loaderType.
        if (loaderType != null) loaderType.onNewIntent(intent);
    }

    /**
     * The blacklist is loaded before the lifecycle callbacks are registered, so the first activity
     * event is already filtered by it.
     */
    public static void onApplicationCreate(Application application) {
        if (applicationCreated) return;
        applicationCreated = true;
        String message = NativeStringDecoder.decodeString(new byte[]{}, 144) + application;
        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 54), message);

        AdManager.sharedInstance().applicationOnCreate(application);

        if (eventType != null) eventType.registerCallbacks(application);
        if (bridgeType != null) bridgeType.registerCallbacks(application);
        if (providerType != null) providerType.registerCallbacks(application);
        // In the main process this sets the level to 1, replacing the 0 that attachBaseContext set
        // earlier.
        if (ProcessNameUtils.isMainProcess(application))
            Tracker.setLevel(1);

        if (handlerType != null) handlerType.registerCallbacks(application);
        if (loaderType != null) loaderType.registerCallbacks(application);
        if (listenerType != null) listenerType.registerCallbacks(application);
        if (dispatchType != null) dispatchType.registerCallbacks(application);

        loadBlacklistConfig(application);

        // The started, stopped and save-state callbacks do nothing, so those events never reach
        // the modules.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                onActivityCreated2(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                onActivityResumed2(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                onActivityPaused2(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                dispatchActivityDestroy(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    /**
     * MultiDex.install runs first, so that classes in secondary dex files can load before
     * AdManager and the modules are touched.
     */
    public static void attachBaseContext(Application application, Context context) {
        if (baseContextAttached) return;
        baseContextAttached = true;
        MultiDex.install(context);

        AdManager.sharedInstance().applicationAttachBaseContext(application, context);
        ApplicationRegistrar.initWithApplication(application);
        // Every module gets onAppBackground before any module's attach call below.
        notifyModulesReady();

        if (eventType != null) eventType.attach(application, context);
        if (bridgeType != null) bridgeType.attach(application, context);
        if (providerType != null) providerType.attach(application, context);
        // handlerType attaches and the Tracker level is set only in the main process. The other
        // modules attach in every process.
        if (ProcessNameUtils.isMainProcess(application)) {
            if (handlerType != null) handlerType.attach(application, context);
            Tracker.setLevel(0);
        }
        if (loaderType != null) loaderType.attach(application, context);
        if (listenerType != null) listenerType.attach(application, context);
    }

    /**
     * Calls onAppBackground on each non-null module. Its only caller is attachBaseContext.
     */
    private static void notifyModulesReady() {
        if (eventType != null) eventType.onAppBackground();

        if (bridgeType != null) bridgeType.onAppBackground();
        if (providerType != null) providerType.onAppBackground();
        if (handlerType != null) handlerType.onAppBackground();
        if (loaderType != null) loaderType.onAppBackground();
        if (cacheType != null) cacheType.onAppBackground();
        if (listenerType != null) listenerType.onAppBackground();
    }

    // Activities whose name matches a blacklist entry (either way round) are skipped
    private static boolean isActivityAllowed(String activityName) {
        StringBuilder builder = new StringBuilder();
        // Logs the name being checked before any filtering happens.
        String checkMessage = StringAppender.appendDecodedText(new byte[]{}, 195, builder, activityName);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 100), checkMessage);
        // An empty name or a missing blacklist skips the loop, and the activity is allowed.
        if (!TextUtils.isEmpty(activityName) && blacklist != null) {
            for (int index = 0; index < blacklist.length(); index++) {
                try {
                    // The comparison ignores case. For the name "ui.MainActivity", the entry
                    // "main" matches because the lowercased name contains it, and so does the
                    // entry "ui.mainactivity.extra", which contains the name.
                    activityName = activityName.toLowerCase();
                    String item = blacklist.getString(index).toLowerCase();
                    // Empty entries are skipped, because an empty string is contained in every
                    // name and would block all activities.
                    if (!TextUtils.isEmpty(item) && (activityName.contains(item) || item.contains(activityName))) {
                        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 66), NativeStringDecoder.decodeString(new byte[]{}, 129) + activityName);
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        StringBuilder builder1 = new StringBuilder();
        // This log uses the lowercased name whenever the loop ran.
        String allowedMessage = StringAppender.appendDecodedResult(new byte[]{}, 217, builder1, activityName);
        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 178), allowedMessage);
        return true;
    }

    public static void onActivityStarted2(Activity activity) {
    }

    public static void onActivityStopped2(Activity activity) {
    }

    public static void onActivityResumed2(Activity activity) {
        // Remember the activity until initialization has run
        if (!initialized) {
            // The activity is stored here without a null or blacklist check. Those checks run when
            // init3 replays it.
            currentActivity = activity;
            return;
        }
        // From here on, the resume is dispatched in the same order as create and pause.
        if (!initialized || activity == null) return;
        if (!isActivityAllowed(activity.getLocalClassName())) return;
        AdManager.sharedInstance().activityOnResume(activity);
        if (eventType != null) eventType.onActivityResumed(activity);

        if (bridgeType != null) bridgeType.onActivityResumed(activity);
        if (providerType != null) providerType.onActivityResumed(activity);
        if (handlerType != null) handlerType.onActivityResumed(activity);
        if (loaderType != null) loaderType.onActivityResumed(activity);
        if (cacheType != null) cacheType.onActivityResumed(activity);
        if (listenerType != null) listenerType.onActivityResumed(activity);
    }

    public static void onActivityPaused2(Activity activity) {
        // Pauses that arrive before init3 are dropped, not stored as resumes are.
        if (!initialized || activity == null) return;
        if (!isActivityAllowed(activity.getLocalClassName())) return;
        AdManager.sharedInstance().activityOnPause(activity);
        if (eventType != null) eventType.onActivityPaused(activity);

        if (bridgeType != null) bridgeType.onActivityPaused(activity);
        if (providerType != null) providerType.onActivityPaused(activity);
        if (handlerType != null) handlerType.onActivityPaused(activity);
        if (loaderType != null) loaderType.onActivityPaused(activity);
        if (cacheType != null) cacheType.onActivityPaused(activity);
        if (listenerType != null) listenerType.onActivityPaused(activity);
    }

    /**
     * Does nothing. The registered callbacks call onActivityCreated2 instead.
     */
    public static void onActivityCreated(Activity activity) {
    }

    private static void loadBlacklistConfig(Context context) {
        // The asset text is parsed as a JSON object.
        String rawConfig = FileUtils.readAssetText(StringDecoder.decodeString(new byte[]{}, 147), context);
        try {
            JSONObject config = new JSONObject(rawConfig);
            // If the key is missing, or the parse fails and is caught below, blacklist keeps its
            // previous value.
            if (config.has(StringDecoder.decodeString(new byte[]{}, 44)))
                blacklist = config.getJSONArray(StringDecoder.decodeString(new byte[]{}, 110));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
