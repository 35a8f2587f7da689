/*
 * Decides whether a splash-style ad may show and what happens after it. Every threshold comes from
 * the shared SplashAdManager.adConfig and from counters kept in KvStore. Config lookups try a
 * named entry first, fall back to an item in the config's item index, and yield 0 (or -1 in
 * resolveAndLogInt) when config is absent. shouldShowAd combines the enabled flag, two
 * stored-counter checks and a random roll. scheduleDelayedAction bumps counters, picks a random
 * delay in seconds, and then through MainThread2.runDelayed finishes the activity or sets the
 * dispatcher level before firing pendingCallback and the callback registered for the id. enabled,
 * pendingCallback and callbacks are static and are shared between these methods and the delayed
 * runnable.
 */
package ads.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import ad.sdk.core.AdManager;
import analytics.dispatch.AnalyticsManager;
import app.ads.base.lifecycle.manager.AdLoadState;
import app.ads.base.lifecycle.manager.AdStage;
import app.sdk.core.ads.api.model.AdEventListener;
import app.asset.loader.AesHelper;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import ads.adapter.base.NativeDispatchProxy;
import app.ads.splash.config.AdConfig;
import app.util.common.helper.CommonUtils;
import app.util.text.codec.impl.StringDecoder;
import app.startup.StartupManager;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * Controller class for managing ad display logic, configuration,
 * randomization, and timing.
 */
public class AdController {

    // Shared pending callback to be triggered after ad completion
    public static AdEventListener pendingCallback;

    // Map to store callbacks by id
    public static HashMap<Integer, AdEventListener> callbacks = new HashMap<>();

    // Decoded string constants
    public static final String encodedKeyA = StringDecoder.decodeString(new byte[]{}, 133);
    public static final String encodedKeyB = StringDecoder.decodeString(new byte[]{}, 94);
    public static final String encodedKeyC = NativeStringDecoder.decodeString(new byte[]{}, 157);
    public static final String encodedKeyD = NativeStringDecoder.decodeString(new byte[]{}, 226);
    public static final String encodedKeyE = NativeStringDecoder.decodeString(new byte[]{}, 196);

    /**
     * Flag to indicate whether ads are enabled.
     */
    public static boolean enabled = true;

    /**
     * Returns a config value for the specified name, falling back to the item's minimum-interval value.
     *
     * @param placementName  Config name
     * @param fallbackKey Key identifier
     * @return Resolved integer value
     */
    public static int resolveIntConfig(String placementName, String fallbackKey) {
        // result stays 0 when config is null or entriesByName is empty. In that case
        // getMinInterval is not consulted, even if the item index holds data.
        int result = 0;

        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.entriesByName.size() > 0) {
            if (SplashAdManager.adConfig.entriesByName.containsKey(placementName)) {
                int limit = SplashAdManager.adConfig.entriesByName.get(placementName).value;
                // -1 in the entry's value defers to the item's minInterval. For example, value 30
                // returns 30, while value -1 with a minInterval of 50 returns 50.
                result = (limit == -1) ? getMinInterval(fallbackKey) : limit;
            } else {
                result = getMinInterval(fallbackKey);
            }
        }

        return result;
    }

    /**
     * Checks if the config name is a special case.
     */
    public static boolean isSpecialPlacement(String config) {
        // The constant is the receiver of equals, so a null config returns false instead of
        // throwing.
        return StringDecoder.decodeString(new byte[]{}, 167).equals(config)
                || NativeStringDecoder.decodeString(new byte[]{}, 174).equals(config);
    }

    /**
     * Retrieves a configured time value (e.g., start/end) from ad configuration.
     */
    public static int getConfigTime(String config, String type) {
        int time = 0;

        // Every guard must pass or 0 is returned. The conditions short-circuit, so a null item
        // index is never dereferenced.
        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.getItemIndex() != null
                && SplashAdManager.adConfig.getItemIndex().items.size() > 0
                && SplashAdManager.adConfig.getItemIndex().items.containsKey(config)) {

            AdConfig.ConfigItem adItem = SplashAdManager.adConfig.getItemIndex().items.get(config);
            // Only a type equal to the decoded constant selects startTime; any other string
            // selects endTime. A null type throws NullPointerException because equals is called on
            // it.
            time = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 75)) ? adItem.startTime : adItem.endTime;
        }

        return time;
    }

    /**
     * Gets a fallback value for the provided config type.
     */
    public static int getFallbackValue(String config) {
        int time = 0;

        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.getItemIndex() != null
                && SplashAdManager.adConfig.getItemIndex().items.size() > 0
                && SplashAdManager.adConfig.getItemIndex().items.containsKey(config)) {

            // A missing config, index or item leaves the result at 0.
            time = SplashAdManager.adConfig.getItemIndex().items.get(config).fallback;
        }

        return time;
    }

    /**
     * Returns the day or night value of a named entry, falling back to the item's start/end time.
     */
    public static int getTimedValue(String placement, String config, String timing) {
        int timeCheck = 0;

        // There are three outcomes: a matching named entry, the item's start/end time, or 0 when
        // config is null.
        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.entriesByName.size() > 0) {
            if (SplashAdManager.adConfig.entriesByName.containsKey(placement)) {
                AdConfig.NamedEntry adTime = SplashAdManager.adConfig.entriesByName.get(placement);
                // timing equal to the constant picks day, anything else picks night. Unlike
                // resolveIntConfig, a stored -1 is not treated specially here and is returned as
                // is.
                timeCheck = timing.equals(NativeStringDecoder.decodeString(new byte[]{}, 225)) ? adTime.day : adTime.night;
            } else {
                timeCheck = getConfigTime(config, timing);
            }
        } else if (SplashAdManager.adConfig != null) {
            // Unlike resolveIntConfig, an empty entriesByName still falls back to the item's times
            // rather than returning 0.
            timeCheck = getConfigTime(config, timing);
        }

        return timeCheck;
    }

    /**
     * Resolves a configured value and applies fallback logic if required.
     */
    public static int resolveAndLogInt(String entryName, String defaultKey) {
        // Starts at -1, so a caller sees -1 only when adConfig is null. With config present, the
        // fallback path can return 0.
        int result = -1;

        if (SplashAdManager.adConfig != null) {
            int maxCount = -1;
            if (SplashAdManager.adConfig.entriesByName.size() > 0) {
                if (SplashAdManager.adConfig.entriesByName.containsKey(entryName)) {
                    maxCount = SplashAdManager.adConfig.entriesByName.get(entryName).limit;
                }
            }

            // Both a missing entry and a stored limit of -1 lead to getFallbackValue. For example,
            // limit 3 returns 3, and a missing entry with fallback 5 returns 5.
            result = (maxCount == -1) ? getFallbackValue(defaultKey) : maxCount;
            LogHelper.logDebug(SplashAdManager.logTag, SplashAdManager.logTag + StringDecoder.decodeString(new byte[]{}, 190) + result);
        }

        return result;
    }

    /**
     * Retrieves minimum/maximum bounds from configuration for the given entry.
     */
    private static int getRangeBound(String entryName, String tag, String mode) {
        int value = 0;

        if (SplashAdManager.adConfig != null) {
            // entryName selects the interstitial or the banner dimensions by matching decoded
            // constants. Any other name, or a null dimensions object, leaves levelData null and
            // yields 0.
            AdConfig.Dimensions levelData = null;

            if (SplashAdManager.adConfig.getInterstitialSize() != null &&
                    NativeStringDecoder.decodeString(new byte[]{}, 9).equals(entryName)) {
                levelData = SplashAdManager.adConfig.getInterstitialSize();
            } else if (SplashAdManager.adConfig.getBannerSize() != null
                    && StringDecoder.decodeString(new byte[]{}, 183).equals(entryName)) {
                levelData = SplashAdManager.adConfig.getBannerSize();
            }

            if (levelData == null) {
                value = 0;
            } else {
                // A mode equal to the constant selects minValue; every other mode selects
                // maxValue.
                value = mode.equals(NativeStringDecoder.decodeString(new byte[]{}, 239)) ? levelData.minValue : levelData.maxValue;
            }
        }

        return value;
    }

    /**
     * Determines whether an ad should be shown based on config values and random chance.
     *
     * @param forceCheck   If true, skip randomization
     * @param config      Ad config name
     * @param adType      Fallback item key
     * @return true if ad should be shown
     */
    public static boolean shouldShowAd(boolean forceCheck, String config, String adType) {
        if (forceCheck) {
            // The forced path skips the roll and relies only on the flag and the two
            // stored-counter checks.
            return (enabled && isWithinLimit() && checkTimeWindow());
        } else {
            // The roll passes only when it is strictly below configValue. A configValue of 0,
            // which includes the no-config result of resolveIntConfig, can never pass this path.
            int randomValue = CommonUtils.randomInt(100);
            int configValue = resolveIntConfig(config, adType);

            StringBuilder builder = new StringBuilder();
            CommonUtils.appendDecoded(new byte[]{}, 92, builder, configValue);
            LogHelper.likeText(SplashAdManager.logTag, builder.append(StringDecoder.decodeString(new byte[]{}, 77)).append(randomValue).toString());

            // enabled is tested first and short-circuits, so the KvStore reads and logging in the
            // two checks run only while ads are enabled.
            return enabled && isWithinLimit() && checkTimeWindow() && randomValue < configValue;
        }
    }

    /**
     * Checks whether the stored counter is below the configured version value.
     */
    public static boolean checkTimeWindow() {
        // Without config this returns false, which makes shouldShowAd false on both paths.
        boolean newDay = false;

        if (SplashAdManager.adConfig == null) {
            LogHelper.likeText(SplashAdManager.logTag, NativeStringDecoder.decodeString(new byte[]{}, 122));
            newDay = false;
        } else {
            LogHelper.likeText(SplashAdManager.logTag, StringDecoder.decodeString(new byte[]{}, 163) + KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 239), 0) + NativeStringDecoder.decodeString(new byte[]{}, 221) + SplashAdManager.adConfig.getVersion());
            // The stored counter defaults to 0. With version 3, a stored value of 2 gives true and
            // a stored value of 3 gives false.
            newDay = KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 188), 0) < SplashAdManager.adConfig.getVersion();
        }

        return newDay;
    }

    /**
     * Retrieves the maximum allowed count for a given config.
     */
    public static int getMaxCount(String config) {
        // Returns 0 both for no config and for a missing entry, with no item-index fallback,
        // unlike resolveAndLogInt.
        int maxCount = 0;

        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.entriesByName.size() > 0) {
            if (SplashAdManager.adConfig.entriesByName.containsKey(config)) {
                maxCount = SplashAdManager.adConfig.entriesByName.get(config).limit;
            }
        }

        return maxCount;
    }

    /**
     * Reports an event to analytics with two parameters.
     */
    public static void reportEvent(int eventType, String desc) {
        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns the int into its decimal text, because the map holds only
        // strings.
        params.put(StringDecoder.decodeString(new byte[]{}, 170), "" + eventType);
        params.put(StringDecoder.decodeString(new byte[]{}, 2), desc);

        // The context comes from the AdManager singleton, so this method needs no caller-supplied
        // context.
        AnalyticsManager.getInstance().event(AdManager.sharedInstance().getContext(), StringDecoder.decodeString(new byte[]{}, 66), params);
    }

    /**
     * Checks if the stored count is within the defined limit.
     */
    public static boolean isWithinLimit() {
        boolean newCount;

        if (SplashAdManager.adConfig == null) {
            LogHelper.likeText(SplashAdManager.logTag, NativeStringDecoder.decodeString(new byte[]{}, 7));
            newCount = false;
        } else {
            LogHelper.likeText(SplashAdManager.logTag, StringDecoder.decodeString(new byte[]{}, 91) + KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 237), 0) + StringDecoder.decodeString(new byte[]{}, 236) + SplashAdManager.adConfig.getTimeout());
            // The counter defaults to 0 and must be strictly below getTimeout(). With a timeout of
            // 5, a stored value of 4 passes and a stored value of 5 fails.
            newCount = KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 184), 0) < SplashAdManager.adConfig.getTimeout();
        }

        return newCount;
    }

    /**
     * Returns the item's minimum-interval value.
     */
    public static int getMinInterval(String config) {
        int intervalValue = 0;

        if (SplashAdManager.adConfig != null && SplashAdManager.adConfig.getItemIndex() != null
                && SplashAdManager.adConfig.getItemIndex().items.size() > 0
                && SplashAdManager.adConfig.getItemIndex().items.containsKey(config)) {

            intervalValue = SplashAdManager.adConfig.getItemIndex().items.get(config).minInterval;
        }

        return intervalValue;
    }

    /**
     * Sets the pending callback to be triggered post-ad interaction.
     */
    public static void setPendingCallback(AdEventListener adItem) {
        // Overwrites any earlier pending callback, so only the most recent one is fired by the
        // next delayed run.
        pendingCallback = adItem;
    }

    /**
     * Initializes the global enabled flag based on remote configuration and registers a state change listener.
     */
    public static boolean initEnabledFlag() {
        String value = StartupManager.getInstanceLazy().decryptValue(StringDecoder.decodeString(new byte[]{}, 11));
        // value.equals is called on the decrypted result, so a null result throws. Any value other
        // than the constant disables ads.
        enabled = value.equals(NativeStringDecoder.decodeString(new byte[]{}, 192));

        // After this call, enabled changes only on the READY stage with READY load state; other
        // stage and state pairs leave it untouched.
        AdManager.sharedInstance().addSplashListener(new AdManager.StateChangeListener() {
            @Override
            public void onStateChanged(AdStage stage, AdLoadState state) {
                if (stage == AdStage.READY) {
                    if (state == AdLoadState.READY) {
                        // Recomputes enabled from a decrypted value, replacing whatever the
                        // initial read set.
                        enabled = StartupManager.getInstanceLazy().decryptValue(StringDecoder.decodeString(new byte[]{}, 91)).equals(StringDecoder.decodeString(new byte[]{}, 104));
                        LogHelper.likeText(SplashAdManager.logTag, enabled ? NativeStringDecoder.decodeString(new byte[]{}, 105) : StringDecoder.decodeString(new byte[]{}, 216));
                    }
                }
            }
        });
        LogHelper.likeText(SplashAdManager.logTag, enabled ? StringDecoder.decodeString(new byte[]{}, 215) : StringDecoder.decodeString(new byte[]{}, 184));

        // Returns the value computed at call time; later listener updates are seen only by reading
        // the static field.
        return enabled;
    }

    /**
     * Schedules a delayed action after calculating a random interval based on config values.
     *
     * @param activityRef Activity to finish or null
     * @param adType      Id passed to the callbacks and the dispatcher
     * @param config      Ad config name
     * @param logType     Fallback item key
     */
    public static void scheduleDelayedAction(WeakReference<Activity> activityRef, int adType, String config, String logType) {
        // Counters are bumped when the action is scheduled, before the delay elapses, so a run
        // that never fires still counts.
        incrementLaunchCount();
        Random random = new Random();

        int minInterval = 0;
        int maxInterval = 0;

        // Both branches follow the same pattern. The first read minus the second read gives the
        // spread, and the third read becomes the base delay.
        if (isSpecialPlacement(config)) {
            minInterval = getRangeBound(config, logType, StringDecoder.decodeString(new byte[]{}, 62));
            int minConfig = getRangeBound(config, logType, NativeStringDecoder.decodeString(new byte[]{}, 110));
            // For example, reads of 20 and 5 give a spread of 15.
            maxInterval = minInterval - minConfig;
            minInterval = getRangeBound(config, logType, NativeStringDecoder.decodeString(new byte[]{}, 140));
        } else {
            minInterval = getTimedValue(config, logType, StringDecoder.decodeString(new byte[]{}, 132));
            int dayValue = getTimedValue(config, logType, NativeStringDecoder.decodeString(new byte[]{}, 86));
            maxInterval = minInterval - dayValue;
            minInterval = getTimedValue(config, logType, NativeStringDecoder.decodeString(new byte[]{}, 141));
        }

        // Random.nextInt needs a positive bound, so a zero or negative spread becomes 1 and the
        // delay equals the base. With base 10 and spread 15, the delay falls between 10 and 24
        // seconds.
        int interval = (maxInterval <= 0 ? 1 : maxInterval);
        int finalInterval = minInterval + random.nextInt(interval);

        LogHelper.likeText(SplashAdManager.logTag, NativeStringDecoder.decodeString(new byte[]{}, 75) + finalInterval);

        // The delay is computed in seconds and converted to milliseconds for the scheduler.
        MainThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.appendAndLog(new StringBuilder().append(StringDecoder.decodeString(new byte[]{}, 100)), adType, SplashAdManager.logTag);

                // The weak reference lets the activity be collected during the delay. A null
                // reference or a cleared activity takes the dispatcher branch instead of
                // finishing.
                if (activityRef != null && activityRef.get() != null) {
                    if (config.equals(NativeStringDecoder.decodeString(new byte[]{}, 244))) {
                        // For the one matching config, the last known activity's task is sent to
                        // the background before the referenced activity is finished.
                        AdManager.sharedInstance().getLastActivity().moveTaskToBack(true);
                    }

                    activityRef.get().finish();
                } else {
                    NativeDispatchProxy.getInstance().setLevel(adType);
                }

                // Cleared after firing, so a pending callback runs once. A callback set during the
                // delay is the one that fires.
                if (pendingCallback != null) {
                    pendingCallback.onComplete(adType);
                    pendingCallback = null;
                }

                // Registered callbacks stay in the map after firing, so the same id's callback
                // runs again on every later run scheduled with that id.
                if (callbacks != null && callbacks.size() > 0) {
                    CommonUtils.appendAndLog(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 141)), adType, SplashAdManager.logTag);

                    if (callbacks.get(adType) != null) {
                        callbacks.get(adType).onComplete(adType);
                    }
                }

                NativeDispatchProxy.getInstance().setLevel(adType);
            }
        }, finalInterval * 1000);
    }

    /**
     * Builds a JSON object from fixed values or from the cached config item; returns null without config.
     */
    public static JSONObject buildConfigJson(String config, boolean detailedInfo) {
        // With detailedInfo, four fixed pairs are returned regardless of config. If put throws,
        // the partly filled object falls through to the config-based fill below.
        JSONObject adConfig = new JSONObject();

        if (detailedInfo) {
            try {
                adConfig.put(
                        StringDecoder.decodeString(new byte[]{}, 216),
                        StringDecoder.decodeString(new byte[]{}, 62)
                );
                adConfig.put(
                        NativeStringDecoder.decodeString(new byte[]{}, 165),
                        StringDecoder.decodeString(new byte[]{}, 239)
                );
                adConfig.put(
                        StringDecoder.decodeString(new byte[]{}, 113),
                        NativeStringDecoder.decodeString(new byte[]{}, 237)
                );
                adConfig.put(
                        NativeStringDecoder.decodeString(new byte[]{}, 55),
                        NativeStringDecoder.decodeString(new byte[]{}, 176)
                );

                return adConfig;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // With config present but no matching item, an empty object is returned; null is returned
        // only when adConfig is null.
        if (SplashAdManager.adConfig != null) {
            if (SplashAdManager.adConfig.getItemIndex() != null
                    && SplashAdManager.adConfig.getItemIndex().items.size() > 0
                    && SplashAdManager.adConfig.getItemIndex().items.containsKey(config)) {

                AdConfig.ConfigItem item = SplashAdManager.adConfig.getItemIndex().items.get(config);
                try {
                    adConfig.put(StringDecoder.decodeString(new byte[]{}, 171), item.value);
                    adConfig.put(StringDecoder.decodeString(new byte[]{}, 164), item.dayValue);
                    adConfig.put(StringDecoder.decodeString(new byte[]{}, 198), item.nightValue);
                    adConfig.put(NativeStringDecoder.decodeString(new byte[]{}, 204), item.maxCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any put failure is printed and the object is still returned with whatever keys were
            // added before it.
            return adConfig;
        }

        return null;
    }

    /**
     * Sets the layout to use square dimensions.
     */
    public static void setLayoutSquare(FrameLayout layout) {
        // The cast requires the layout's current params to be FrameLayout.LayoutParams; otherwise
        // it throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        String squareMode = AesHelper.decryptString(NativeStringDecoder.decodeString(new byte[]{}, 12), NativeStringDecoder.decodeString(new byte[]{}, 178));
        // Integer.valueOf throws NumberFormatException if the decrypted text is not an integer.
        // The same number is used for both sides, in pixels as LayoutParams expects.
        params.height = Integer.valueOf(squareMode);
        params.width = Integer.valueOf(squareMode);
        layout.setLayoutParams(params);
    }

    /**
     * Increments and stores the two stored counters.
     */
    public static void incrementLaunchCount() {
        // Each counter is read with a default of 0, so the first increment stores 1.
        int totalLaunch = KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 24), 0);
        int dailyLaunch = KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 200), 0);

        String keyTotal = StringDecoder.decodeString(new byte[]{}, 226);
        String keyDaily = NativeStringDecoder.decodeString(new byte[]{}, 35);

        totalLaunch++;
        KvStore.putInt4(keyTotal, totalLaunch);

        dailyLaunch++;
        KvStore.putInt4(keyDaily, dailyLaunch);

        LogHelper.likeText(SplashAdManager.logTag, NativeStringDecoder.decodeString(new byte[]{}, 107) + totalLaunch);
    }

    /**
     * Resets the daily counter if the date has changed.
     */
    public static void resetDailyCounterIfNeeded() {
        // SimpleDateFormat uses the device's default time zone and locale, so the day boundary
        // follows the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 136));
        String today = sdf.format(new Date());

        // The stored date is compared as text with today's formatted date, so any mismatch counts
        // as a new day.
        String storedDate = KvStore.getString4(NativeStringDecoder.decodeString(new byte[]{}, 81), "");

        // On a new day the counter is set to 0 and today's date is stored, so later calls on the
        // same day skip this block.
        if (!today.equals(storedDate)) {
            int count = KvStore.getInt3(NativeStringDecoder.decodeString(new byte[]{}, 66), 0);
            LogHelper.logDebug(SplashAdManager.logTag, SplashAdManager.logTag + NativeStringDecoder.decodeString(new byte[]{}, 72) + count);

            KvStore.putInt4(NativeStringDecoder.decodeString(new byte[]{}, 60), 0);
            KvStore.putString4(StringDecoder.decodeString(new byte[]{}, 123), today);
            LogHelper.logDebug(SplashAdManager.logTag, SplashAdManager.logTag + StringDecoder.decodeString(new byte[]{}, 185));
        }
    }

    /**
     * Registers a callback under the given id.
     */
    public static void registerCallback(AdEventListener adItem, int level) {
        // put replaces any callback already registered under the same id, so only one callback per
        // id is kept.
        if (callbacks != null) {
            callbacks.put(level, adItem);
        }
    }
}
