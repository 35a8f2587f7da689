/*
 * Handles the HTTP outcome of an event report by checking and logging it. onSuccess checks the
 * response, the body payload, the body text, the JSON parse and a status key in turn. It returns
 * early with a debug log at the first piece that is missing and logs success only when all are
 * present. onFailure logs a description of the response. Neither method retries the request, and
 * log lines appear only when the shared logger's debug flag is set.
 */
package app.attribution;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import android.text.TextUtils;

import sdk.logging.android.output.console.AppLogger;
import app.sdk.network.HttpRequest;
import app.sdk.network.HttpResponse;
import app.sdk.network.ResponseCallback;
import app.sdk.network.TextPayload;
import sdk.referrer.CheckUtil;

import org.json.JSONObject;

/**
 * 上报请求的响应回调
 */
public class ReportResponseHandler implements ResponseCallback {

    public ReportResponseHandler(EventSigner sdk) {

    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        if (CheckUtil.isEmpty(response)) {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                AppLogger.verboseLegacy("SolarEngineSDK.Api", "http response is null");
            }
            return;
        } else {
            String body;
            try {
                TextPayload payload = response.body;
                if (CheckUtil.isEmpty(payload)) {
                    if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                        AppLogger.verboseLegacy("SolarEngineSDK.Api", "response body is null");
                    }
                    return;
                }
                // getText turns null or empty text into an empty string, so the isEmpty check
                // below covers both cases.
                body = payload.getText();
                SolarEngineInitializer sdkManager = SolarEngineInitializer.InstanceHolder.INSTANCE;
                Logger2 logger = sdkManager.getLogger();
                String message = "event report response : " + body;
                if (logger.debugEnabled) {
                    AppLogger.infoLegacy("SolarEngineSDK.Api", message);
                }
                if (TextUtils.isEmpty(body)) {
                    if (sdkManager.getLogger().debugEnabled) {
                        AppLogger.verboseLegacy("SolarEngineSDK.Api", "body result is empty");
                    }
                    return;
                }
                // Malformed JSON throws here and falls into the catch below, which reports the
                // exception instead of logging success.
                JSONObject jsonObject = new JSONObject(body);
                // Only the presence of a status key is checked; its value is not read, so any
                // status counts as success.
                if (!jsonObject.has("status")) {
                    if (sdkManager.getLogger().debugEnabled) {
                        AppLogger.verboseLegacy("SolarEngineSDK.Api", "data object no status");
                    }
                    return;
                }
                if (sdkManager.getLogger().debugEnabled) {
                    AppLogger.infoLegacy("SolarEngineSDK.Api", "event report success!");
                }
            } catch (Exception e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportException(e);
            }
        }
    }

    @Override
    public void onFailure(HttpRequest request, HttpResponse response) {
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        // For transport errors, the response described here is the one HttpRequestTask built with
        // HttpResponse.fromError.
        String checked = HttpResponse.describe(response);
        if (logger.debugEnabled) {
            AppLogger.verboseLegacy("SolarEngineSDK.Api", checked);
        }
    }
}
