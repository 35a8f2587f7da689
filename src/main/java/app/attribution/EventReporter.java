/*
 * Uploads batches of stored tracking event records to a receiver endpoint as one JSON array, and
 * updates the local record table according to the outcome. uploadRecords first gives each record's
 * event JSON an "_si" signature built by buildEventQuery. It then resolves the receiver URL from
 * device config and posts the batch through the shared HttpClient. Malformed responses and
 * failures go to retryUpload, which resubmits a FlushTask on the shared executor until the
 * configured retry limit is exceeded. Success in cache mode 1 marks the batch state 2, deletes it
 * through deleteRecords, and schedules the next stored batch with a fresh retry count.
 */
package app.attribution;

import app.tracking.sdk.core.reporter.BaseReporter;

import sdk.analytics.engine.core.log.Logger2;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.event.payload.JsonUtil;
import analytics.event.payload.SignCipher;
import sdk.logging.android.output.console.AppLogger;
import app.sdk.network.HttpClient;
import app.sdk.network.HttpRequest;
import app.sdk.network.HttpResponse;
import app.sdk.network.ResponseCallback;
import app.sdk.network.TextPayload;
import app.tracking.SolarEngineInitializer;
import app.tracking.event.SeDbManager;
import app.tracking.event.TrackEventRecord;
import app.util.StringAppender;
import sdk.referrer.CheckUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK内部上报器，负责事件上报功能
 */
public class EventReporter extends BaseReporter {

    /**
     * Holder-class singleton: the instance is built when InstanceHolder is first loaded, with a
     * null factory argument.
     */
    public static final class InstanceHolder {
        public static final EventReporter instance = new EventReporter(null);
    }

    /**
     * Shared by retryUpload's FlushTask resubmissions and by the follow-up uploads scheduled after
     * a successful batch.
     */
    public final ExecutorService executor;

    public EventReporter(RecordThreadFactory factory) {
        int numSegments = 100;
        // Creates a fixed pool of 100 threads, each made by a RecordThreadFactory that is given
        // this reporter.
        this.executor = Executors.newFixedThreadPool(
                numSegments, new RecordThreadFactory(this));
    }

    /**
     * 重试上传
     */
    public static void retryUpload(EventReporter extReporter, List<TrackEventRecord> applications, int count) {
        // count is incremented before the limit check. With a maximum of 2 and counts passed back
        // unchanged by each retry, the values 1 and 2 are resubmitted and 3 stops retrying.
        count++;
        SolarEngineInitializer configHolder = SolarEngineInitializer.InstanceHolder.INSTANCE;
        int configuredRetry = configHolder.getDeviceConfig().receiverRetryTimes;
        // A configured retry count of zero or less falls back to 2.
        int maxRetry = configuredRetry > 0 ? configuredRetry : 2;
        if (count > maxRetry) {
            // The batch is marked state 3 only in cache mode 1. In other modes an exhausted batch
            // gets no database update here.
            if (configHolder.getDeviceConfig().cacheMode == 1) {
                //没有上传成功的日志进行日志缓存
                SeDbManager.InstanceHolder.INSTANCE.updateRecordLogState(applications, 3);
            }
        } else {
            extReporter.executor.submit(new FlushTask(extReporter, applications, count));
        }
    }

    /**
     * 删除已上报数据
     */
    public static void deleteRecords(EventReporter extReporter,
                                     List<TrackEventRecord> applications) {
        // A null or empty list returns before the database lock is taken.
        if (!CheckUtil.isNotNull(applications) || applications.size() <= 0) {
            return;
        }
        SeDbManager dbManager = SeDbManager.InstanceHolder.INSTANCE;
        // Holds the db manager's monitor for the whole transaction, so this delete cannot
        // interleave with other code that synchronizes on the same singleton.
        synchronized (dbManager) {
            SQLiteDatabase database = null;
            try {
                database = dbManager.databaseHelper.getReadableDatabase();
                if (!CheckUtil.isNull(database) && database.isOpen()) {
                    database.beginTransaction();
                    // 按事件ID批量删除：eventId IN (?, ?, ...)
                    StringBuilder whereClause = new StringBuilder("eventId IN (");
                    // Binds one placeholder per record. For three records this gives "eventId IN
                    // (?, ?, ?)" with the three event ids as arguments.
                    String[] eventIds = new String[applications.size()];
                    for (int i = 0; i < applications.size(); i++) {
                        eventIds[i] = applications.get(i).eventId;
                        if (i > 0) {
                            whereClause.append(", ");
                        }
                        whereClause.append("?");
                    }
                    database.delete("se_record_log", whereClause.append(")").toString(), eventIds);
                    // Marking the transaction successful is what lets it commit when it ends. An
                    // exception thrown before this point leaves it unmarked.
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                // Failures are logged, not rethrown, so the caller continues and the records stay
                // in the table.
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger()
                        .logError("SolarEngineSDK.SeDbManager", "remove  record log from db failed", e);
            } finally {
                // Runs on every path, including when no database was obtained.
                dbManager.endTransactionSafely(database);
            }
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        SolarEngineInitializer configHolder = SolarEngineInitializer.InstanceHolder.INSTANCE;
        Context context = configHolder.getContext();
        // Without the network-state permission the method logs a warning when logging is on and
        // reports no network.
        boolean hasPermission = JsonUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        boolean available = false;
        if (!hasPermission) {
            if (configHolder.getLogger().logEnabled) {
                AppLogger.w("SolarEngineSDK.NetworkUtils",
                        "\u8bf7\u5728AndroidManifest.xml\u6587\u4ef6\u6ce8\u518c\u6743\u9650android.permission.ACCESS_NETWORK_STATE");
            }
        } else if (!CheckUtil.isNull(context)) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (!CheckUtil.isNull(connectivityManager)) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A network that is still connecting also counts as available.
                if (!CheckUtil.isNull(activeNetworkInfo) && activeNetworkInfo.isConnectedOrConnecting()) {
                    available = true;
                }
            }
        }
        return available;
    }

    //上报处理
    public final void uploadRecords(final List<TrackEventRecord> applications, final int count) {
        // Every input record reaches this list through the finally block, whether or not its JSON
        // parsed.
        List<TrackEventRecord> routeApplications = new ArrayList<>();
        for (TrackEventRecord item : applications) {
            try {
                JSONObject properties = new JSONObject(item.eventData);
                String query = EventReporter.buildEventQuery(properties);
                JSONObject propertiesObject = properties.optJSONObject("properties");
                // "_si" is written only when the signature is non-empty and the event has a nested
                // "properties" object.
                if (CheckUtil.isNotEmpty(query) && CheckUtil.isNotNull(propertiesObject)) {
                    propertiesObject.put("_si", query);
                }
                // Reassigns the record's own eventData, so later retries of the same list send the
                // signed JSON.
                item.eventData = properties.toString();
            } catch (JSONException e) {
                // 解析失败时按原始数据上报
            } finally {
                routeApplications.add(item);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < routeApplications.size(); i++) {
            try {
                // A record whose data is not valid JSON is logged and left out of the body. It
                // remains in applications, so a later success still marks and deletes it.
                jsonArray.put(new JSONObject(routeApplications.get(i).eventData));
            } catch (JSONException e) {
                SolarEngineInitializer configHolder = SolarEngineInitializer.InstanceHolder.INSTANCE;
                Logger2 logger = configHolder.getLogger();
                logger.logException(e);
            }
        }
        SolarEngineInitializer configHolder = SolarEngineInitializer.InstanceHolder.INSTANCE;
        Logger2 logger = configHolder.getLogger();
        String requestBody = jsonArray.toString();
        if (logger.logEnabled) {
            AppLogger.d("SolarEngineSDK.RecordLogService", requestBody);
        }
        // An empty array returns without sending and without scheduling a retry.
        if (jsonArray.length() <= 0) {
            Logger2 logger2 = configHolder.getLogger();
            if (logger2.logEnabled) {
                AppLogger.d("SolarEngineSDK.RecordLogService", "request body length must be > 0");
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Throws NullPointerException when sdkOptions is null, before any URL is built.
        Objects.requireNonNull(configHolder.sdkOptions);
        // The configured log domain wins, and the base URL is used only when it is empty. A host
        // of "abc" becomes "abc/datareceiver/receive/v1/api".
        String host = configHolder.getDeviceConfig().receiverSDKLogDomain;
        if (TextUtils.isEmpty(host)) {
            host = configHolder.sdkOptions.getBaseUrl();
        }
        if (!host.endsWith("/")) {
            host = StringAppender.concat(host, "/");
        }
        String url = StringAppender.appendToString(stringBuilder, host, "datareceiver/receive/v1/api");

        int timeoutSeconds = configHolder.getDeviceConfig().receiverTimeout;
        HttpRequest request = new HttpRequest();
        request.url = url;
        // The configured timeout is in seconds. 30 becomes 30000 ms, and zero or less becomes
        // 60000 ms.
        int timeout = timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000;
        request.setTimeout(timeout);
        request.setBody(jsonArray.toString().replaceAll("\n", ""));
        HttpClient client = HttpClient.getInstance();
        client.send(request, new ResponseCallback() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                SolarEngineInitializer configHolder = SolarEngineInitializer.InstanceHolder.INSTANCE;
                // A missing response, a missing body, empty text, or JSON without a "status" key
                // each counts as a failed upload and is retried. The value of "status" is never
                // inspected.
                if (CheckUtil.isNull(response)) {
                    EventReporter.retryUpload(EventReporter.this, applications, count);
                    Logger2 logger = configHolder.getLogger();
                    if (logger.logEnabled) {
                        AppLogger.d("SolarEngineSDK.RecordLogService", "http response is null");
                    }
                    return;
                }
                try {
                    TextPayload payload = response.body;
                    if (CheckUtil.isNull(payload)) {
                        EventReporter.retryUpload(EventReporter.this, applications, count);
                        Logger2 logger = configHolder.getLogger();
                        if (logger.logEnabled) {
                            AppLogger.d("SolarEngineSDK.RecordLogService", "response body is null");
                        }
                        return;
                    }
                    String body = payload.getText();
                    if (TextUtils.isEmpty(body)) {
                        EventReporter.retryUpload(EventReporter.this, applications, count);
                        Logger2 logger = configHolder.getLogger();
                        if (logger.logEnabled) {
                            AppLogger.d("SolarEngineSDK.RecordLogService", "body result is empty");
                        }
                        return;
                    }
                    JSONObject bodyJson = new JSONObject(body);
                    if (!bodyJson.has("status")) {
                        EventReporter.retryUpload(EventReporter.this, applications, count);
                        Logger2 logger = configHolder.getLogger();
                        if (logger.logEnabled) {
                            AppLogger.d("SolarEngineSDK.RecordLogService", "data object no status");
                        }
                        return;
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON lands here and is retried like any other bad
                    // response.
                    configHolder.getLogger().logException(e);
                    EventReporter.retryUpload(EventReporter.this, applications, count);
                    return;
                }

                try {
                    Logger2 logger = configHolder.getLogger();
                    if (logger.logEnabled) {
                        AppLogger.i("SolarEngineSDK.RecordLogService", "event report success!");
                    }
                    // Outside cache mode 1, a successful upload only logs.
                    if (configHolder.getDeviceConfig().cacheMode == 1) {
                        //上传成功，更新数据库的上报状态
                        if (CheckUtil.isNotNull(applications) && applications.size() > 0) {
                            // The state is set to 2 before deleting. If the delete then fails, the
                            // rows stay in the table marked 2.
                            SeDbManager.InstanceHolder.INSTANCE.updateRecordLogState(applications, 2);
                        }
                        //清除上传成功的数据
                        deleteRecords(EventReporter.this, applications);
                        //上传剩下的日志
                        List<TrackEventRecord> uploadLogs = SeDbManager.InstanceHolder.INSTANCE.findRecordLogsByState(100);
                        // The next batch comes from findRecordLogsByState(100), and an empty
                        // result ends the chain of uploads.
                        if (uploadLogs.size() <= 0) {
                            Logger2 logger2 = configHolder.getLogger();
                            if (logger2.logEnabled) {
                                AppLogger.i("SolarEngineSDK.RecordLogService", "db data is clear");
                            }
                            return;
                        }
                        // Each further batch starts with a count of 0, so it gets its own full
                        // retry budget. The chain continues batch by batch on the executor until
                        // the lookup comes back empty.
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                uploadRecords(uploadLogs, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Errors in this bookkeeping are only logged. The upload already succeeded, so
                    // nothing is retried.
                    SolarEngineInitializer configHolder1 = SolarEngineInitializer.InstanceHolder.INSTANCE;
                    configHolder1.getLogger().logException(e);
                }

            }

            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                //上报失败，重试
                SolarEngineInitializer configHolder1 = SolarEngineInitializer.InstanceHolder.INSTANCE;
                // With debug enabled, transport failures are logged but never retried.
                if (!configHolder1.sdkOptions.debugEnabled) {
                    EventReporter.retryUpload(EventReporter.this, applications, count);
                }
                Logger2 logger = configHolder1.getLogger();
                String message = HttpResponse.describe(response);
                if (logger.logEnabled) {
                    AppLogger.d("SolarEngineSDK.RecordLogService", message);
                }
            }
        });
    }

    /**
     * 按字段名顺序拼接事件参数并生成签名
     */
    public static String buildEventQuery(JSONObject jsonObject) {
        // Fields are appended in a fixed key order: account id, app key, distinct id, event id,
        // event name, session id, then _ts and visitor id. The signature depends on this order.
        StringBuilder stringBuilder = new StringBuilder();
        String eventName = jsonObject.optString("_event_name");
        String eventId = jsonObject.optString("_event_id");
        String distinctId = jsonObject.optString("_distinct_id");
        String sessionId = jsonObject.optString("_session_id");
        String visitorId = jsonObject.optString("_visitor_id");
        String accountId = jsonObject.optString("_account_id");
        // optLong yields 0 when "_ts" is missing, and "_ts=" is always appended, so a missing
        // timestamp signs as "_ts=0&".
        long ts = jsonObject.optLong("_ts");

        if (CheckUtil.isNotEmpty(accountId)) {
            StringAppender.appendParam(stringBuilder, "_account_id=", accountId, "&");
        }
        if (CheckUtil.isNotEmpty("YOUR_APP_KEY")) {
            StringAppender.appendParam(stringBuilder, "_appkey=", "YOUR_APP_KEY", "&");
        }
        if (CheckUtil.isNotEmpty(distinctId)) {
            StringAppender.appendParam(stringBuilder, "_distinct_id=", distinctId, "&");
        }

        if (CheckUtil.isNotEmpty(eventId)) {
            StringAppender.appendParam(stringBuilder, "_event_id=", eventId, "&");
        }

        if (CheckUtil.isNotEmpty(eventName)) {
            StringAppender.appendParam(stringBuilder, "_event_name=", eventName, "&");
        }

        if (CheckUtil.isNotEmpty(sessionId)) {
            StringAppender.appendParam(stringBuilder, "_session_id=", sessionId, "&");
        }

        // The visitor id is appended last with no trailing separator. With ts 5 and visitor "v"
        // the tail is "_ts=5&_visitor_id=v"; with no visitor it ends "_ts=5&".
        stringBuilder.append("_ts=").append(ts).append("&");
        if (CheckUtil.isNotEmpty(visitorId)) {
            stringBuilder.append("_visitor_id=").append(visitorId);
        }
        String queryChunk = new String(stringBuilder);
        // Only the signature of the query string is returned, not the query itself, and
        // uploadRecords stores it as "_si".
        String sign = SignCipher.sign(queryChunk, SignCipher.secretKey());
        return sign;
    }
}
