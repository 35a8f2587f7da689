/*
 * Signs tracked events, stamps each with its time since creation and posts them as a JSON array to
 * the event report URL, then updates stored event rows by the server's answer. reportPending reads
 * stored rows on the pool under the instance lock, marks them state 1 and hands them to
 * sendReport, which on success marks them 2 and deletes them, and on failure marks them 3.
 * reportEvent sends one event outside the store and leaves its rows alone. Both paths share the
 * install bookkeeping in PreferenceStore: the "install_send" flag, "install_state" (202 after a
 * sent install, 102 after a failed one) and the first attribution request.
 */
package app.attribution;

import app.tracking.sdk.core.reporter.BaseReporter;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.logging.android.output.console.AppLogger;
import app.sdk.network.HttpClient;
import app.sdk.network.HttpRequest;
import app.sdk.network.HttpResponse;
import app.sdk.network.ResponseCallback;
import app.sdk.network.TextPayload;
import app.tracking.AttributionChecker;
import app.tracking.SolarEngineInitializer;
import app.tracking.event.SeDbManager;
import app.tracking.event.TrackEventRecord;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.PreferenceStore;
import analytics.event.payload.SignCipher;
import sdk.referrer.CheckUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 EventUploader 作为网络提交的核心类，负责将要上报的数据签名、包装成一定格式后发送

 对外提供了两个接口：
 1、reportEvent()，上报单个事件
 2、reportPending()，从数据库读取事件批量上报
*/
public final class EventUploader extends BaseReporter {

    /// 上报线程池
    public final ExecutorService executor;

    /**
     * The parameter is not read; the pool below gets its own factory built around this instance.
     */
    public EventUploader(ReportThreadFactory dataBuilder) {

        // Every submitted task runs on threads made by ReportThreadFactory; reportPending is the
        // only submitter shown here.
        executor = Executors.newFixedThreadPool(100, new ReportThreadFactory(this));
    }

    // Static inner class holder for EventUploader object/instance
    public static final class InstanceHolder {
        /**
         * The holder class is initialized on first access to INSTANCE, so the shared uploader is
         * created lazily and exactly once.
         */
        public static final EventUploader INSTANCE = new EventUploader(null);
    }

    /*
     * 日志开关打开时输出调试日志
     * */
    private static void logDebug(String message) {
        // Output depends on the logger flag at call time, so turning logging on or off takes
        // effect without rebuilding anything.
        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logEnabled) {
            AppLogger.INSTANCE.debug("SolarEngineSDK.Api", message);
        }
    }

    /*
     * 日志开关打开时输出信息日志
     * */
    private static void logInfo(String message) {
        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logEnabled) {
            AppLogger.INSTANCE.info("SolarEngineSDK.Api", message);
        }
    }

    /**
     * Each record's eventId field carries the event's JSON body; the loop rewrites it in place
     * with the signature and send delay, so the caller's records are changed too.
     */
    public final void sendReport(final List<TrackEventRecord> dataList) {
        List<TrackEventRecord> eventList = new ArrayList<>();

        for (TrackEventRecord data : dataList) {
            try {
                // A body that does not parse lands in the catch below, keeps its original text and
                // is still added to the outgoing list.
                JSONObject jsonObject = new JSONObject(data.eventId);

                // 设置签名
                String sign = buildSignText(jsonObject);
                // 获取上报数据中的事件
                String eventName = jsonObject.optString("_event_name");
                // 事件时间戳
                long originalTime = jsonObject.optLong("_ts");
                JSONObject propertiesObject = jsonObject.optJSONObject("properties");

                // "_si" is added only when a signature came back and a properties object exists;
                // without either the event is sent unsigned.
                if (CheckUtil.isNotBlank(sign) && CheckUtil.isNotEmpty(propertiesObject)) {
                    propertiesObject.put("_si", sign);

                    //记录展示事件的ecpm到日志
                    if (CheckUtil.isNotBlank(eventName) && eventName.equals("_appImp")) {
                        JSONObject e = null;
                        if (CheckUtil.isNotEmpty(jsonObject)) {
                            try {
                                String eventId = jsonObject.optString("_event_id");
                                String currencyType = propertiesObject.optString("_currency_type");
                                // optDouble gives NaN when "_ad_ecpm" is missing; putting NaN into
                                // a JSONObject throws, so e becomes null and nothing is logged for
                                // that impression.
                                double cpm = propertiesObject.optDouble("_ad_ecpm");
                                e = new JSONObject();
                                e.put("_event_id", eventId);
                                e.put("_currency_type", currencyType);
                                e.put("_ad_ecpm", cpm);
                            } catch (Exception ignored) {
                                // 无法组装时不记录日志
                                e = null;
                            }
                        }

                        if (CheckUtil.isNotEmpty(e)) {
                            EventRecordLogger.recordEventLog(20025, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
                        }
                    }
                }

                // 算法自定义属性中记录发送时间 send_event_duration
                JSONObject customPropertiesObject = jsonObject.optJSONObject("custom_properties");
                // The delay is now minus "_ts", e.g. "_ts" 1000 and now 4000 gives 3000; a missing
                // "_ts" reads as 0, so the value is then the current epoch time.
                if (CheckUtil.isNotEmpty(customPropertiesObject)) {
                    customPropertiesObject.put("send_event_duration", System.currentTimeMillis() - originalTime);
                } else {
                    customPropertiesObject = new JSONObject();
                    customPropertiesObject.put("send_event_duration", System.currentTimeMillis() - originalTime);
                    jsonObject.put("custom_properties", customPropertiesObject);
                }

                // 写入到TrackEvent的EventId字段中
                data.eventId = jsonObject.toString();
                eventList.add(data);
            } catch (JSONException e) {
                // Code 20001 marks a body that failed to parse while being signed.
                EventRecordLogger.recordEventLog(20001, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
                //当单个事件属性转换json失败时，不影响该请求数据的发送，当前事件数据将以转换前的数据进行上报
                eventList.add(data);
            }
        }

        // The bodies are parsed a second time to build the request array; a body that failed above
        // fails again here, is only logged and is left out of the request, though it stays in
        // dataList for the state updates.
        JSONArray jsonData = new JSONArray();
        for (int i = 0; i < eventList.size(); i++) {
            try {
                if (CheckUtil.isNotEmpty(eventList.get(i))) {
                    JSONObject jsonObject = new JSONObject(eventList.get(i).eventId);
                    jsonData.put(jsonObject);
                }
            } catch (JSONException e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
            }
        }

        logDebug("report data:" + jsonData);

        // If every body failed to parse nothing is sent, and the rows keep whatever state the
        // caller set.
        if (jsonData.length() <= 0) {
            logDebug("request body length must be > 0");
            return;
        }

        final String url = ReportUrlProvider.getEventReportUrl();

        // 超时时间 默认60秒
        int timeoutSeconds = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().receiverTimeout;

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url;
        // The config value is in seconds: 30 gives 30000 ms, and 0 or a negative value falls back
        // to 60000 ms.
        httpRequest.setTimeout((timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60 * 1000));
        // Newlines are removed from the serialized array before it becomes the request body.
        httpRequest.setBody(jsonData.toString().replaceAll("\n", ""));

        HttpClient.getInstance().send(httpRequest, new ResponseCallback() {
            @Override
            public void onFailure(HttpRequest httpRequest, HttpResponse httpResponse) {
                // A transport failure marks the whole batch as state 3 and records an install
                // failure if the batch holds one.
                handleEventFailed(EventUploader.this, dataList, HttpResponse.describe(httpResponse));
                logDebug(HttpResponse.describe(httpResponse));
            }

            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (CheckUtil.isNull(httpResponse)) {
                    // setEventFailedStatus runs here with 20003 and again inside handleEventFailed
                    // with 20007, so an unsent install event is recorded twice.
                    setEventFailedStatus(dataList, 20003, "http response is null");
                    handleEventFailed(EventUploader.this, dataList, "http response is null");
                    logDebug("http response is null");
                    return;
                }

                // 处理服务器返回的结果

                try {
                    final TextPayload bodyText = httpResponse.body;
                    if (CheckUtil.isNull(bodyText)) {
                        setEventFailedStatus(dataList, 20007, "response body is null");
                        handleEventFailed(EventUploader.this, dataList, "response body is null");
                        logDebug("response body is null");
                        return;
                    }

                    String result = bodyText.getText();

                    logInfo("event report response : " + result);

                    if (TextUtils.isEmpty(result)) {
                        setEventFailedStatus(dataList, 20007, "body result is empty");
                        handleEventFailed(EventUploader.this, dataList, "body result is empty");
                        logDebug("body result is empty");
                        return;
                    }

                    JSONObject body = new JSONObject(result);
                    // Only the presence of a "status" key is checked; its value is not read, so
                    // any body with that key counts as success.
                    boolean isSuccess = body.has("status");
                    if (!isSuccess) {
                        setEventFailedStatus(dataList, 20007, "data object no status");
                        handleEventFailed(EventUploader.this, dataList, "data object no status");
                        logDebug("data object no status");
                        return;
                    }
                } catch (Exception e) {
                    // A parse error on the body marks the batch state 3 directly, with 20003
                    // logged, without calling handleEventFailed.
                    setEventFailedStatus(dataList, 20007, e.toString());
                    EventRecordLogger.recordEventLog(20003, e.toString(), null, "SolarEngineSDK.Api", "response body deal()", 0);
                    SeDbManager.InstanceHolder.INSTANCE.updateAllState(dataList, 3);
                    return;
                }

                try {

                    //循环中若有新设备的安装事件上报成功时，添加安装归因事件
                    for (TrackEventRecord trackEvent : dataList) {
                        if (CheckUtil.isNull(trackEvent)) {
                            continue;
                        }
                        // The flag is read again for each record, so after the first install event
                        // in the batch sets it, later install events in the same batch are
                        // skipped.
                        boolean isInstallSend = PreferenceStore.getBoolean("install_send", false);
                        if (trackEvent.eventName.equals("_appInstall") && !isInstallSend) {
                            PreferenceStore.putBoolean2("install_send", true);
                            // 202 is the install state for a delivered install;
                            // setEventFailedStatus writes 102 for a failed one.
                            PreferenceStore.putInt2("install_state", 202);

                            String cvAttr = PreferenceStore.getCachedString("attribution_cache", "");
                            // The first attribution request is started only when no attribution
                            // result is cached, and its start time is saved before the check runs.
                            if (TextUtils.isEmpty(cvAttr)) {
                                PreferenceStore.putLong2("first_request_attr_time", System.currentTimeMillis());
                                AttributionChecker.INSTANCE.checkAndGetAttribution2();
                            }

                            EventRecordLogger.recordEventFromData(20006, "appinstall_send_success", trackEvent, "SolarEngineSDK.Api", "sendReport()");
                        }
                    }

                    // Rows are first set to state 2 and then deleted in one transaction; if an
                    // exception is thrown in this block, the later steps are skipped and the rows
                    // stay in the store.
                    logInfo("event report success!");

                    // 更新数据库
                    updateDbDataState(dataList);

                    // 删除该批事件
                    removeEvents(EventUploader.this, dataList);
                } catch (Exception e) {
                    // Failures while handling a successful response are recorded against any
                    // unsent install event, but the rows' state is not changed here.
                    setEventFailedStatus(dataList, 20007, e.toString());
                    EventRecordLogger.recordEventLog(20005, e.toString(), null, "SolarEngineSDK.Api", "response deal cause exception", 0);
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
                }
            }
        });
    }

    /*
     * 上报单个事件，加锁保证上报顺序
     * 不更新也不删除数据库中的事件
     * */
    public void reportEvent(TrackEventRecord trackEvent) {

        if (CheckUtil.isNull(trackEvent)) {
            return;
        }

        final JSONArray data;
        // Preparation shares the instance lock with the task in reportPending, so a single event
        // is never signed while a stored batch is being read and marked; the HTTP send below
        // happens outside the lock.
        synchronized (this) {
            final TrackEventRecord data1 = prepareEvent(trackEvent);

            if (CheckUtil.isNull(data1)) {
                return;
            }

            data = new JSONArray();
            try {
                // prepareEvent returns the record even when its body did not parse, so this second
                // parse can fail, leaving the array empty and stopping the send below.
                JSONObject jsonObject = new JSONObject(data1.eventId);
                data.put(jsonObject);
            } catch (JSONException e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
            }
        }

        logDebug("report data:" + data);

        if (data.length() <= 0) {
            logDebug("request body length must be > 0");
            return;
        }

        final String url = ReportUrlProvider.getEventReportUrl();

        // 超时时间 默认60秒
        int timeoutSeconds = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().receiverTimeout;

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url;
        httpRequest.setTimeout((timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60 * 1000));
        httpRequest.setBody(data.toString().replaceAll("\n", ""));

        HttpClient.getInstance().send(httpRequest, new ResponseCallback() {
            @Override
            public void onFailure(HttpRequest httpRequest, HttpResponse httpResponse) {
                // Failures are only logged, since this event has no row state to change.
                logDebug(HttpResponse.describe(httpResponse));
            }

            @Override
            public void onSuccess(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (CheckUtil.isNull(httpResponse)) {
                    logDebug("http response is null");
                    return;
                }

                // 处理服务器返回的结果

                try {
                    final TextPayload bodyText = httpResponse.body;
                    if (CheckUtil.isNull(bodyText)) {
                        logDebug("response body is null");
                        return;
                    }

                    String result = bodyText.getText();

                    logInfo("event report response : " + result);

                    if (TextUtils.isEmpty(result)) {
                        logDebug("body result is empty");
                        return;
                    }

                    JSONObject body = new JSONObject(result);
                    // Like sendReport, success is judged only by the presence of "status".
                    boolean isSuccess = body.has("status");
                    if (!isSuccess) {
                        logDebug("data object no status");
                        return;
                    }
                } catch (Exception e) {
                    // A response that does not parse is only logged, and control continues into
                    // the install bookkeeping below.
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
                }

                try {

                    //新设备的安装事件上报成功时，添加安装归因事件
                    boolean isInstallSend = PreferenceStore.getBoolean("install_send", false);
                    // The same install bookkeeping as in sendReport, applied to the single event:
                    // the flag is set once, the state becomes 202, and attribution is requested if
                    // no result is cached.
                    if (trackEvent.eventName.equals("_appInstall") && !isInstallSend) {
                        PreferenceStore.putBoolean2("install_send", true);
                        PreferenceStore.putInt2("install_state", 202);

                        String cvAttr = PreferenceStore.getCachedString("attribution_cache", "");
                        if (TextUtils.isEmpty(cvAttr)) {
                            PreferenceStore.putLong2("first_request_attr_time", System.currentTimeMillis());
                            AttributionChecker.INSTANCE.checkAndGetAttribution2();
                        }

                        EventRecordLogger.recordEventFromData(20006, "appinstall_send_success", trackEvent, "SolarEngineSDK.Api", "sendReport()");
                    }

                    logInfo("event report success!");
                } catch (Exception e) {
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
                }

                // 不更新数据库数据 不删除数据
            }
        });
    }

    /**
     * 异步线程发送数据库中的数据
     *
     * @param force true 时只读取安装事件
     */
    public void reportPending(final boolean force) {
        // The database read and the send setup run on the pool thread, not on the caller's thread.
        executor.submit(new Runnable() { // 提交异步任务，在任务中去处理数据库中的数据

            public void run() {

                // Holding the instance lock keeps two pending runs, or a pending run and
                // reportEvent, from reading and marking the same rows at once.
                synchronized (EventUploader.this) {
                    List<TrackEventRecord> eventList = new ArrayList<TrackEventRecord>();

                    // With force set, only stored install events are sent, with no trimming and no
                    // limit applied here.
                    if (force) {
                        List<TrackEventRecord> list = SeDbManager.InstanceHolder.INSTANCE.findAppInstallEvents();
                        if (list.size() > 0) {
                            eventList.addAll(list);
                        }
                    } else {
                        // The store is trimmed with a limit of 100 before up to 100 events are
                        // read in timestamp order.
                        SeDbManager.InstanceHolder.INSTANCE.trimTrackEvents(100);
                        List<TrackEventRecord> list = SeDbManager.InstanceHolder.INSTANCE.findAllOrderByTms2(100);
                        if (list.size() > 0) {
                            eventList.addAll(list);
                        }
                    }

                    if (eventList.size() > 0) {
                        // State 1 marks the rows as in flight before sending; sendReport later
                        // moves them to 2 and deletes them, or to 3.
                        SeDbManager.InstanceHolder.INSTANCE.updateAllState(eventList, 1);
                        sendReport(eventList);
                    }
                }
            }
        });
    }

    /**
     * 更新数据库数据状态
     *
     * @param eventList List<TrackEventRecord>
     */
    private void updateDbDataState(List<TrackEventRecord> eventList) {
        // A null or empty list leaves the store untouched.
        if (CheckUtil.isNotEmpty(eventList) && eventList.size() > 0) {
            SeDbManager.InstanceHolder.INSTANCE.updateAllState(eventList, 2);
        }
    }

    /**
     * 上报成功后从数据库删除该批事件
     *
     * @param eventList List<TrackEventRecord>
     */
    public static void removeEvents(EventUploader reporter, final List<TrackEventRecord> eventList) {
        // Deletion is skipped for a null or empty list, so no transaction is opened for it.
        if (CheckUtil.isNotEmpty(eventList) && eventList.size() > 0) {
            SeDbManager dbManager = SeDbManager.InstanceHolder.INSTANCE;
            // Locking on the store's singleton serializes these deletes with other code that locks
            // the same object.
            synchronized (dbManager) {
                SQLiteDatabase database = null;
                try {
                    database = dbManager.databaseHelper.getReadableDatabase();
                    if (!CheckUtil.isNull(database) && database.isOpen()) {
                        // All deletes share one transaction, so a failure partway through commits
                        // none of them.
                        database.beginTransaction();
                        for (TrackEventRecord trackEvent : eventList) {
                            // Rows are matched by the eventData field against the eventId column.
                            // The reads swap the two columns, so eventData holds the row key and
                            // the eventId field the JSON body.
                            database.delete("se_track_event", "eventId = ?", new String[]{trackEvent.eventData});
                        }
                        database.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    EventRecordLogger.recordEventLog(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "removeAll()", 0);
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger()
                            .logError("SolarEngineSDK.SeDbManager", "remove event from db failed", e);
                } finally {
                    // The transaction is ended in finally even when the database was null or
                    // closed and no transaction began.
                    dbManager.endTransactionSafely(database);
                }
            }
        }
    }

    /**
     * 设置安装失败事件状态
     *
     * @param code  errorCode
     * @param error 错误信息
     */
    public final void setEventFailedStatus(List<TrackEventRecord> dataList, int code, String error) {
        // Nothing is recorded for a null or empty batch.
        if (!CheckUtil.isNotEmpty(dataList) || dataList.size() < 1) {
            return;
        }
        // Once an install has been recorded as sent, later failures do not reset its state.
        boolean isInstallSend = PreferenceStore.getBoolean("install_send", false);
        if (isInstallSend) {
            return;
        }
        for (TrackEventRecord trackEvent : dataList) {
            // Each install event in the batch writes state 102 and one failure record carrying the
            // given code and message.
            if (trackEvent.eventName.equals("_appInstall")) {
                PreferenceStore.putBoolean2("install_send", false);
                PreferenceStore.putInt2("install_state", 102);
                EventRecordLogger.recordEventFromData(code, error, trackEvent, "SolarEngineSDK.Api", "sendInstallFailedRecord()");
            }
        }
    }

    /**
     * Records an install failure for the batch, logs code 20003 and marks every row state 3; any
     * exception is only logged, so callbacks never throw from here.
     */
    public static void handleEventFailed(EventUploader reporter, List<TrackEventRecord> dataList, String error) {
        try {
            // 记录安装事件发送失败
            reporter.setEventFailedStatus(dataList, 20007, error);
            // 写入错误日志
            EventRecordLogger.recordEventLog(20003, error, null, "SolarEngineSDK.Api", "onFailed()", 0);

            // 更新所有事件发送状态为3（发送失败）
            SeDbManager.InstanceHolder.INSTANCE.updateAllState(dataList, 3);

        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
        }
    }

    /**
     * Signs and stamps one event like the first loop of sendReport, but without the impression
     * log; it returns the same object it was given, and null only for null input.
     */
    public final TrackEventRecord prepareEvent(TrackEventRecord data1) {
        if (CheckUtil.isNull(data1)) {

            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(data1.eventId);

            // 设置签名
            String sign = buildSignText(jsonObject);
            // 事件时间戳
            long originalTime = jsonObject.optLong("_ts");
            JSONObject propertiesObject = jsonObject.optJSONObject("properties");
            // "_si" is written only when both the properties object and the signature exist.
            if (CheckUtil.isNotEmpty(propertiesObject)) {
                if (CheckUtil.isNotBlank(sign)) {
                    propertiesObject.put("_si", sign);
                }
            }

            // 算法自定义属性中记录发送时间 send_event_duration
            JSONObject customPropertiesObject = jsonObject.optJSONObject("custom_properties");
            // An existing "custom_properties" object gets the delay added in place; otherwise a
            // new one holding just the delay is attached.
            if (CheckUtil.isNotEmpty(customPropertiesObject)) {
                customPropertiesObject.put("send_event_duration", System.currentTimeMillis() - originalTime);
            } else {
                customPropertiesObject = new JSONObject();
                customPropertiesObject.put("send_event_duration", System.currentTimeMillis() - originalTime);
                jsonObject.put("custom_properties", customPropertiesObject);
            }

            // 写入到TrackEvent的EventId字段中
            data1.eventId = jsonObject.toString();

        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logThrowable(e);
        }

        return data1;
    }

    /*
    * 生成参与签名的字符串
    * */
    public final String buildSignText(JSONObject properties) {
        StringBuilder builder;
        // Fields are appended as key=value& in a fixed order and blank ones are skipped, e.g.
        // "_account_id" a1, "_event_name" e, "_ts" 5 gives "_account_id=a1&_event_name=e&_ts=5&".
        try {
            builder = new StringBuilder();
            String accountId = properties.optString("_account_id");
            String appKey = properties.optString("_appkey");
            String distinctId = properties.optString("_distinct_id");
            String eventId = properties.optString("_event_id");
            String eventName = properties.optString("_event_name");
            String sessionId = properties.optString("_session_id");
            long ts = properties.optLong("_ts");
            // optInt returns 0 for a missing "_event_type", so the literal app key below is used
            // only when the type is explicitly -1 and the name matches.
            int eventType = properties.optInt("_event_type");
            String visitorId = properties.optString("_visitor_id");

            // 生成参与签名的字符串
            if (CheckUtil.isNotBlank(accountId)) {
                builder.append("_account_id").append("=").append(accountId).append("&");
            }
            if (eventType == -1 && eventName.equals("sdkRCRequestCost")) {
                builder.append("_appkey").append("=").append("YOUR_APP_KEY").append("&");
            } else {
                if (CheckUtil.isNotBlank(appKey)) {
                    builder.append("_appkey").append("=").append(appKey).append("&");
                }
            }
            if (CheckUtil.isNotBlank(distinctId)) {
                builder.append("_distinct_id").append("=").append(distinctId).append("&");
            }
            if (CheckUtil.isNotBlank(eventId)) {
                builder.append("_event_id").append("=").append(eventId).append("&");
            }
            if (CheckUtil.isNotBlank(eventName)) {
                builder.append("_event_name").append("=").append(eventName).append("&");
            }
            if (CheckUtil.isNotBlank(sessionId)) {
                builder.append("_session_id").append("=").append(sessionId).append("&");
            }
            // "_ts" is always included, as 0 when missing, so the text never comes out empty.
            builder.append("_ts").append("=").append(ts).append("&");
            // "_visitor_id" is the only field written without a trailing "&"; without it the text
            // ends in "&".
            if (CheckUtil.isNotBlank(visitorId)) {
                builder.append("_visitor_id").append("=").append(visitorId);
            }
        } catch (Exception e) {
            builder = null;
            // A failure leaves builder null, so the method returns "" and callers then send the
            // event without "_si".
            EventRecordLogger.recordEventLog(20005, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
            logDebug(e.toString());
        }

        // 签名
        return (CheckUtil.isNull(builder)) ? "" : SignCipher.sign(builder.toString(), SignCipher.getKey());
    }

}
