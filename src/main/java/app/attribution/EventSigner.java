/*
 * Builds and signs a canonical text from an event's identity fields. buildSignText reads eight
 * fields from the event JSON and joins the non-empty ones as key=value pairs in alphabetical key
 * order. It then passes that text and SignCipher's key to SignCipher.sign, and EventProcessTask
 * stores the result as _si. The class is a singleton reached through SingletonHolder and also owns
 * a fixed thread pool built with SignerThreadFactory.
 */
package app.attribution;

import app.tracking.sdk.core.reporter.BaseReporter;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.SignCipher;

import org.json.JSONObject;

public final class EventSigner extends BaseReporter {

    public final ExecutorService executor;

    public static final class SingletonHolder {
        /**
         * Created the first time SingletonHolder is touched; JVM class initialisation makes that
         * creation happen once, even across threads.
         */
        public static final EventSigner instance = new EventSigner();
    }

    private EventSigner() {
        SignerThreadFactory threadFactory = new SignerThreadFactory(this);
        // The pool size is fixed at 100 threads, and SignerThreadFactory, bound to this instance,
        // makes each one.
        executor = Executors.newFixedThreadPool(100, threadFactory);
    }

    /**
     * Returns the signature, or an empty string when building the text throws; the opt getters
     * give 0 or an empty string for missing keys instead of throwing.
     */
    public final String buildSignText(JSONObject jsonObject) {
        StringBuilder signText = null;
        try {
            signText = new StringBuilder();
            int eventType = jsonObject.optInt("_event_type");
            String eventName = jsonObject.optString("_event_name");
            String eventId = jsonObject.optString("_event_id");
            String distinctId = jsonObject.optString("_distinct_id");
            String sessionId = jsonObject.optString("_session_id");
            String visitorId = jsonObject.optString("_visitor_id");
            String accountId = jsonObject.optString("_account_id");
            long ts = jsonObject.optLong("_ts");

            // Pairs are appended in alphabetical key order and empty values are left out, so the
            // text depends only on which fields hold values.
            if (CheckUtil.isNotEmpty(accountId)) {
                signText.append("_account_id=");
                signText.append(accountId);
                signText.append("&");
            }

            // 获取appKey
            String appKey;
            // For a type -1 event with exactly this name, a fixed literal key replaces the event's
            // _appkey; optString never returns null, so calling equals on it cannot fail.
            if (eventType == -1 && eventName.equals("sdkRCRequestCost")) {
                appKey = "YOUR_APP_KEY";
            } else {
                appKey = jsonObject.optString("_appkey");
            }

            if (CheckUtil.isNotEmpty(appKey)) {
                signText.append("_appkey=");
                signText.append(appKey);
                signText.append("&");
            }

            if (CheckUtil.isNotEmpty(distinctId)) {
                signText.append("_distinct_id=");
                signText.append(distinctId);
                signText.append("&");
            }

            if (CheckUtil.isNotEmpty(eventId)) {
                signText.append("_event_id=");
                signText.append(eventId);
                signText.append("&");
            }

            if (CheckUtil.isNotEmpty(eventName)) {
                signText.append("_event_name=");
                signText.append(eventName);
                signText.append("&");
            }

            if (CheckUtil.isNotEmpty(sessionId)) {
                signText.append("_session_id=");
                signText.append(sessionId);
                signText.append("&");
            }

            // _ts is always written, as 0 when missing, so text built without an error is never
            // empty.
            signText.append("_ts=");
            signText.append(ts);
            signText.append("&");

            // The last pair has no trailing ampersand, so the text ends with one when visitor id
            // is empty. Example: distinct id d1, name open, _ts 5 and nothing else give
            // _distinct_id=d1&_event_name=open&_ts=5&.
            if (CheckUtil.isNotEmpty(visitorId)) {
                signText.append("_visitor_id=");
                signText.append(visitorId);
            }

        } catch (Exception e) {
            // Partial text is discarded so that a half-built text is never signed.
            signText = null;
            EventRecordLogger.recordEventLog(20005, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
            Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
            String message = e.toString();
            if (logger.debugEnabled) {
                AppLogger.verboseLegacy("SolarEngineSDK.Api", message);
            }
        }

        if (CheckUtil.isEmpty(signText)) {
            return "";
        }
        return SignCipher.sign(new String(signText), SignCipher.getKey());
    }
}
