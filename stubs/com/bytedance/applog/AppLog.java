// Stand-in for the AppLog analytics SDK's public entry (com.bytedance.applog.AppLog), which is not in
// the project: it holds the SDK-wide state the app's event engine reads (header, network client,
// encryption switch) with only the members the project calls.
package com.bytedance.applog;

import org.json.JSONObject;

import app.applog.AppLogInitConfig;
import app.log.upload.CustomEvent2;
import app.log.upload.DeviceIdFetcher;
import app.log.upload.EventDispatcher;
import app.log.upload.ListenerHub;
import app.log.upload.OaidHelper;
import app.tracking.callback.Poster;
import app.tracking.callback.Reporter;
import oo0Oo0oO.oOO0o00O.ooOOOoOo.errors.Marker;

public final class AppLog {

    private static final JSONObject header = new JSONObject();
    private static Marker netClient = new DeviceIdFetcher();
    private static InitConfig initConfig;

    private AppLog() {
    }

    // The SDK has no header until it is started.
    public static JSONObject getHeader() {
        return initConfig == null ? null : header;
    }

    public static Marker getNetClient() {
        return netClient;
    }

    // No encryptor library here: payloads are sent as plain JSON.
    public static boolean getEncryptAndCompress() {
        return false;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    // The event engine's worker starts or stops its event-verify task.
    public static void setRangersEventVerifyEnable(boolean enable, String appId) {
        EventDispatcher engine = EventDispatcher.instance;
        if (engine != null && engine.workHandler != null) {
            engine.workHandler.obtainMessage(EventDispatcher.CACHED_POST_TASK, new Object[]{enable, appId}).sendToTarget();
        }
    }

    // Custom (v3) events go to the app's event engine, as the real SDK queues them for its upload
    // (the engine keeps a backlog until its dispatcher exists).
    public static void onEventV3(String event, JSONObject params) {
        CustomEvent2 v3 = new CustomEvent2(event, false, params == null ? null : params.toString());
        v3.setTimestamp(0L);
        EventDispatcher.enqueueEvent(v3);
    }

    // The device id the SDK registered, kept in its header; empty until a register answered.
    public static String getDid() {
        return header.optString("device_id", "");
    }

    // The app's own (attribution) id, as the SDK's header carries it; empty until the SDK has one.
    public static String getAid() {
        return header.optString("aid", "");
    }

    private static JSONObject tracerData = new JSONObject();

    // The link-tracing values the SDK adds to the events it sends.
    public static void setTracerData(JSONObject data) {
        tracerData = data == null ? new JSONObject() : data;
    }

    // The install id the SDK registered, kept in its header; empty until a register answered.
    public static String getIid() {
        return header.optString("install_id", "");
    }

    private static Object oaidObserver;

    // Initialisation keeps the config; the header carries its app id and channel as the SDK reports them.
    public static void init(android.content.Context context, InitConfig config) {
        AppLog.context = context;
        initConfig = config;
        if (config instanceof AppLogInitConfig) {
            try {
                header.put("aid", ((AppLogInitConfig) config).appId);
                header.put("channel", ((AppLogInitConfig) config).channel);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // The app's event engine tells its hub's observers of the ids and settings it loads.
    public static void addDataObserver(Object observer) {
        if (observer instanceof Reporter) {
            ListenerHub.getInstance().listeners.add((Reporter) observer);
        }
    }

    // The app's OAID observer waits with the event engine's OAID helper for the id it reads.
    public static void setOaidObserver(Object observer) {
        synchronized (OaidHelper.pendingListeners) {
            OaidHelper.pendingListeners.remove(oaidObserver);
            if (observer instanceof Poster) {
                OaidHelper.pendingListeners.add((Poster) observer);
            }
        }
        oaidObserver = observer;
    }

    // Where the app was launched from, as the SDK reports it with the next launch; 0 once reported.
    public static int sLaunchFrom;

    private static android.content.Context context;
    private static boolean forbidReportPhoneDetailInfo;

    // The context the SDK was started with (init).
    public static android.content.Context getContext() {
        return context;
    }

    // The session values the SDK keeps in its header; empty until it has them.
    public static String getSsid() {
        return header.optString("ssid", "");
    }

    public static String getUserUniqueID() {
        return header.optString("user_unique_id", "");
    }

    public static String getAbSdkVersion() {
        return header.optString("ab_sdk_version", "");
    }

    // Told of each header before it is sent; the app sets none.
    public static app.tracking.callback.JsonListener getHeaderCustomCallback() {
        return null;
    }

    public static void setForbidReportPhoneDetailInfo(boolean forbid) {
        forbidReportPhoneDetailInfo = forbid;
    }

    // The app's filter of the events the SDK sends (keeps those it accepts); the app sets none.
    public static EventFilter sEventFilterFromClient;

    public interface EventFilter {
        boolean accept(String eventName, String params);
    }
}
