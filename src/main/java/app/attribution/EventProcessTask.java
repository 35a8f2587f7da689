/*
 * Prepares one stored event for upload and sends it. The task parses the event's JSON text, asks
 * EventSigner for a signature that goes into properties as _si, and stamps custom_properties with
 * the time elapsed since the event's _ts. It then writes the JSON back into the record. Next it
 * wraps the event in a one-element JSON array, posts it to the report URL with a timeout taken
 * from device config, and hands the outcome to ReportResponseHandler.
 */
package app.attribution;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.event.TrackEventRecord;
import app.sdk.network.HttpClient;
import app.sdk.network.HttpRequest;
import sdk.referrer.CheckUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络事件任务处理
 * 数据的真正上报前的处理
 */
public class EventProcessTask implements Runnable {
    public final EventSigner sdk;
    public final TrackEventRecord event;

    public EventProcessTask(EventSigner sdk, TrackEventRecord event) {
        this.sdk = sdk;
        this.event = event;
    }

    @Override
    public void run() {
        //判断数据是否有效
        if (CheckUtil.isEmpty(event)) {
            // An empty record leaves nothing to sign or send, so the task ends without any network
            // call.
            return;
        }

        // 签名并补充发送耗时
        try {
            // 将JSON字符串转换成JSONObject对象
            JSONObject jsonObject = new JSONObject(event.eventId);
            String signResult = sdk.buildSignText(jsonObject);
            // optLong yields 0 when _ts is absent, so the duration below would then equal the
            // current epoch time in milliseconds.
            long ts = jsonObject.optLong("_ts");

            JSONObject propertiesObject = jsonObject.optJSONObject("properties");
            // The signature is added only when signing produced text and properties exists and
            // passes hasJson; an empty signature means EventSigner hit an exception.
            if (CheckUtil.isNotEmpty(signResult) && CheckUtil.hasJson(propertiesObject)) {
                propertiesObject.put("_si", signResult);
            }
            JSONObject customMessageObject = jsonObject.optJSONObject("custom_properties");
            // Example: a _ts of 1000 with a current time of 1750 gives a send_event_duration of
            // 750.
            if (CheckUtil.hasJson(customMessageObject)) {
                customMessageObject.put("send_event_duration", System.currentTimeMillis() - ts);
            } else {
                // A missing custom_properties object is created so that the duration is still
                // recorded.
                customMessageObject = new JSONObject();
                customMessageObject.put("send_event_duration", System.currentTimeMillis() - ts);
                jsonObject.put("custom_properties", customMessageObject);
            }
            // Writing back keeps the signed, stamped JSON in the record that the next block reads;
            // if parsing failed above, the original text stays as it was.
            event.eventId = jsonObject.toString();
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportException(e);
        }

        // 组装数据如下
        // 组装debugModel所需要的数据格式
        JSONArray report = new JSONArray();
        // Invalid JSON fails here too, which leaves the array empty so that the length check below
        // stops the send.
        try {
            JSONObject jsonObject = new JSONObject(event.eventId);
            report.put(jsonObject);
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportException(e);
        }

        SolarEngineInitializer sdkManager = SolarEngineInitializer.InstanceHolder.INSTANCE;
        Logger2 logger = sdkManager.getLogger();
        String message = "report debugModel data:" + report;
        if (logger.debugEnabled) {
            AppLogger.verboseLegacy("SolarEngineSDK.Api", message);
        }
        if (report.length() <= 0) {
            if (sdkManager.getLogger().debugEnabled) {
                AppLogger.verboseLegacy("SolarEngineSDK.Api", "request body length must be > 0");
            }
            return;
        }

        String url = ReportUrlProvider.getUrl();

        int timeoutSeconds = sdkManager.getDeviceConfig().receiverTimeout;

        HttpRequest request = new HttpRequest();
        request.url = url;

        // receiverTimeout is in seconds, so 15 becomes 15000 ms; zero or a negative value falls
        // back to 60000 ms.
        int timeout = timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000;
        request.setTimeout(timeout);

        // Newline characters are stripped from the serialized array before it becomes the request
        // body.
        request.setBody(report.toString().replaceAll("\n", ""));

        HttpClient.getInstance().send(request, new ReportResponseHandler(sdk));
    }
}
