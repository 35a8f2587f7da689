/*
 * Loads a remote configuration in the background and reports when loading ends. load checks a
 * stored flag. If the flag is unset, it registers with ServiceRegistry for a path value, and
 * fetchRemote then GETs that path on an executor thread with retries. A success body is handed to
 * parseConfig, which stores the message, reports it to AdManager and AnalyticsManager, and sets
 * flags. finishListener is notified on most end paths.
 */
package app.config.fetch;

import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import ad.sdk.core.AdManager;
import analytics.dispatch.AnalyticsManager;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.messaging.registry.ServiceRegistry;
import app.messaging.registry.events.AdEngine;
import app.messaging.registry.events.ConfigResponseHandler;
import app.strings.StringDecoder;
import app.strings.builder.StringAppender;
import app.task2.ExecutorManager;

import org.json.JSONObject;

public class ConfigLoader {
    private static ConfigLoader instance;
    /**
     * Read on whichever thread finishes loading, and possibly synchronously inside load, so set it
     * before calling load.
     */
    private AdEngine finishListener;

    private ConfigLoader() {

    }

    /**
     * Parses message as a JSON object and reads five fields; optString yields "" for any missing
     * field. A parse failure is caught, so nothing is stored or reported.
     */
    private void parseConfig(String message) {

        try {
            JSONObject result = new JSONObject(message);
            String appId = result.optString(NativeStringDecoder.decodeString(new byte[]{}, 143));
            String appVersion = result.optString(NativeStringDecoder.decodeString(new byte[]{}, 13));
            String appVersionName = result.optString(StringDecoder.decodeString(new byte[]{}, 28));
            String appKey = result.optString(NativeStringDecoder.decodeString(new byte[]{}, 39));
            String appChannel = result.optString(NativeStringDecoder.decodeString(new byte[]{}, 97));
            KvStore.putInt4(NativeStringDecoder.decodeString(new byte[]{}, 216), 1);
            AdManager.sharedInstance().reportLoadAd(appKey, appId, 0);
            KvStore.getStore().putString(StringDecoder.decodeString(new byte[]{}, 80), message);
            reportConfig(appId, appVersion, appVersionName, appKey, appChannel);
            // Set last, so any earlier throw leaves this flag unset.
            KvStore.putBoolean4(StringDecoder.decodeString(new byte[]{}, 102), true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends the five values as one analytics event, with AdManager's context. Its own catch keeps
     * a failure here from stopping parseConfig.
     */
    private void reportConfig(String appId, String appVersion, String appVersionName, String appKey, String appChannel) {
        try {
            HashMap<String, String> config = new HashMap<>();
            config.put(StringDecoder.decodeString(new byte[]{}, 142), appId);
            config.put(StringDecoder.decodeString(new byte[]{}, 87), appVersion);
            config.put(StringDecoder.decodeString(new byte[]{}, 106), appVersionName);
            config.put(NativeStringDecoder.decodeString(new byte[]{}, 89), appKey);
            config.put(NativeStringDecoder.decodeString(new byte[]{}, 225), appChannel);
            AnalyticsManager.getInstance().event(AdManager.sharedInstance().getContext(), StringDecoder.decodeString(new byte[]{}, 243), config);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean hasLoaded() {
        return KvStore.getBoolean3(NativeStringDecoder.decodeString(new byte[]{}, 213), false);
    }

    /**
     * Runs on the ExecutorManager thread, not the caller's.
     */
    private void fetchRemote(final String uri) {
        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Up to 4 attempts; waits 2 s after each non-200 response
                int tryCount = 4;
                while (tryCount > 0) {
                    try {
                        // The URL is rebuilt on every attempt: a DeviceInfo value (with a decoded
                        // default) followed by uri.
                        String path = DeviceInfo.queryValue(NativeStringDecoder.decodeString(new byte[]{}, 50), StringDecoder.decodeString(new byte[]{}, 83)) + uri;
                        HttpResponse response = HttpClientManager.getInstance().getWithParams(path, null);
                        LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 36), StringDecoder.decodeString(new byte[]{}, 230) + path);
                        // Four non-200 responses cost 4 × 2 s = 8 s of sleeping, since the last
                        // failure also sleeps.
                        if (response.getCode() != 200) {
                            --tryCount;
                            Thread.sleep(2000);
                            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 157), StringDecoder.decodeString(new byte[]{}, 19));
                            continue;
                        }

                        String body = response.getMessage();
                        LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 42), NativeStringDecoder.decodeString(new byte[]{}, 214) + body);
                        if (body != null) {
                            JSONObject result = new JSONObject(body);
                            // optInt returns 0 when the field is absent, so a body without it
                            // counts as success.
                            int code = result.optInt(StringDecoder.decodeString(new byte[]{}, 94));
                            String message = result.optString(NativeStringDecoder.decodeString(new byte[]{}, 200));
                            if (code == 0) {
                                // message is a string field that parseConfig parses again as JSON.
                                parseConfig(message);
                            } else {
                                AnalyticsManager.getInstance().event(AdManager.sharedInstance().getContext(), StringDecoder.decodeString(new byte[]{}, 95), message);
                            }
                            if (finishListener != null) {
                                finishListener.onFinish();
                            }
                        }
                        // Any 200 response ends retrying. With a null body the listener is not
                        // called and tryCount stays above 0, so the final check skips it too.
                        break;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // An exception also ends retrying, normally without notifying the
                        // listener.
                        break;
                    }
                }
                // Reached with tryCount 0 after four non-200 responses, or if the sleep after the
                // fourth failure is interrupted.
                if (tryCount == 0 && finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
    }

    /**
     * If the stored flag is already set, the listener is told at once on the caller's thread.
     * Otherwise the work waits for ServiceRegistry to call back.
     */
    private void startLoading() {
        if (!hasLoaded()) {
            ServiceRegistry.register(new ConfigResponseHandler.Callback() {
                @Override
                public void onResponse(String value) {
                    // The value is stored before the empty check, so an empty value is stored too.
                    KvStore.putString4(StringDecoder.decodeString(new byte[]{}, 241), value);
                    StringBuilder builder = new StringBuilder();
                    String logMessage = StringAppender.decodeAppend(new byte[]{}, 124, builder, value);
                    LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 73), logMessage);
                    // An empty or null value skips the fetch and ends loading straight away.
                    if (!TextUtils.isEmpty(value)) {
                        fetchRemote(value);
                    } else {
                        if (null != finishListener) {
                            finishListener.onFinish();
                        }
                    }
                }
            });
        } else {
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 130), NativeStringDecoder.decodeString(new byte[]{}, 170));
            if (null != finishListener) {
                finishListener.onFinish();
            }
        }
    }

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    /**
     * The log line runs after startLoading returns, which can be before the fetch finishes.
     */
    public void load() {
        startLoading();
        LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 112), NativeStringDecoder.decodeString(new byte[]{}, 69));
    }

    public void setFinishListener(AdEngine listener) {
        this.finishListener = listener;
    }

}
