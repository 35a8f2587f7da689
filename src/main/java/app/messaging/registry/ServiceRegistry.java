/*
 * Gathers one reference per service interface by looking each up in Registry.INSTANCE by its
 * class, and stores the results in public static fields that callers read directly. The lookups
 * run once, in declaration order, when the class is first initialized, so each field holds
 * whatever the registry returned at that moment; nothing in this class reassigns them afterwards.
 * register works differently: it looks up the config handler on every call and always completes
 * the callback, either by handing it to the handler or by answering it directly.
 */
package app.messaging.registry;

import ads.callback.ActivityLifecycle;
import app.sdk.core.messaging.registry.callback.AdAction;
import app.sdk.core.messaging.registry.callback.AdConnection;
import ads.callback.AdDomainChecker;
import app.sdk.core.messaging.registry.callback.AdEngine;
import app.sdk.core.messaging.registry.callback.AdInitListener;
import ads.callback.AdInitializer;
import app.sdk.core.messaging.registry.callback.AdItem;
import ads.callback.AdLoader;
import app.sdk.core.messaging.registry.callback.AdManager;
import ads.callback.AdMarker;
import app.sdk.core.messaging.registry.callback.AdOwner;
import ads.callback.AdPlaceholder;
import app.sdk.core.messaging.registry.callback.AdRender;
import ads.callback.AdRequestCallback;
import app.sdk.core.messaging.registry.callback.AdRouter;
import ads.callback.AdSessionHandler;
import ads.callback.AdSetup;
import app.sdk.core.messaging.registry.callback.AdStatsReporter;
import app.sdk.core.messaging.registry.callback.AdStatus;
import ads.callback.AdTask;
import app.sdk.core.messaging.registry.callback.AdTimer;
import app.sdk.core.messaging.registry.callback.AdToken;
import ads.callback.AdVideoController;
import app.sdk.core.messaging.registry.callback.AdViewCallback;
import app.sdk.core.messaging.registry.callback.AppLogger;
import app.sdk.core.messaging.registry.callback.BaseAdView;
import app.sdk.core.messaging.registry.callback.ChannelHandler;
import app.sdk.core.messaging.registry.callback.ComponentMatcher;
import ads.callback.EventTracker;
import ads.callback.LifecycleHook;
import ads.callback.ResultCallback;
import ads.callback.RewardAd;
import ads.callback.StringCallback;
import ads.callback.AdDisplay;
import ads.callback.UserInfoHandler;
import app.sdk.core.messaging.registry.callback.UserInfoObserver;
import ads.callback.UserInfoProvider;
import ads.callback.UserInfoSource;
import app.sdk.core.messaging.registry.callback.WindowHolder;
import app.messaging.registry.events.ConfigResponseHandler;

/**
 * Every member is static, so the class carries no instance state; the fields are public and not
 * final, so any caller may overwrite one.
 */
public class ServiceRegistry {
    /**
     * This lookup runs during class initialization; if getService throws here, initialization of
     * ServiceRegistry fails and later uses of the class fail as well, and a service registered
     * only after initialization is not reflected in these fields.
     */
    public static ActivityLifecycle providerType = Registry.INSTANCE.getService(ActivityLifecycle.class);
    public static EventTracker eventType = Registry.INSTANCE.getService(EventTracker.class);
    /**
     * Field names do not follow the service types they hold, for example bridgeType holds the
     * LifecycleHook service and sensorType the ResultCallback one, so find a field by its declared
     * type rather than its name.
     */
    public static LifecycleHook bridgeType = Registry.INSTANCE.getService(LifecycleHook.class);
    public static AdRouter handlerType = Registry.INSTANCE.getService(AdRouter.class);
    public static AdEngine loaderType = Registry.INSTANCE.getService(AdEngine.class);
    public static AdToken cacheType = Registry.INSTANCE.getService(AdToken.class);
    public static AdInitListener listenerType = Registry.INSTANCE.getService(AdInitListener.class);
    public static ChannelHandler dispatchType = Registry.INSTANCE.getService(ChannelHandler.class);
    public static AdTask factoryType = Registry.INSTANCE.getService(AdTask.class);
    public static AdRender registryType = Registry.INSTANCE.getService(AdRender.class);
    public static AdOwner parserType = Registry.INSTANCE.getService(AdOwner.class);
    public static RewardAd proxyType = Registry.INSTANCE.getService(RewardAd.class);
    public static BaseAdView sessionType = Registry.INSTANCE.getService(BaseAdView.class);
    public static AdInitializer pageType = Registry.INSTANCE.getService(AdInitializer.class);
    public static AdItem callbackType = Registry.INSTANCE.getService(AdItem.class);
    public static AdLoader settingsType = Registry.INSTANCE.getService(AdLoader.class);
    public static AdRequestCallback requestType = Registry.INSTANCE.getService(AdRequestCallback.class);
    public static ComponentMatcher contextType = Registry.INSTANCE.getService(ComponentMatcher.class);
    public static AdStatus viewType = Registry.INSTANCE.getService(AdStatus.class);
    public static AdDisplay resultType = Registry.INSTANCE.getService(AdDisplay.class);
    public static UserInfoObserver observerType = Registry.INSTANCE.getService(UserInfoObserver.class);
    public static AdStatsReporter stateType = Registry.INSTANCE.getService(AdStatsReporter.class);
    public static UserInfoSource routerType = Registry.INSTANCE.getService(UserInfoSource.class);
    public static UserInfoHandler nativeProxyType = Registry.INSTANCE.getService(UserInfoHandler.class);
    public static UserInfoProvider storeType = Registry.INSTANCE.getService(UserInfoProvider.class);
    public static AppLogger channelType = Registry.INSTANCE.getService(AppLogger.class);
    public static AdViewCallback tokenType = Registry.INSTANCE.getService(AdViewCallback.class);
    public static AdSetup clientType = Registry.INSTANCE.getService(AdSetup.class);
    public static AdSessionHandler bundleType = Registry.INSTANCE.getService(AdSessionHandler.class);
    /**
     * This AdManager is the one imported from the registry callback package, a different type from
     * the manager that NativeDispatchProxy wraps.
     */
    public static AdManager eventBusType = Registry.INSTANCE.getService(AdManager.class);
    public static AdDomainChecker domainChecker = Registry.INSTANCE.getService(AdDomainChecker.class);
    public static StringCallback messageType = Registry.INSTANCE.getService(StringCallback.class);
    public static AdConnection connectionType = Registry.INSTANCE.getService(AdConnection.class);
    public static WindowHolder windowType = Registry.INSTANCE.getService(WindowHolder.class);
    public static AdTimer dataType = Registry.INSTANCE.getService(AdTimer.class);
    public static AdMarker taskType = Registry.INSTANCE.getService(AdMarker.class);
    public static AdPlaceholder timerType = Registry.INSTANCE.getService(AdPlaceholder.class);
    public static ResultCallback sensorType = Registry.INSTANCE.getService(ResultCallback.class);
    public static AdAction launcherType = Registry.INSTANCE.getService(AdAction.class);
    public static AdVideoController actionType = Registry.INSTANCE.getService(AdVideoController.class);

    /** Asks the registered config handler for the remote config's path; an empty path when none is registered. */
    public static void register(ConfigResponseHandler.Callback callback) {
        // Looked up on each call instead of being cached in a static field, so a handler that
        // becomes available after class initialization can still be found.
        ConfigResponseHandler handler = Registry.INSTANCE.getService(ConfigResponseHandler.class);
        if (handler != null) {
            handler.request(callback);
        } else {
            // With no handler the callback is answered at once on the caller's thread, while with
            // a handler when onResponse runs depends on handler.request.
            callback.onResponse("");
        }
    }
}
