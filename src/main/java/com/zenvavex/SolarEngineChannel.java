/*
 * Connects an analytics adapter to the SolarEngine SDK. init registers two AnalyticsHub callbacks:
 * a channel callback that, for one accepted channel value, pre-initializes and then starts the SDK
 * with an attribution listener, and an event listener that routes one event name to reportTj.
 * Attribution data, live or read back from the cached attribution JSON on failure, flows into
 * parseJson, which stores numeric ids, reports to AdManager and notifies the static result
 * listener. Statuses that arrive before the SDK reports success wait in eventQueue, and the
 * success callback replays them. reportkafka sends each status to ServiceRegistry at most once,
 * using a per-status KvStore flag.
 */
package com.zenvavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.sdk.core.AdManager;
import app.analytics3.AnalyticsHub;
import app.analytics3.SdkAdapter;
import app.asset.loader.DeviceUtils;
import app.asset.loader.EncodedStrings;
import app.asset.loader.KvStore;
import app.asset.loader.Logger5;
import app.debug.DebugLogger.StringAppender;
import app.event.model.AdItem;
import app.event.model.AdItem2;
import app.event.model.CustomItem;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.messaging.registry.ServiceRegistry;
import app.messaging.registry.callback.AppLogger;
import app.report.upload.PairCallback;
import app.report.upload.ResultCallback2;
import app.text.codec.StringDecoder;
import app.tracking.AppDataCallback;
import app.tracking.AnalyticsManager;
import app.tracking.AttributionCallback;
import app.tracking.EventConfig;
import app.tracking.SolarEngineInitializer;
import analytics.event.payload.PresetPropertyStore;
import analytics.event.payload.PreferenceStore;
import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;
import sdk.referrer.CheckUtil;
import sdk.referrer.ReferrerGate;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only init does real work; every other SdkAdapter override here is an empty body.
 */
public class SolarEngineChannel extends SdkAdapter {
    public static final String TAG = StringDecoder.decodeString(new byte[]{}, 95);
    /**
     * Set to true only in the attribution callback when errorCode is 0. reportTj reads it to
     * choose between queuing a status and tracking it at once.
     */
    public boolean isSolarInitSuccess = false;
    /**
     * Holds statuses passed to reportTj before SDK success, in arrival order. The success callback
     * tracks each one and then clears the list.
     */
    private List<String> eventQueue = new ArrayList<>();
    /**
     * Static, so it is shared by all instances. It is notified by parseJson, by onFailure when no
     * cached attribution can be used, or at once when the attribution listener is skipped.
     */
    private static AppLogger mSolarAttributionResultListener;

    @Override
    public boolean init(Context context) {
        Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 175), StringDecoder.decodeString(new byte[]{}, 213));
        DeviceInfo.putCachedValue(NativeStringDecoder.decodeString(new byte[]{}, 52), NativeStringDecoder.decodeString(new byte[]{}, 78));
        // The SDK start happens inside this callback, so it runs whenever the hub delivers a
        // channel and not before init returns.
        AnalyticsHub.getDefault().registerCallback(new ResultCallback2() {
            @Override
            public void onResult(String channel) {
                Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 242), StringAppender.appendText(new byte[]{}, 122, new StringBuilder(), channel));
                // Only an empty channel or this one decoded value starts SolarEngine. For any
                // other channel the SDK is never initialized, isSolarInitSuccess stays false, and
                // reportTj keeps queuing.
                if (TextUtils.isEmpty(channel) || TextUtils.equals(NativeStringDecoder.decodeString(new byte[]{}, 127), channel)) {
                    String solarEngineAppId = DeviceUtils.getMetaData(AdManager.sharedInstance().getContext(), StringDecoder.decodeString(new byte[]{}, 97));
                    //solar engine sdk preInit
                    AnalyticsManager manager = AnalyticsManager.Holder.INSTANCE;
                    // Uses the same AnalyticsManager monitor as the one-time init block and custom
                    // event tracking, so pre-init cannot interleave with them.
                    synchronized (manager) {
                        // The pre-init flag is written only with a context that passes CheckUtil
                        // and a non-empty app id. Otherwise failure is logged, but
                        // initSDKAndAttribution below still runs with that id.
                        if (!CheckUtil.isInvalid(context) && !TextUtils.isEmpty(solarEngineAppId)) {
                            // PreferenceStore is created lazily the first time pre-init succeeds.
                            if (PreferenceStore.instance == null) {
                                PreferenceStore.instance = new PreferenceStore(context);
                            }
                            PreferenceStore store = PreferenceStore.instance;
                            PreferenceStore.putBoolean2("is_pre_init", true);
                            app.log.AppLogger.infoLegacy("SolarEngineSDK.PreInitManager", "solar engine sdk preInit success!");
                        } else {
                            app.log.AppLogger.verboseLegacy("SolarEngineSDK.PreInitManager", "solar engine sdk preInit failed!");
                        }
                    }
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 142), StringAppender.buildText(new byte[]{}, 131, new StringBuilder(), solarEngineAppId));

                    initSDKAndAttribution(context,solarEngineAppId);

                }
            }
        });


        // This listener runs for every hub event. Only the one decoded event name is forwarded to
        // reportTj, with its value as the status.
        AnalyticsHub.getDefault().sendEvent(NativeStringDecoder.decodeString(new byte[]{}, 74), new PairCallback() {
            @Override
            public void onResult(String event, String eventValue) {
                StringBuilder builder = new StringBuilder();
                StringAppender.addText(new byte[]{}, 109, builder, event);
                Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 47), StringAppender.appendText(new byte[]{}, 103, builder, eventValue));
                if (event.equals(NativeStringDecoder.decodeString(new byte[]{}, 149))) {
                    reportTj(eventValue);
                }
            }
        });

        // Always returns true, whether or not the channel check later lets the SDK start.
        return true;
    }
    private void initSDKAndAttribution(Context context,String solarEngineAppId){
        String channel = DeviceInfo.getDeviceId2();
        AnalyticsManager manager = AnalyticsManager.Holder.INSTANCE;
        // A non-empty channel always goes into the device profile. It is written as the _channel
        // preset property only if CheckUtil also accepts it.
        if (!TextUtils.isEmpty(channel)) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceProfile().channel = channel;
            if (CheckUtil.isValid(channel)) {
                PresetPropertyStore.putStringValue("_channel", channel);

            }
        }
        Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 176), StringAppender.buildText(new byte[]{}, 50, new StringBuilder(), channel));
        // Immediate reporting is on only when the stored int is exactly 1; 0 or any other value,
        // such as 2, gives false.
        boolean reportImmediately = DeviceInfo.getStoredInt2() == 1;
        Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 127), StringAppender.appendBoolean(new byte[]{}, 86, new StringBuilder(), reportImmediately));
        EventConfig.Builder builder = new EventConfig.Builder();
        builder.debug = true;
        builder.flagged = true;
        builder.reportImmediately = reportImmediately;
        // The builder fields must be set before this constructor, because the config is built from
        // the builder.
        EventConfig config = new EventConfig(builder);
        // The attribution listener is attached only while this KvStore flag is false. When the
        // flag is already true, the static listener is finished at once so that anyone waiting on
        // it is not left pending.
        if (!KvStore.getBoolean3(NativeStringDecoder.decodeString(new byte[]{}, 65),false)){
            config.listener = new AppDataCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 52), NativeStringDecoder.decodeString(new byte[]{}, 0) + jsonObject);
                    parseJson(jsonObject);
                }

                @Override
                public void onFailure(int i) {
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 235), StringAppender.appendInt(new byte[]{}, 217, new StringBuilder(), i));
                    boolean userAllowed = AnalyticsManager.Holder.INSTANCE.userAllowed;
                    ReferrerGate.verifyChannel(userAllowed);
                    JSONObject jsonObject = null;
                    // A disallowed user, an invalid cache or a parse error leaves jsonObject null,
                    // and the flow ends with onFinish and no parse.
                    if (userAllowed){
                        String str = PreferenceStore.getCachedString("attribution_cache", "");
                        if (CheckUtil.isValid(str)){
                            try {
                                jsonObject = new JSONObject(str);
                            }catch (JSONException e){
                                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
                            }
                        }
                    }
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 208),StringDecoder.decodeString(new byte[]{}, 155) + jsonObject);
                    if (jsonObject != null) {
                        parseJson(jsonObject);
                    }else {
                        if (mSolarAttributionResultListener != null) {
                            mSolarAttributionResultListener.onFinish();
                        }
                    }

                }
            };
        }else {
            if (mSolarAttributionResultListener != null) {
                mSolarAttributionResultListener.onFinish();
            }
        }

        // errorCode 0 means success. Any other code is only logged, so queued statuses stay queued
        // and later reportTj calls keep adding to the queue.
        AttributionCallback attributionCallback = new AttributionCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    // Reported before isSolarInitSuccess is set. reportkafka deduplicates it, so
                    // repeated success callbacks dispatch it only once.
                    reportkafka(StringDecoder.decodeString(new byte[]{}, 94));
                    isSolarInitSuccess = true;
                    boolean userAllowed = AnalyticsManager.Holder.INSTANCE.userAllowed;
                    ReferrerGate.verifyChannel(userAllowed);
                    // distinctId is read only when the user is allowed. Otherwise null is logged.
                    String distinctId = userAllowed ? SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity().distinctId : null;

                    StringBuilder builder = new StringBuilder();
                    StringAppender.addInt(new byte[]{}, 114, builder, errorCode);
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 215), StringAppender.appendText(new byte[]{}, 182, builder, distinctId));
                    // Replays the queue in insertion order. trackSoarEngine catches its own
                    // Throwables, so one failing event does not stop the loop before the queue is
                    // cleared.
                    if (eventQueue != null && eventQueue.size() > 0) {
                        for (String event : eventQueue) {
                            trackSoarEngine(event);
                        }
                        eventQueue.clear();
                    }
                } else {
                    Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 211), StringAppender.appendInt(new byte[]{}, 220, new StringBuilder(), errorCode));
                }
            }
        };
        synchronized (manager) {
            // compareAndSet on the shared flag lets initializer.init run at most once. A later
            // call only logs, and its config and callback are discarded.
            if (manager.initialized.compareAndSet(false, true)) {
                SolarEngineInitializer initializer = SolarEngineInitializer.InstanceHolder.INSTANCE;

                // If CheckUtil rejects the config, it is replaced with a default one. That
                // replacement drops the attribution listener and the reportImmediately setting.
                if (CheckUtil.isInvalid(config)) {
                    config = new EventConfig(new EventConfig.Builder());
                }
                initializer.init(context, solarEngineAppId, null, config, attributionCallback);

            } else {
                app.log.AppLogger.verboseLegacy("SolarEngineSDK.SolarEngine", "Please do not call init repeatedly");
            }
        }
    }
    /**
     * Matches the status case-insensitively against two decoded names, tracking a register or a
     * purchase item. Any other string becomes a custom event named after the status.
     */
    private void trackSoarEngine(String event) {
        String TAG = StringDecoder.decodeString(new byte[]{}, 9);
        try {
            Logger5.logDebug(TAG,NativeStringDecoder.decodeString(new byte[]{}, 184) + event);
            if (event.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 80))) {
                AdItem2 registerEvent = new AdItem2(StringDecoder.decodeString(new byte[]{}, 253), StringDecoder.decodeString(new byte[]{}, 60), null);
                AnalyticsManager.Holder.INSTANCE.trackRegister(registerEvent);

            } else if (event.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 140))) {
                AdItem adPurchaseEvent = new AdItem("", 1, NativeStringDecoder.decodeString(new byte[]{}, 8), "", "", "", 1, 1, "", null);
                AnalyticsManager.Holder.INSTANCE.trackPurchase(adPurchaseEvent);
            } else {///自定义上报事件
                CustomItem customEvent = new CustomItem(event, null, null);
                AnalyticsManager manager = AnalyticsManager.Holder.INSTANCE;
                synchronized (manager) {
                    // A custom event is tracked only if ReferrerGate accepts it, checked under the
                    // manager lock.
                    if (ReferrerGate.isAllowed(customEvent)) {
                        manager.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT, customEvent.eventName, null, null, customEvent.eventData));
                    }
                }
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * The generic event and pay hooks do nothing here. Events reach SolarEngine only through the
     * hub listener registered in init.
     */
    @Override
    public void event(Context context, String val) {
    }

    @Override
    public void event(Context context, String str, String jsonStr) {

    }

    @Override
    public void event(Context context, String str, HashMap<String, String> map) {

    }

    @Override
    public void pay(double rate, String curType, int payType, double payAmount, int item) {
    }

    @Override
    public void pay(double rate, double taxAmount, int adIncome) {

    }

    /**
     * Activity lifecycle and result hooks are no-ops for this channel.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Null or empty text returns false. When the text starts with the decoded prefix, exactly one
     * leading character is dropped and the rest is matched against one pattern. Otherwise the
     * whole text is matched against another.
     */
    private boolean isAllNumStr(String checkTxt){
        if (!TextUtils.isEmpty(checkTxt)){
            if (checkTxt.startsWith(StringDecoder.decodeString(new byte[]{}, 140))){
                String numCheck = checkTxt.substring(1,checkTxt.length());
                if (numCheck.matches(StringDecoder.decodeString(new byte[]{}, 142))){
                    return true;
                }
            }else {
                if (checkTxt.matches(NativeStringDecoder.decodeString(new byte[]{}, 144))){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * optString returns an empty string for missing keys, which isAllNumStr rejects, so a missing
     * id leaves any previously stored value in place.
     */
    private void parseJson(JSONObject jsonObject){
        try {
            Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 250), StringDecoder.decodeString(new byte[]{}, 128) + jsonObject.toString());
            String attributionLabel = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 139));
            String tertiaryId = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 194));
            String primaryId = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 184));
            String secondaryId = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 255));
            String attributionSource = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 81));

            // One specific source value is rewritten to another decoded value before it is
            // reported.
            if (TextUtils.equals(StringDecoder.decodeString(new byte[]{}, 124), attributionSource)){
                attributionSource = StringDecoder.decodeString(new byte[]{}, 235);
            }
            if (isAllNumStr(primaryId)) {
                KvStore.putString4(EncodedStrings.encodedStr7, primaryId);
            }
            if (isAllNumStr(secondaryId)) {
                KvStore.putString4(EncodedStrings.encodedStr6, secondaryId);
            }
            if (isAllNumStr(tertiaryId)) {
                KvStore.putString4(EncodedStrings.encodedStr8, tertiaryId);
            }
            // This int flag is set to 1 even if none of the three ids passed the check.
            KvStore.putInt4(StringDecoder.decodeString(new byte[]{}, 218), 1);

            Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 51), NativeStringDecoder.decodeString(new byte[]{}, 161));
            // Passes the possibly rewritten source and the label to AdManager, with 0 as the third
            // argument.
            AdManager.sharedInstance().reportLoadAd(attributionSource, attributionLabel, 0);

            // The listener is notified after the ids are stored and the AdManager report is made.
            if (mSolarAttributionResultListener != null) {
                mSolarAttributionResultListener.onFinish();
                Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 101),StringDecoder.decodeString(new byte[]{}, 80));
            }
            // Reached only if every earlier step succeeded. An exception skips this flag and is
            // logged below instead.
            KvStore.putBoolean4(NativeStringDecoder.decodeString(new byte[]{}, 52),true);
        }catch (Throwable throwable){
            throwable.printStackTrace();
            Logger5.logWarn(StringDecoder.decodeString(new byte[]{}, 119),NativeStringDecoder.decodeString(new byte[]{}, 188)+throwable);
        }
    }
    /**
     * Statuses here come from the hub event listener in init. One special status is handled
     * separately before the queue-or-track decision.
     */
    private void reportTj(String status){
        // For the special status, a non-zero stored int ends the call with no tracking and no
        // report. Otherwise the status is replaced and 1 is stored, so that branch runs only until
        // an int is recorded.
        if (status.equalsIgnoreCase(StringDecoder.decodeString(new byte[]{}, 77))){
            int tjStatus = KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 61),0);
            if (tjStatus != 0){
                Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 252),StringDecoder.decodeString(new byte[]{}, 112));
                return;
            }
            status = StringDecoder.decodeString(new byte[]{}, 13);
            KvStore.putInt4(StringDecoder.decodeString(new byte[]{}, 110), 1);
        }

        // Before SDK success the status is queued for replay by the attribution callback. After
        // success it is tracked directly.
        if (!isSolarInitSuccess){
            if (eventQueue != null){
                eventQueue.add(status);
            }
        }else {
            trackSoarEngine(status);
        }
        // The ServiceRegistry report is made whether the status was queued or tracked.
        reportkafka(status);
    }

    /**
     * Four decoded statuses are never dispatched and only log. Any other status is dispatched
     * once, keyed by a string built from the status.
     */
    private void reportkafka(String status){
        if (!StringDecoder.decodeString(new byte[]{}, 149).equals(status)
                && !StringDecoder.decodeString(new byte[]{}, 106).equals(status)
                && !StringDecoder.decodeString(new byte[]{}, 176).equals(status)
                && !NativeStringDecoder.decodeString(new byte[]{}, 209).equals(status)) {
            String reportKey = StringAppender.appendText(new byte[]{}, 115, new StringBuilder(), status);

            // If this status was already reported, the call logs and returns, so duplicate
            // statuses are sent only once.
            if (KvStore.getBoolean3(reportKey,false)){
                String text = StringAppender.finishString(new byte[]{}, 5, StringAppender.newBuilder(status));
                Logger5.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 9), text);
                return;
            }
            // The sent flag is written only after a dispatch. While eventType is null nothing is
            // recorded, so a later call for the same status can still send it.
            if (ServiceRegistry.eventType != null) {
                // The payload is the status plus four ids read from DeviceInfo.
                HashMap<String, String> params = new HashMap<>();
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 155), status);
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 81), DeviceInfo.getPreference());
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 43), DeviceInfo.getSecondaryId());
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 224), DeviceInfo.getFallbackId());
                params.put(StringDecoder.decodeString(new byte[]{}, 166), DeviceInfo.getTertiaryId());
                ServiceRegistry.eventType.dispatch(AdManager.sharedInstance().getContext(), NativeStringDecoder.decodeString(new byte[]{}, 140), params);
                KvStore.putBoolean4(reportKey, true);
            }
            return;
        }
        Logger5.logDebug(StringDecoder.decodeString(new byte[]{}, 174), StringDecoder.decodeString(new byte[]{}, 160));

    }

    /**
     * Replaces any earlier listener. A listener set after onFinish has already fired gets no
     * callback, because nothing is replayed.
     */
    public static void setSolarAttributionResultListener(AppLogger attributionResultListener) {
        mSolarAttributionResultListener = attributionResultListener;
    }
}
