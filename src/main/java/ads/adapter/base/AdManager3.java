/*
 * Coordinates ad requests for the app as a singleton that holds render listeners, parameter
 * callbacks, splash callbacks and per-type init states, and forwards lifecycle and ad events
 * between AdEngine, AdNativeBridge and those listeners. Opening an ad asks AdNativeBridge for a
 * request body, sometimes built from a JSON strategy supplied by StrategyHolder; AdEngine then
 * parses the body into an AdRequest and opens it, and when no item comes out a web view ad
 * fallback is tried. Engine callbacks such as onShow, changeStatus, openSuccess and openFail
 * update shared state (dialogAdCount, floatView) and pass the event to the first matching AdRender
 * and to every AdParamCallback. applicationOnCreate should run first: it loads the activity block
 * list and registers lifecycle callbacks that count visible activities and set pendingResume,
 * which openGameAwaken later consumes to decide whether to open an ad when the user returns.
 */
package ads.adapter.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velraria.probe.DeviceInfo;
import com.uyg.AdNativeBridge;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.sdk.adapter.message.MessageAd;
import ads.sdk.adapter.util.NativeAdCache;
import app.config.RemoteConfig2;
import ads.sdk.adapter.util.WebViewAds;
import sdk.core.base.host.activity.ActivityTracker;
import ads.sdk.core.app.config.ConfigKeys;
import ads.sdk.core.app.reward.RewardState;
import app.singleton.Singleton;
import ads.sdk.core.common.strategy.StrategyHolder;
import ads.sdk.core.common.strategy.handler.StrategyHandler;
import sdk.core.ads.engine.AdEngine;
import ads.sdk.core.common.utils.ConfigDecoder;
import ads.sdk.core.common.utils.ConfigUtil;
import ads.sdk.core.common.utils.MainThread;
import ads.sdk.core.common.view.ViewUtils;
import app.asset.loader.StringCodec;
import ads.text.concat.internal.TextJoin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager3 extends Singleton {
    /**
     * Render listeners. Most events stop at the first render whose key the AdRequest matches, but
     * onLoadEnd notifies every render with the same load id, and only onLoadEnd locks this list
     * while iterating.
     */
    private final ArrayList<AdRender> renders = new ArrayList<>();
    /**
     * Activity name fragments read from the decoded config. While this stays null, isNotBlocked
     * treats every activity as allowed.
     */
    private JSONArray blockList = null;
    /**
     * Every registered callback receives status, click, native-load and open-result events. add
     * does not check for duplicates, so a callback registered twice is called twice.
     */
    private List<AdParamCallback> paramCallbacks = new ArrayList<>();
    private List<CoolSplashCallback> coolSplashCallbacks = new ArrayList<>();
    /**
     * A single listener. setADInitListener replays the recorded states to it before storing it.
     */
    private AdInitListener adInitListener;
    /**
     * Count of started, non-blocked activities that have not yet stopped. A drop to zero is taken
     * to mean the app has gone to the background.
     */
    private int activityCount = 0;
    /**
     * Set to true once 15 seconds have passed since startTime, or when the clock reads earlier
     * than startTime. Nothing in this class resets it, so from then on every pending resume can
     * lead to an ad.
     */
    private boolean adTimeout = false;
    /**
     * Set by init. A value of zero means init has not run, and openGameAwaken then starts the
     * clock on its first pending resume.
     */
    private long startTime = 0;
    /**
     * The overlay that onShow adds for certain ad types. onADReward and onRemoveFloatView remove
     * it.
     */
    private View floatView;
    /**
     * Set when the last non-blocked activity stops while no dialog ad is counted and iconDialog is
     * false. Cleared by openGameAwaken, by the creation of a blocked activity, or by any activity
     * being destroyed while the count is zero.
     */
    private boolean pendingResume = false;
    /**
     * Goes up for each dialog ad shown and down for each dialog ad closed, and never falls below
     * zero.
     */
    private int dialogAdCount = 0;
    /**
     * Latest reported state for each init type. Reporting the same type again overwrites the
     * earlier value.
     */
    private HashMap<String, Boolean> initStates = new HashMap<>();
    public static AdManager3 getInstance() {
        return (AdManager3) Singleton.getInstance(AdManager3.class);
    }
    /**
     * Returns the live map, not a copy, so callers see later updates and any change they make is
     * seen here.
     */
    public HashMap getInitState(){
        return initStates;
    }
    /**
     * While this is true, sending the app to the background does not set pendingResume.
     */
    private boolean iconDialog;

    public void setIconDialog(boolean iconDialog){
        this.iconDialog = iconDialog;
    }

    /**
     * Reads a stored config string whose key is built from two ConfigKeys lookups, decodes it with
     * ConfigDecoder and, when the JSON has the expected entry, stores that array as blockList. An
     * empty read returns early and a JSONException is only printed, so in both cases blockList
     * keeps its earlier value.
     */
    private void loadConfig(Context context) {
        StringBuilder keyBuilder = TextJoin.startWith(ConfigKeys.getInstance()
                .get(NativeStringDecoder.decode(new byte[]{}, 153)));
        String str = ConfigUtil.read(TextJoin.startWith(TextJoin.appendToString(new byte[]{}, 44, keyBuilder))
                .append(ConfigKeys.getInstance().get(StringCodec.decode(new byte[]{}, 75))).toString(), context);
        String lengthLog = TextJoin.joinToString(new byte[]{}, 143, new StringBuilder(), str);
        AdLog.d(StringCodec.decode(new byte[]{}, 239), lengthLog);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            String realConfig = ConfigDecoder.decode(str);
            AdLog.d(NativeStringDecoder.decode(new byte[]{}, 193),
                    NativeStringDecoder.decode(new byte[]{}, 6) + realConfig);
            JSONObject jsonObject = new JSONObject(realConfig);
            // The array is read only when the key is present, so a config without it leaves
            // blockList untouched.
            if (jsonObject.has(NativeStringDecoder.decode(new byte[]{}, 185))) {
                JSONArray blist = jsonObject.getJSONArray(StringCodec.decode(new byte[]{}, 60));
                blockList = blist;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns false when the name and any non-empty entry contain one another, ignoring case. For
     * example, entry "main" blocks "MainActivity", and entry "GameActivity" blocks the name
     * "Game". A null or empty name, or a null list, always counts as not blocked. An element that
     * fails to read is printed and skipped.
     */
    private boolean isNotBlocked(String currentActivityName){
        String nameLog = TextJoin.concatToString(new byte[]{}, 231, new StringBuilder(), currentActivityName);
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 42), nameLog);
        if (!TextUtils.isEmpty(currentActivityName) && blockList != null) {
            for (int i = 0; i < blockList.length(); i++) {
                try {
                    String activity = blockList.getString(i);
                    currentActivityName = currentActivityName.toLowerCase();
                    activity = activity.toLowerCase();
                    if (TextUtils.isEmpty(activity)) continue;
                    if (currentActivityName.contains(activity) || activity.contains(currentActivityName)) {
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    public void addADParamCallback(AdParamCallback param) {
        paramCallbacks.add(param);

    }

    private void addCoolSplashCallback(CoolSplashCallback param) {
        coolSplashCallbacks.add(param);
    }

    public void removeADParamCallback(AdParamCallback param) {
        paramCallbacks.remove(param);
    }

    public void addRender(AdRender param) {
        renders.add(param);
    }

    public void removeRender(AdRender param) {
        renders.remove(param);
    }

    /**
     * Recorded states are replayed to the new listener before it is stored, so a listener attached
     * after init still learns the latest state of each type. Passing null clears the stored
     * listener.
     */
    public void setADInitListener(AdInitListener listener) {
        if (listener != null && initStates.size() > 0) {
            for (HashMap.Entry<String, Boolean> entry : initStates.entrySet()) {
                listener.onInitState(entry.getValue(), entry.getKey());
            }
        }
        adInitListener = listener;
    }

    /**
     * The state is recorded first, so a listener set later still receives it through the replay in
     * setADInitListener.
     */
    public void setADInitState(boolean state, String type) {
        initStates.put(type, state);
        if (adInitListener != null) {
            adInitListener.onInitState(state, type);
        }
    }


    /**
     * Appends to the list rather than replacing it. Earlier callbacks keep receiving events.
     */
    public void setADParamCallback(AdParamCallback param) {
        addADParamCallback(param);
    }

    public void setCoolSplashCallback(CoolSplashCallback param) {
        addCoolSplashCallback(param);
    }

    /**
     * Clears every registered callback before adding, which leaves this one as the only receiver.
     */
    public void setSingleADParamCallback(AdParamCallback param) {
        if (paramCallbacks != null) {
            paramCallbacks.clear();
        }
        addADParamCallback(param);
    }

    /**
     * Result codes map to callback methods: 0 calls onAdOpen, 1 onAdShow, 2 onAdClose and 3
     * onAdError with the given code. Any other value is ignored for every callback.
     */
    public void coldSplashOpenResult(int result, int code) {
        List<CoolSplashCallback> callbacks = this.coolSplashCallbacks;
        if (callbacks != null) {
            for (CoolSplashCallback callback : callbacks) {
                switch (result) {
                    case 0:
                        callback.onAdOpen();
                        break;
                    case 1:
                        callback.onAdShow();
                        break;
                    case 2:
                        callback.onAdClose();
                        break;
                    case 3:
                        callback.onAdError(code);
                        break;
                }
            }
        }
    }

    public void applicationAttachBaseContext(Application context, Context base) {
        AdEngine.instance().applicationAttachBaseContext(context, base);
    }

    public void activityOnResume(Activity activity) {
        AdEngine.instance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdEngine.instance().activityOnPause(activity);
    }

    /**
     * The engine is set up first and the block list loaded next, so blockList is in place before
     * the lifecycle callbacks registered below can fire.
     */
    public void applicationOnCreate(Application context) {
        AdEngine.instance().applicationOnCreate(context);
        loadConfig(context);
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Creating a blocked activity cancels a pending resume, so returning through that
                // activity does not trigger openGameAwaken's ad.
                if (!isNotBlocked(activity.getLocalClassName())) {
                    if (pendingResume) {
                        pendingResume = false;
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only non-blocked activities are counted, so blocked screens never hold the app
                // in the foreground state.
                if (isNotBlocked(activity.getLocalClassName())) {
                    activityCount++;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The count > 0 guard stops it from going negative. For example, with count 1,
                // stopping the last visible activity brings it to 0 and sets pendingResume unless
                // a dialog ad is showing or iconDialog is set.
                if (activityCount > 0 && isNotBlocked(activity.getLocalClassName())) {
                    activityCount--;
                    if (activityCount == 0 && dialogAdCount == 0 && !iconDialog) {
                        pendingResume = true;
                    }
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // A destroy while no activity is started clears the pending resume, for example
                // when the last activity finishes instead of only going to the background.
                if (activityCount == 0) {
                    pendingResume = false;
                }
            }
        });
    }
    /**
     * For items of one platform that are not of one excluded type, builds a URL from the placement
     * and appends a suffix only when the placement is non-empty and lacks a marker. If that URL
     * reports ready, the placement's ad is closed and the URL ad is opened 1500 ms later on the
     * main thread; otherwise only a log line is written.
     */
    private void handleSplashAd(AdRequest item) {
        if (TextUtils.equals(item.getPlatform(), NativeStringDecoder.decode(new byte[]{}, 57))) {
            if (!TextUtils.equals(item.getType(), NativeStringDecoder.decode(new byte[]{}, 128))) {
                String handlePath = item.getPlacement();
                AdLog.d(NativeStringDecoder.decode(new byte[]{}, 191) + item.getAdId(),
                        StringCodec.decode(new byte[]{}, 15) + handlePath);
                StringBuilder adUrlBuilder = new StringBuilder(handlePath);
                if (!TextUtils.isEmpty(handlePath) && !handlePath.contains(StringCodec.decode(new byte[]{}, 250))) {
                    adUrlBuilder.append(StringCodec.decode(new byte[]{}, 141));
                }
                String adUrl = adUrlBuilder.toString();
                AdLog.d(NativeStringDecoder.decode(new byte[]{}, 97) + item.getAdId(),
                        StringCodec.decode(new byte[]{}, 50) + adUrl);
                if (isADReady(adUrl)) {
                    String readyTag = StringCodec.decode(new byte[]{}, 32) + item.getAdId();
                    StringBuilder readyBuilder = new StringBuilder();
                    TextJoin.appendPair(new byte[]{}, 30, readyBuilder, handlePath);
                    AdLog.d(readyTag, readyBuilder.append(NativeStringDecoder.decode(new byte[]{}, 144)).toString());
                    closeAD(handlePath);
                    // The runnable reads item and adUrl, which are effectively final here, and
                    // runs after the delay regardless of what happens to the closed ad in between.
                    MainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdLog.d(StringCodec.decode(new byte[]{}, 71) + item.getAdId(),
                                    StringCodec.decode(new byte[]{}, 81) + adUrl
                                            + StringCodec.decode(new byte[]{}, 224));
                            openAD(adUrl);
                        }
                    }, 1500);
                }else {
                    String notReadyTag = StringCodec.decode(new byte[]{}, 206) + item.getAdId();
                    StringBuilder notReadyBuilder = new StringBuilder();
                    TextJoin.appendLabeled(new byte[]{}, 7, notReadyBuilder, adUrl);
                    AdLog.d(notReadyTag, notReadyBuilder.append(StringCodec.decode(new byte[]{}, 176)).toString());

                }
            }

        }
    }
    /**
     * Records the start time that openGameAwaken measures its 15-second threshold from, then hands
     * control to the native bridge.
     */
    public void init() {
        startTime = System.currentTimeMillis();
        AdNativeBridge.BvoVgkdmxUEOGKrOvfV();
    }
    /**
     * Uses reflection: loads a host class by name, calls its static no-argument getter to get the
     * instance, and reads a private map field from it. It returns the Activity held by the first
     * map value whose boolean flag field is false. The map's iteration order decides which entry
     * wins when several qualify. Any listed reflection failure, or no qualifying entry, yields
     * null.
     */
    public Activity getActivity() {
        try {
            Class<?> hostClass = Class.forName(StringCodec.decode(new byte[]{}, 10));
            Method instanceGetter = hostClass.getMethod(StringCodec.decode(new byte[]{}, 72));
            // Invoking with a null receiver works only because the getter is static.
            Object hostInstance = instanceGetter.invoke(null);

            Field mapField = hostClass.getDeclaredField(StringCodec.decode(new byte[]{}, 145));
            mapField.setAccessible(true);

            Map<?, ?> entries = (Map<?, ?>) mapField.get(hostInstance);

            for (Object entry : entries.values()) {
                Class<?> entryClass = entry.getClass();
                Field flagField = entryClass.getDeclaredField(NativeStringDecoder.decode(new byte[]{}, 36));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(entry)) {
                    Field activityField = entryClass.getDeclaredField(StringCodec.decode(new byte[]{}, 230));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(entry);
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isDialogADShowing() {
        return dialogAdCount > 0;
    }

    /**
     * Returns the bridge's load result when the bridge accepts typename, and -1 otherwise.
     */
    public int loadAD(String typename) {
        if (AdNativeBridge.SXmhMLacZMzUuHhXSXLd(typename)) {
            return AdNativeBridge.MtRHFo(typename);
        }
        AdLog.d(StringCodec.decode(new byte[]{}, 166), NativeStringDecoder.decode(new byte[]{}, 52));
        return -1;
    }

    /**
     * Same check as the single-argument loadAD, with count and m passed through to the bridge.
     * Returns -1 when typename is not accepted.
     */
    public int loadAD(String typename, int count, int m) {
        if (AdNativeBridge.SXmhMLacZMzUuHhXSXLd(typename)) {
            return AdNativeBridge.PtHnUft(typename, count, m);
        }
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 214), NativeStringDecoder.decode(new byte[]{}, 96));
        return -1;
    }

    public void loadAllAD() {
        AdNativeBridge.RWFGNbQm();
    }

    /**
     * A null item is ignored. Otherwise the order is: report the track id to the bridge, notify
     * every callback, notify the first matching render, record stats, then run handleSplashAd,
     * which may close an ad and open another.
     */
    public void onClicked(AdRequest adItem) {
        if (adItem != null) {
            AdNativeBridge.MMzH(adItem.getTrackId());
            if (paramCallbacks.size() > 0) {
                for (AdParamCallback cb : paramCallbacks) {
                    cb.onAdClicked(adItem);
                }
            }
            for (AdRender render : renders) {
                if (render != null && adItem.matches(render.getKey())) {
                    render.onClick();
                    break;
                }
            }
            AdStatsReporter.getInstance().onClick(adItem);
            handleSplashAd(adItem);

        }

    }

    /**
     * Only two ad types count as a reward; for them the reward flag is set and the overlay is
     * removed. Other types have no effect.
     */
    public void onADReward(AdRequest adItem) {
        String type = adItem.getType();
        if (type.equals(StringCodec.decode(new byte[]{}, 128))
                || type.equals(StringCodec.decode(new byte[]{}, 93))) {
            RewardState.setRewarded(true);
            ViewUtils.removeView(floatView);
        }
    }

    /**
     * Stats and the first matching render always receive the show event. A dialog item also raises
     * dialogAdCount, which holds back pendingResume until changeStatus records the close.
     */
    public void onShow(AdRequest adItem) {
        AdStatsReporter.getInstance().onShow(adItem);
        for (AdRender render : renders) {
            if (render != null && adItem.matches(render.getKey())) {
                render.onShow();
                break;
            }
        }
        if (adItem != null) {
            if (adItem.isDialog()) {
                dialogAdCount++;
            }
        }
        if (adItem != null) {
            // The overlay appears only when the item carries a non-empty value under this param
            // key and its type is one of two. Its text comes from a second param.
            String key = adItem.getParam(StringCodec.decode(new byte[]{}, 62));
            if (!TextUtils.isEmpty(key)) {
                String type = adItem.getType();
                if (type.equals(NativeStringDecoder.decode(new byte[]{}, 93))
                        || type.equals(NativeStringDecoder.decode(new byte[]{}, 227))) {
                    // The reflected host activity is preferred, with ActivityTracker's top
                    // activity as the fallback. If both are null, no overlay is added.
                    Activity activity = getActivity();
                    if(activity == null){
                        activity = ActivityTracker.getInstance().getTopActivity();
                    }
                    String activityLog = NativeStringDecoder.decode(new byte[]{}, 204) + activity;
                    AdLog.d(StringCodec.decode(new byte[]{}, 176), activityLog);
                    if (activity == null) return;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    // Each call replaces floatView, so only the most recently added overlay can
                    // later be removed through this field.
                    floatView = activity.getLayoutInflater().inflate(R.layout.jg1, null);
                    TextView start = floatView.findViewById(R.id.aa0);
                    activity.addContentView(floatView, layoutParams);
                    start.setText(adItem.getParam(StringCodec.decode(new byte[]{}, 46)));
                }

            }

        }
    }



    /**
     * Shorthand for the five-argument open with every size and flag set to zero.
     */
    public boolean openAD(String type) {
        return openAD(type, 0, 0, 0, 0);
    }

    /**
     * The h argument is forwarded into the y slot and height is passed as 0. For example,
     * openAD(t, 300, 50, 0) calls openAD(t, 300, 0, 50, 0).
     */
    public boolean openAD(String type, int w, int h, int enableDebug) {
        return openAD(type, w, 0, h, enableDebug);
    }

    /**
     * Checks run in order: device integrity, the stored-int block for two types, then a marker in
     * type that short-circuits to success. After that a request body comes from either the
     * strategy path or a direct bridge call, and the first parsed item is opened. If no item can
     * be opened, the web view fallback is tried and false is returned.
     */
    public boolean openAD(String type, int w, int h, int y, int enableDebug) {
        String typeLog = TextJoin.joinToString(new byte[]{}, 203, new StringBuilder(), type);
        AdLog.d(StringCodec.decode(new byte[]{}, 91), typeLog);
        // An integrity result of 0 rejects every open before anything else runs.
        if (DeviceInfo.checkDeviceIntegrity() == 0) {
            AdLog.d(StringCodec.decode(new byte[]{}, 128), NativeStringDecoder.decode(new byte[]{}, 196));
            return false;
        }
        // While the stored int is nonzero, the two listed types are refused.
        if (DeviceInfo.getStoredInt() != 0 && (TextUtils.equals(type, StringCodec.decode(new byte[]{}, 34))
                || TextUtils.equals(type, NativeStringDecoder.decode(new byte[]{}, 196)))) {
            AdLog.d(NativeStringDecoder.decode(new byte[]{}, 251), StringCodec.decode(new byte[]{}, 143));
            return false;
        }
        // A type containing the marker triggers a bridge call and reports true without opening any
        // item.
        if (type.contains(NativeStringDecoder.decode(new byte[]{}, 122))) {
            AdNativeBridge.ewRyqjBHLy();
            AdLog.d(NativeStringDecoder.decode(new byte[]{}, 59), NativeStringDecoder.decode(new byte[]{}, 23));
            return true;
        }
        boolean isDevTuid = false;
        boolean handleAdOpen = false;
        boolean result = false;
        String body = "";
        // With a handler present, the native tuid for the type is used to build the strategy. The
        // bridge's result and the handler's shouldOpen decision are both recorded and later choose
        // the display value.
        StrategyHandler handler = StrategyHolder.handler;
        JSONObject strategy = null;
        if (handler != null) {
            isDevTuid = handler.isDevType(type);
            String tuid = AdNativeBridge.MMfe(type);
            strategy = StrategyHolder.handler.buildStrategy(tuid, isDevTuid);
            AdLog.i(StringCodec.decode(new byte[]{}, 80), (strategy != null) ? strategy.toString() : "");
            result = AdNativeBridge.FZLxCcEaQILjlIlubuOQ(type, (strategy != null) ? strategy.toString() : "");
            handleAdOpen = StrategyHolder.handler.shouldOpen(isDevTuid, type, tuid);
            StringBuilder stateBuilder = new StringBuilder();
            TextJoin.appendFlag(new byte[]{}, 110, stateBuilder, result);
            String stateLog = TextJoin.appendFlagToString(new byte[]{}, 108, stateBuilder, handleAdOpen);
            AdLog.i(StringCodec.decode(new byte[]{}, 196), stateLog);
        }
        // The strategy JSON receives the type, w, h, y and enableDebug before the bridge turns it
        // into a body. Any exception leaves an empty body, which sends control to the fallback
        // below.
        if (strategy != null) {
            try {
                strategy.put(StringCodec.decode(new byte[]{89, 103, 49, 56, 71, 71, 81, 122, 84, 111, 118, 108, 54, 76, 100, 76, 10}, 25), type);
                strategy.put(StringCodec.decode(new byte[]{104, 119, 61, 61, 10}, 158), w);
                strategy.put(NativeStringDecoder.decode(new byte[]{62}, 51), h);
                strategy.put(StringCodec.decode(new byte[]{51, 103, 61, 61, 10}, 235), y);
                strategy.put(StringCodec.decode(new byte[]{67, 119, 61, 61, 10}, 41), enableDebug);
                if (type.equals(StringCodec.decode(new byte[]{75, 85, 48, 107, 100, 104, 78, 101, 75, 57, 43, 72, 50, 76, 86, 68, 102, 107, 65, 61, 10}, 21))) {
                    String displayKey = StringCodec.decode(new byte[]{66, 72, 48, 80, 90, 119, 61, 61, 10}, 110);
                    strategy.put(displayKey, NativeStringDecoder.decode(new byte[]{19, 35}, 177));
                } else {
                    String baseTypeName = NativeStringDecoder.decode(new byte[]{}, 168);
                    // The first display value is used only when the bridge result and handleAdOpen
                    // are both true. Otherwise the second value is used.
                    String displayType = result && handleAdOpen
                            ? StringCodec.decode(new byte[]{}, 112)
                            : StringCodec.decode(new byte[]{}, 146);
                    strategy.put(baseTypeName, displayType);
                }

                body = AdNativeBridge.jRtD(strategy.toString());
            } catch (Exception e) {
                body = "";
            }
        } else {
            // With no strategy, the body is requested directly, with a trailing 0 as the last
            // argument.
            try {
                body = AdNativeBridge.aJJmjMKIXuamqtEcAYq(type, w, h, y, enableDebug, 0);
            } catch (Exception e) {
                body = "";
            }
        }
        // Only the first parsed item is used, and the raw body is stored on it as a param.
        if (body != null && body.length() > 0) {
            List<AdRequest> models = AdEngine.instance().getItems(body);
            AdRequest adItem = null;
            if (models != null) {
                if (models.size() >= 1) {
                    adItem = models.get(0);
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 104), body);
                }
            }
            if (adItem != null) {
                String str = StringCodec.decode(new byte[]{}, 137) + adItem.getTrackId();
                AdLog.d(NativeStringDecoder.decode(new byte[]{}, 137), str);
                // For two item types, or one specific request type, any open ad of this type is
                // closed first, and the sizes are stored as string params.
                if (NativeStringDecoder.decode(new byte[]{}, 119).equals(adItem.getType())
                        || NativeStringDecoder.decode(new byte[]{}, 33).equals(adItem.getType())
                        || type.equals(NativeStringDecoder.decode(new byte[]{}, 101))) {
                    closeAD(type);
                    Log.i(StringCodec.decode(new byte[]{}, 50), StringCodec.decode(new byte[]{}, 211));
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 240), w + "");
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 99), h + "");
                    adItem.putParam(StringCodec.decode(new byte[]{}, 41), y + "");
                    adItem.putParam(StringCodec.decode(new byte[]{}, 72), enableDebug + "");
                }
                // prepareOpen runs before the platform-specific params are added and before the
                // item is opened.
                adItem.prepareOpen();
                // For one platform, the same sizes are also stored under that platform's own keys.
                if (adItem.getPlatform().equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 119))) {
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 32), String.valueOf(w));
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 31), String.valueOf(h));
                    adItem.putParam(StringCodec.decode(new byte[]{}, 210), String.valueOf(y));
                    adItem.putParam(StringCodec.decode(new byte[]{}, 126), String.valueOf(enableDebug));
                }
                AdEngine.instance().openItem(adItem, AdEngine.instance().createAction(adItem));
                return true;
            }
        }
        // The fallback string from the bridge is shown as a web view ad. This method still returns
        // false even when that display succeeds.
        String ho = AdNativeBridge.quAygi(type);
        if(!TextUtils.isEmpty(ho)){
            String tag = NativeStringDecoder.decode(new byte[]{}, 100);
            try {
                StringBuilder webViewLog = new StringBuilder();
                AdLog.i(tag, webViewLog.append(StringCodec.decode(new byte[]{53, 111, 110, 52, 110, 79, 67, 51, 121, 103, 57, 109, 90, 68, 68, 71, 116, 78, 52, 61, 10}, 147))
                        .append(ho).toString());
                WebViewAds.show(type, ho);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder failBuilder = new StringBuilder();
        TextJoin.appendLabeled(new byte[]{}, 102, failBuilder, type);
        String failLog = TextJoin.appendToString(new byte[]{}, 71, failBuilder);
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 2), failLog);
        return false;
    }

    public boolean openAD(String type, ActivityHost callback) {
        return openAD(type, 0, 0, 0, 0, callback);
    }

    /**
     * Unlike the five-argument form, this one skips the integrity and stored-int checks and the
     * strategy, parses a single item with getItem, records the request type on it, and opens it
     * with the caller's ActivityHost.
     */
    public boolean openAD(String type, int w, int h, int y, int enableDebug, ActivityHost callback) {
        String typeLog = TextJoin.concatToString(new byte[]{}, 150, new StringBuilder(), type);
        AdLog.d(StringCodec.decode(new byte[]{}, 114), typeLog);
        if (type.contains(NativeStringDecoder.decode(new byte[]{}, 8))) {
            AdNativeBridge.ewRyqjBHLy();
            AdLog.d(NativeStringDecoder.decode(new byte[]{}, 254), StringCodec.decode(new byte[]{}, 50));
            return true;
        }
        String body = AdNativeBridge.aJJmjMKIXuamqtEcAYq(type, w, h, y, enableDebug, 0);
        if (body != null && body.length() > 0) {
            AdRequest adItem = AdEngine.instance().getItem(body);
            if (adItem != null) {
                String str = NativeStringDecoder.decode(new byte[]{}, 143) + adItem;
                AdLog.d(StringCodec.decode(new byte[]{}, 29), str);
                if (StringCodec.decode(new byte[]{}, 104).equals(adItem.getType())
                        || StringCodec.decode(new byte[]{}, 217).equals(adItem.getType())
                        || type.equals(NativeStringDecoder.decode(new byte[]{}, 103))) {
                    closeAD(type);
                    Log.i(StringCodec.decode(new byte[]{}, 92), NativeStringDecoder.decode(new byte[]{}, 180));
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 203), w + "");
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 115), h + "");
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 95), y + "");
                    adItem.putParam(StringCodec.decode(new byte[]{}, 82), enableDebug + "");
                }
                adItem.prepareOpen();
                adItem.setRequestType(type);
                if (adItem.getPlatform().equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 58))) {
                    adItem.putParam(StringCodec.decode(new byte[]{}, 1), String.valueOf(w));
                    adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 137), String.valueOf(h));
                    adItem.putParam(StringCodec.decode(new byte[]{}, 66), String.valueOf(y));
                    adItem.putParam(StringCodec.decode(new byte[]{}, 242), String.valueOf(enableDebug));
                }
                AdEngine.instance().openItem(adItem, callback);
                return true;
            }
        }
        String ho = AdNativeBridge.quAygi(type);
        if(!TextUtils.isEmpty(ho)){
            String tag = StringCodec.decode(new byte[]{}, 9);
            try {
                AdLog.i(tag, StringCodec.decode(new byte[]{}, 106) + ho);
                // The parsed object is discarded. Parsing only acts as a check: malformed JSON
                // throws, and WebViewAds.show is then skipped.
                new JSONObject(ho);
                WebViewAds.show(type, ho);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder failBuilder = new StringBuilder();
        TextJoin.appendLabeled(new byte[]{}, 75, failBuilder, type);
        String failLog = TextJoin.closeToString(new byte[]{}, 30, failBuilder);
        AdLog.d(StringCodec.decode(new byte[]{}, 13), failLog);
        return false;
    }

    /**
     * Opens an item the caller already holds. The sizes are added as params, prepareOpen is not
     * called, and a null item returns false.
     */
    public boolean openAD(AdRequest adItem, int w, int h, int y, int enableDebug) {
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 133), NativeStringDecoder.decode(new byte[]{}, 110));
        if (adItem != null) {
            String str = StringCodec.decode(new byte[]{}, 92) + adItem;
            AdLog.d(NativeStringDecoder.decode(new byte[]{}, 72), str);
            adItem.putParam(StringCodec.decode(new byte[]{}, 29), String.valueOf(w));
            adItem.putParam(StringCodec.decode(new byte[]{}, 97), String.valueOf(h));
            adItem.putParam(StringCodec.decode(new byte[]{}, 28), String.valueOf(y));
            adItem.putParam(NativeStringDecoder.decode(new byte[]{}, 157), String.valueOf(enableDebug));
            AdEngine.instance().openItem(adItem, AdEngine.instance().createAction(adItem));
            return true;
        } else {
            AdLog.d(StringCodec.decode(new byte[]{}, 187), NativeStringDecoder.decode(new byte[]{}, 189));
            return false;
        }
    }

    /**
     * Requests a body with all sizes zero. When the body is non-empty, it is parsed both into an
     * item and into a flat map that becomes the item's params. An empty body returns null, and a
     * body that yields no item also returns null.
     */
    public AdRequest getReadyParam(String type) {
        String body = AdNativeBridge.aJJmjMKIXuamqtEcAYq(type, 0, 0, 0, 0, 0);
        if (body != null && body.length() > 0) {
            HashMap<String, String> map = RemoteConfig2.parseJsonMap(body);
            AdRequest adItem = AdEngine.instance().getItem(body);
            if (adItem != null) {
                adItem.setParams(map);
            }
            return adItem;
        } else {
            return null;
        }
    }

    /**
     * Reports not ready whenever the device integrity check returns 0. Otherwise the bridge
     * decides.
     */
    public boolean isADReady(String type) {
        if (DeviceInfo.checkDeviceIntegrity() == 0) {
            AdLog.d(StringCodec.decode(new byte[]{}, 174), StringCodec.decode(new byte[]{}, 159));
            return false;
        }
        return AdNativeBridge.HubNyWXDJMRRXgDMhh(type);
    }

    public boolean isADLimit(String type) {
        return AdNativeBridge.sbZydpBqYLAkzBRRsDVl(type);
    }

    public boolean isAdBeOpenInLevel(String tuid, int level) {
        return AdNativeBridge.BRwttJmoMxbtWAGfG(tuid, level);

    }
    /**
     * Stores loadingUrl on the wrapped item and opens it with a callback that asks the engine for
     * the activity and for a container looked up with the same key used for the param. A null
     * wrapper or item only logs.
     */
    public void showMsgAD(MessageAd adObj, String loadingUrl) {
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 218), StringCodec.decode(new byte[]{}, 83));
        if (adObj != null && adObj.getAdItem() != null) {
            AdRequest item = adObj.getAdItem();
            String str = StringCodec.decode(new byte[]{}, 225) + item;
            AdLog.d(StringCodec.decode(new byte[]{}, 42), str);
            item.putParam(StringCodec.decode(new byte[]{}, 183), loadingUrl);
            AdEngine.instance().openItem(item, new AdViewCallback() {
                @Override
                public Activity getActivity() {
                    return AdEngine.instance().findActivity();
                }

                @Override
                public ViewGroup getParent() {
                    return AdEngine.instance().getContainer(StringCodec.decode(new byte[]{}, 183));
                }

                @Override
                public void handleViewAction(View view, String type) {
                    AdEngine.instance().attachToContainer(view, type);
                }
            });
            return;
        }
        AdLog.d(StringCodec.decode(new byte[]{}, 239), StringCodec.decode(new byte[]{}, 102));
    }
    public void closeAD(String type) {
        AdNativeBridge.Wajsvo(type);
    }
    public void closeBanner(){closeBanner(false);}
    /**
     * The flag is passed to the bridge as 1 for true and 0 for false.
     */
    public void closeBanner(boolean forcImmediately) {
        AdNativeBridge.TrFphwldnGCrqRGDXV(forcImmediately ? 1 : 0);
    } 
    public void closeMSGAD(AdRequest adItem) {
        AdEngine.instance().closeItem(adItem);
    } 


    /**
     * A null render, or a render with a null key, is ignored.
     */
    public void closeAD(AdRender render) {
        if(render!=null&&render.getKey()!=null) {
            AdEngine.instance().closeAD(render.getKey());
        }
    } 
    public void openResultNative(AdRequest adItem ,int errCode) {

    }

    /**
     * Reports the track id to the bridge with 0, then records stats, notifies the first matching
     * render and every callback, and for two reward-type ads tells RewardState that the ad opened.
     */
    public void openSuccess(AdRequest adItem) {
        int trackid = adItem.getTrackId();
        AdOpenResult openResult = AdOpenResult.SUCCESS;
        AdNativeBridge.dshFfYuVxWksyAP(trackid, 0);
        AdStatsReporter.getInstance().onOpenSuccess(adItem);
        for (AdRender render : renders) {
            if (render != null && adItem.matches(render.getKey())) {
                render.onOpenSuccess();
                break;
            }
        }
        for (AdParamCallback cb : paramCallbacks) {
            cb.onAdOpenResult(adItem, AdOpenResult.SUCCESS, null);
        }
        String type = adItem.getType();
        if (type.equals(NativeStringDecoder.decode(new byte[]{}, 240))
                || type.equals(NativeStringDecoder.decode(new byte[]{}, 61))) {
            RewardState.onAdOpened();
        }
    }



    /**
     * The bridge always receives the track id with 1. Items with an empty placement stop there, so
     * stats, renders and callbacks never see those failures.
     */
    public void openFail(AdRequest adItem, UserProfile errData) {
        int trackid = adItem.getTrackId();
        AdOpenResult openResult = AdOpenResult.FAIL;
        AdNativeBridge.dshFfYuVxWksyAP(trackid, 1);
        if (TextUtils.isEmpty(adItem.getPlacement())) return;
        AdStatsReporter.getInstance().onOpenFail(adItem, errData);
        for (AdRender render : renders) {
            if (render != null && adItem.matches(render.getKey())) {
                render.onOpenFail(errData);
                break;
            }
        }
        for (AdParamCallback cb : paramCallbacks) {
            cb.onAdOpenResult(adItem, AdOpenResult.FAIL, errData);
        }
    }

    public void onDiscard(AdRequest item) {
        for (AdParamCallback cb : paramCallbacks) {
            cb.onAdStatusChanged(item, AdRequest.STATUS_DISCARDED);
        }
    }

    /**
     * With no callbacks registered, the item is neither reported nor cached. With several
     * callbacks, NativeAdCache.put runs once per callback.
     */
    public void onNativeLoaded(AdRequest item) {
        if (paramCallbacks.size() > 0) {
            for (AdParamCallback cb : paramCallbacks) {
                cb.onNativeAdLoaded(item);
                if (item != null) {
                    NativeAdCache.put(item);
                }
            }
        }
    }

    /**
     * Posted to the main thread 10 ms later. Every render whose load id equals param is notified,
     * with no early break, while holding the renders lock, and the stats report follows.
     */
    public void onLoadEnd(int param, String typeName, AdRequest adItem) {
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (renders) {
                    for (AdRender render : renders) {
                        if (render != null && render.getLoadId() == param) {
                            render.onLoadEnd(adItem);
                        }
                    }
                }
                AdStatsReporter.getInstance().onLoadEnd(typeName);
            }
        }, 10);
    }

    /**
     * Notifies only the first render whose key matches, then records the failure in stats.
     */
    public void onLoadFail(AdRequest adItem, UserProfile errData) {
        for (AdRender render : renders) {
            if (render != null && adItem.matches(render.getKey())) {
                render.onLoadFail(errData);
                break;
            }
        }
        AdStatsReporter.getInstance().onLoadFail(adItem, errData);
    } 

    /**
     * Removes the overlay only for two types. Other types leave it in place.
     */
    public void onRemoveFloatView(String type) {
        if (type.equals(NativeStringDecoder.decode(new byte[]{}, 154))
                || type.equals(StringCodec.decode(new byte[]{}, 157))) {
            ViewUtils.removeView(floatView);
        }
    } 

    public void activityOnStop(Activity activity) {
    } 

    public void activityOnDestory(Activity activity) {
        AdEngine.instance().activityOnDestroy(activity);
    } 

    public void activityOnCreate(Activity activity) {
        AdEngine.instance().activityOnCreate(activity);
    } 

    /**
     * Every callback receives the new status. A closed item lowers dialogAdCount if it is a
     * dialog, never below zero, and notifies stats and the first render matched by key. A loaded
     * item is matched to a render by load id instead of key.
     */
    public void changeStatus(AdRequest adItem) {
        if (paramCallbacks.size() > 0) {
            for (AdParamCallback cb : paramCallbacks) {
                cb.onAdStatusChanged(adItem, adItem.getStatus());
            }
        }
        String str = StringCodec.decode(new byte[]{}, 18) + adItem.getStatus();
        AdLog.d(StringCodec.decode(new byte[]{}, 66), str);
        if (adItem.getStatus() == AdRequest.STATUS_CLOSED) {
            if (adItem.isDialog()) {
                dialogAdCount -= dialogAdCount > 0 ? 1 : 0;
            }
            AdStatsReporter.getInstance().onClose(adItem);
            for (AdRender render : renders) {
                if (render != null && adItem.matches(render.getKey())) {
                    render.onClose();
                    break;
                }
            }
        } else if (adItem.getStatus() == AdRequest.STATUS_LOADED) {
            AdStatsReporter.getInstance().onLoaded(adItem);
            for (AdRender render : renders) {
                if (render != null && adItem.getLoadId() == render.getLoadId()) {
                    render.onLoaded(adItem);
                    break;
                }
            }
        }
    }
    /**
     * Consumes pendingResume so each return to the foreground is handled once. With startTime 1000
     * and now 11000, 10000 ms is under 15000, so no ad opens. At 16000 adTimeout becomes true, and
     * an ad opens if the type is ready and the bridge allows it, after which every ad is reloaded.
     */
    public void openGameAwaken(){
        String logStatus = StringCodec.decode(new byte[]{}, 220) + pendingResume;
        AdLog.d(NativeStringDecoder.decode(new byte[]{}, 8), logStatus);
        if(pendingResume) {
            pendingResume = false;
            if (!adTimeout) {
                // A zero start time means init never ran, so the clock starts at this first
                // pending resume.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                // A start time later than now, as after the clock is set back, also ends the
                // waiting period.
                if (System.currentTimeMillis() - startTime >= 15 * 1000L ||
                        startTime > System.currentTimeMillis()) {
                    adTimeout = true;
                }
            }
            String timeoutStatus = StringCodec.decode(new byte[]{}, 51) + adTimeout;
            AdLog.d(StringCodec.decode(new byte[]{}, 80), timeoutStatus);

            if (adTimeout) {
                boolean isReady = isADReady(StringCodec.decode(new byte[]{}, 10));
                if (isReady) {
                    boolean isOpen = AdNativeBridge.GIZuRzuQkqqRzLqocFdt();
                    if (isOpen) {
                        openAD(NativeStringDecoder.decode(new byte[]{}, 157));
                        loadAllAD();
                    }
                }
            }
        }
    }

    /**
     * Receives cold splash events as mapped by coldSplashOpenResult. onAdError gets the code
     * passed with result 3.
     */
    public interface CoolSplashCallback {
        void onAdClose();

        void onAdShow();

        void onAdOpen();

        void onAdError(int code);
    }

    /**
     * Receiver for ad events. onAdOpenResult gets a null error on success and the failure's
     * UserProfile on failure.
     */
    public interface AdParamCallback {
        void onAdStatusChanged(AdRequest item, int status);

        void onNativeAdLoaded(AdRequest item);

        void onAdClicked(AdRequest item);

        void onAdOpenResult(AdRequest item, AdOpenResult result, UserProfile error);
    }
}
