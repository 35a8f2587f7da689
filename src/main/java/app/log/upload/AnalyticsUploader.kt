/*
 * Builds and sends two server requests for an analytics SDK: a settings fetch for a host, and a
 * one-time device upload that waits until two stages have finished. fetchConfig reuses a cached,
 * unexpired settings record when its note matches the host, and otherwise posts a PostTask whose
 * ConfigSaveCallback caches the response. onStageCompleted sets the aidReady and tracerReady
 * flags, and the `running` flag lets only one caller go on to build an UploadPayload and post a
 * delayed UploadTask. Both callbacks write their responses to PrefsHolder.prefs, then call
 * setTracerData, which copies cached values into AppLog, and then report to `listener`.
 */
package app.log.upload

import android.os.Handler
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.tracking.callback.Config
import app.log.callback.listener.ResultListener
import app.tracking.decoder.core.impl.StringDecoder
import app.tracking.text.core.StringAppender
import com.bytedance.applog.AppLog
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONException
import org.json.JSONObject
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.atomic.AtomicBoolean

object AnalyticsUploader {
    /**
     * Set by fetchConfig and tested-and-set by onStageCompleted, so only the first caller that
     * sees both stages finished builds an upload.
     */
    @JvmField
    var running = AtomicBoolean(false)
    /**
     * Set once stage 1 is reported and never cleared in this object.
     */
    @JvmField
    var aidReady = false
    /**
     * Set once stage 2 is reported, right after setTracerData has run.
     */
    @JvmField
    var tracerReady = false
    /**
     * Receives every result: onResult from the upload path and onError from the settings path.
     * Successes also arrive through onError, with a null exception.
     */
    @JvmField
    var listener: ResultListener? = null

    /**
     * Builds the request URL from the host and config.sdkVersion, then answers from the cache or
     * posts a network task to the handler. With no matching cache and a null handler, nothing is
     * posted and no listener is called.
     */
    fun fetchConfig(host: String, config: Config, handler: Handler?) {
        StringBuilder().apply { StringAppender.appendString(byteArrayOf(), 108, this, host) }
            .append(StringDecoder.decodeString(byteArrayOf(), 98)).append(config.sdkVersion)
            .toString().let { url ->
                Logger2.log(url, null)
                running.set(true)
                // Cached settings are only used while their expiry time has not passed
                val cachedRecord = PrefsHolder.prefs?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 133), null)
                    ?.let { stored -> try { JSONObject(stored) } catch (e: JSONException) { null } }
                    ?.let { json ->
                        val expiry = json.optLong(NativeStringDecoder.decodeString(byteArrayOf(), 245), 0L)
                        // An expiry of 0 (missing) or a negative value never expires. For example,
                        // with expiry 1000 and a current time of 2000 the record is dropped and
                        // treated as absent.
                        if (expiry > 0L && System.currentTimeMillis() >= expiry) null else SettingsRecord().also { it.fromJson(json) }
                    }
                // The cache is reused only for the same host that ConfigSaveCallback stored in
                // `note`. A record saved for another host is not reported here, but it is still
                // passed to the callback.
                if (cachedRecord != null && cachedRecord.note == host) {
                    handler?.post(ListenerNotifier(cachedRecord))
                } else if (handler != null) {
                    val aid = AppLog.getAid()
                    val did = AppLog.getDid()
                    // Passing cachedRecord lets the callback skip reporting a failure when an
                    // older record exists.
                    ConfigSaveCallback(host, cachedRecord).let { callback ->
                        PostTask(config, host, aid, did, callback).let { task ->
                            handler.post(task)
                        }
                    }
                }
            }
    }

    /**
     * Rebuilds the tracer JSON from the two cached records and hands it to AppLog. Each record is
     * parsed, and it is dropped if its expiry time has passed. Keys from the key collections are
     * copied only when their string value is non-empty.
     */
    fun setTracerData() {
        JSONObject().let { json ->
            listOf<String>().let { passthroughKeys ->
                setOf<String>().let { appendKeys ->
                    setOf<String>().let { apiKeys ->
                        val settingsRecord = PrefsHolder.prefs?.getString(StringDecoder.decodeString(byteArrayOf(), 170), null)
                            ?.let { stored -> try { JSONObject(stored) } catch (e: JSONException) { null } }
                            ?.let { data ->
                                val expiry = data.optLong(NativeStringDecoder.decodeString(byteArrayOf(), 89), 0L)
                                if (expiry > 0L && System.currentTimeMillis() >= expiry) null else SettingsRecord().also { it.fromJson(data) }
                            }
                        val jsonData = settingsRecord?.toJson()
                        val apiResponse = PrefsHolder.prefs?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 118), null)
                            ?.let { stored -> try { JSONObject(stored) } catch (e: JSONException) { null } }
                            ?.let { data ->
                                val expiry = data.optLong(NativeStringDecoder.decodeString(byteArrayOf(), 35), 0L)
                                if (expiry > 0L && System.currentTimeMillis() >= expiry) null else ApiResponse().also { it.fromJson(data) }
                            }
                        val responseData = apiResponse?.toJson()
                        jsonData?.let { data ->
                            for (key in passthroughKeys) {
                                data.optString(key).takeIf { it.isNotEmpty() }
                                    ?.let { json.put(key, data[key]) }
                            }
                            for (key in appendKeys) {
                                data.optString(key).takeIf { it.isNotEmpty() }
                                    ?.let { json.put(StringAppender.buildString(byteArrayOf(), 176, StringBuilder(), key), data[key]) }
                            }
                        }
                        responseData?.let { data ->
                            for (key in apiKeys) {
                                data.optString(key).takeIf { it.isNotEmpty() }
                                    ?.let { json.put(key, data[key]) }
                            }
                        }
                        // Called even when both records are missing, in which case an empty object
                        // is set.
                        AppLog.setTracerData(json)
                    }
                }
            }
        }
    }

    /** Stage 1 marks the aid as ready, stage 2 refreshes the tracer data; the upload starts once both happened. */
    fun onStageCompleted(handler: Handler?, config: Config, params: DeviceParams?, stage: Int) {
        // Stage 1 and stage 2 only set flags. Any other stage number changes nothing, but it still
        // reaches the readiness check below.
        if (stage != 1) {
            if (stage == 2) {
                setTracerData()
                tracerReady = true
            }
        } else {
            aidReady = true
        }
        if (tracerReady && aidReady) {
            // getAndSet makes the check and the claim one atomic step, so a second caller that
            // arrives after both flags are set returns at once.
            if (running.getAndSet(true)) {
                return
            }
            var payload: UploadPayload? = UploadPayload()
            // The payload is kept only when AppLog already has an aid and either the config value
            // or the id value in params is non-empty. Otherwise it is set to null and nothing is
            // uploaded.
            if (!TextUtils.isEmpty(AppLog.getAid())) {
                if (params != null) {
                    payload!!.aid = AppLog.getAid()
                    payload!!.source = NativeStringDecoder.decodeString(byteArrayOf(), 247)
                    if (!TextUtils.isEmpty(params.json.optString(StringDecoder.decodeString(byteArrayOf(), 166), ""))
                        || !TextUtils.isEmpty(params.idValue())
                    ) {
                        payload!!.configValue = params.json.optString(StringDecoder.decodeString(byteArrayOf(), 166), "")
                        payload!!.idValue = params.idValue()
                        payload!!.fingerprint = params.fingerprint()
                        payload!!.remark = ""
                        payload!!.label = params.json.optString(StringDecoder.decodeString(byteArrayOf(), 217), "")
                        payload!!.tag = params.json.optString(NativeStringDecoder.decodeString(byteArrayOf(), 234), "")
                        val savedKey = StringDecoder.decodeString(byteArrayOf(), 57)
                        payload!!.savedValue = PrefsHolder.prefs?.getString(savedKey, null)
                        payload!!.primaryOption = JsonReader.read(params.json, StringDecoder.decodeString(byteArrayOf(), 163), "", String::class.java)
                        // First non-loopback IPv4 address of the device
                        var hostAddress: String? = null
                        try {
                            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                            // The labelled break stops at the first match across all interfaces,
                            // not just within the current one.
                            interfaces@ while (networkInterfaces.hasMoreElements()) {
                                val inetAddresses = networkInterfaces.nextElement().inetAddresses
                                while (inetAddresses.hasMoreElements()) {
                                    val address = inetAddresses.nextElement()
                                    if (address is Inet4Address && !address.isLoopbackAddress) {
                                        hostAddress = address.hostAddress
                                        break@interfaces
                                    }
                                }
                            }
                        } catch (e: SocketException) {
                            // On a socket error, hostAddress stays null and the fallback below is
                            // used.
                            e.printStackTrace()
                        }
                        payload!!.ipAddress = hostAddress ?: NativeStringDecoder.decodeString(byteArrayOf(), 137)
                        payload!!.secondaryOption = JsonReader.read(params.json, StringDecoder.decodeString(byteArrayOf(), 185), "", String::class.java)
                        payload!!.tertiaryOption = JsonReader.read(params.json, NativeStringDecoder.decodeString(byteArrayOf(), 160), "", String::class.java)
                        payload!!.extraOption = JsonReader.read(params.json, StringDecoder.decodeString(byteArrayOf(), 171), "", String::class.java)
                        payload!!.extra = params.extra
                        val launchKey = StringDecoder.decodeString(byteArrayOf(), 26)
                        val launchValue = NativeStringDecoder.decodeString(byteArrayOf(), 79)
                        val stored = PrefsHolder.prefs?.getString(launchKey, null)
                        val launchedBefore: Boolean
                        // The first time through, the marker is written and the payload reports
                        // launchedBefore = false. Every later build finds the stored marker and
                        // reports true.
                        if (stored.isNullOrEmpty()) {
                            PrefsHolder.prefs?.edit()?.putString(launchKey, launchValue)?.apply()
                            launchedBefore = false
                        } else {
                            launchedBefore = true
                        }
                        payload!!.launchedBefore = launchedBefore
                        payload!!.sessionValue = params.sessionValue()
                        val token = JsonReader.read(params.json, StringDecoder.decodeString(byteArrayOf(), 245), "", String::class.java)
                        // A missing or empty token cancels the upload, even after all the other
                        // fields have been filled in.
                        if (!token.isNullOrEmpty()) {
                            payload!!.token = token
                        } else {
                            payload = null
                        }
                    } else {
                        payload = null
                    }
                }
            } else {
                payload = null
            }
            if (payload != null) {
                val fingerprintKey = NativeStringDecoder.decodeString(byteArrayOf(), 173)
                // Uploads when the fingerprint differs from the stored one, or on the first
                // launch. A repeat launch with an unchanged fingerprint sends nothing.
                if (payload.fingerprint != PrefsHolder.prefs?.getString(fingerprintKey, null) || !payload.launchedBefore) {
                    PrefsHolder.prefs?.edit()?.putString(NativeStringDecoder.decodeString(byteArrayOf(), 18), payload.fingerprint)?.apply()
                    Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 228) + payload + NativeStringDecoder.decodeString(byteArrayOf(), 154) + config.appKey, null)
                    if (handler != null) {
                        val aid = AppLog.getAid()
                        // Posted with a 500 ms delay. With a null handler, nothing is sent, and
                        // `running` stays true.
                        handler.postDelayed(UploadTask(config, payload, aid, ExpiryResetCallback()), 500L)
                    }
                }
            }
        }
    }

    /**
     * Handles the upload response: saves it with an expiry of -1, refreshes the tracer data, and
     * notifies the listener.
     */
    class ExpiryResetCallback : LoadCallback {
        @WorkerThread
        override fun onFailure(code: Int, message: String) {
            AnalyticsUploader.listener?.onResult(null, Exception(message))
        }

        override fun onSuccess(model: BaseJsonModel) {
            val apiResponse = model as ApiResponse
            // The pending value is read before it is cleared, so the stored copy has pending =
            // false while this call still acts on the value the server sent.
            val isPending = apiResponse.pending
            apiResponse.pending = false
            // -1 fails the expiry > 0 test that the readers in this object apply, so a record
            // saved with it is not treated as expired.
            PrefsHolder.prefs?.edit()?.putString(NativeStringDecoder.decodeString(byteArrayOf(), 200), apiResponse.toJson().apply { put(StringDecoder.decodeString(byteArrayOf(), 75), -1L) }.toString())?.apply()
            AnalyticsUploader.setTracerData()
            // The event and the listener call happen only when the response is enabled and was
            // pending. A response with pending = false is saved without notifying anyone.
            if (apiResponse.enabled && isPending) {
                JSONObject().apply { put(StringDecoder.decodeString(byteArrayOf(), 251), StringDecoder.decodeString(byteArrayOf(), 180)) }.let { json ->
                    AppLog.onEventV3(StringDecoder.decodeString(byteArrayOf(), 57), json)
                    AnalyticsUploader.listener?.onResult(apiResponse.toMap(), null)
                }
            }
        }
    }

    /**
     * Handles the settings response. It tags the record with the host so that fetchConfig can
     * match it later.
     */
    class ConfigSaveCallback(val host: String, val record: SettingsRecord?) : LoadCallback {
        @WorkerThread
        override fun onFailure(code: Int, message: String) {
            // A failure is reported only when there was no earlier cached record to fall back on.
            if (record == null) AnalyticsUploader.listener?.onError(null, Exception(message))
        }

        override fun onSuccess(model: BaseJsonModel) {
            val settingsRecord = model as SettingsRecord
            settingsRecord.note = host
            // The saved settings stay valid for 30 days
            PrefsHolder.prefs?.edit()?.putString(StringDecoder.decodeString(byteArrayOf(), 237), settingsRecord.toJson().apply { put(StringDecoder.decodeString(byteArrayOf(), 251), System.currentTimeMillis() + 2592000000L) }.toString())?.apply()
            AnalyticsUploader.setTracerData()
            JSONObject().apply { put(NativeStringDecoder.decodeString(byteArrayOf(), 98), StringDecoder.decodeString(byteArrayOf(), 229)) }.let { json ->
                AppLog.onEventV3(NativeStringDecoder.decodeString(byteArrayOf(), 13), json)
                // The settings map is delivered through onError with a null exception, the same
                // path that ListenerNotifier uses for cached records.
                AnalyticsUploader.listener?.onError(settingsRecord.toMap(), null)
            }
        }
    }

    /**
     * Runs on the handler's thread so that a cached record reaches the listener the same way a
     * fresh one does.
     */
    class ListenerNotifier(val record: SettingsRecord) : Runnable {
        override fun run() {
            AnalyticsUploader.listener?.onError(record.toMap(), null)
        }
    }
}
