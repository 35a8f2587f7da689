/*
 * Manages a user session object that is kept as JSON in an MMKV store and published through
 * LiveData. loadSession first tries the stored JSON. Only if none parses does it query a remote
 * service, off the main thread, using device identifiers. It then sets the LiveData on the main
 * thread. restoreSession publishes stored data without any network call.
 */
package app.session.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.provider.AppContext
import app.log.AppLogger
import app.connectivity.ManifestMetaData
import app.common.text.codec.impl.StringDecoder
import app.cache.AppSdk
import app.cache.EventTracker
import app.session.store.api.ApiClient
import app.session.store.api.ApiErrorHandler
import app.session.store.api.model.UserSession
import com.velraria.probe.DeviceInfo
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 追量数据管理类
 */
object SessionManager {

    val storage: MMKV by lazy {
        MMKV.mmkvWithID(NativeStringDecoder.decodeString(byteArrayOf(), 239))
    }

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and the Main dispatcher lets
     * restoreSession call setValue, which must run on the main thread.
     */
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val sessionLiveData = MutableLiveData<UserSession?>()

    private val sessionKey = NativeStringDecoder.decodeString(byteArrayOf(), 62)

    /**
     * 带标签的日志对象
     */
    val logger: AppLogger.TaggedLogger
        get() = AppLogger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 135))

    /**
     * Runs on Dispatchers.Default. Any exception turns into a null result, and an HttpException
     * has its status code passed to ApiErrorHandler first.
     */
    private suspend fun runSessionLoad(): UserSession? = withContext(Dispatchers.Default) {
        try {
            val metaValue = ManifestMetaData.readMetaData(
                AppContext.application(),
                NativeStringDecoder.decodeString(byteArrayOf(), 137),
                ""
            ) ?: ""
            val androidId = DeviceInfo.getPrimaryId()
            val oaid = AppSdk.getOaid()
            val sessionId = AppSdk.getSessionId()
            // Example: with an empty androidId and oaid "ab", androidIdOrOaid is "ab", fallbackId
            // is the sessionId, and primaryId is "ab" because oaid is non-empty. With an empty
            // oaid, primaryId falls back to the sessionId.
            val androidIdOrOaid = androidId.ifEmpty { oaid }
            val fallbackId = androidId.ifEmpty { sessionId }
            val primaryId = if (oaid.isNotEmpty()) androidIdOrOaid else sessionId
            val service = ApiClient.getService()
            val paramCode = StringDecoder.decodeString(byteArrayOf(), 198)
            // The identifiers are sent in upper case, and an empty oaid is sent as null rather
            // than as an empty string.
            val session = service.queryAttribution(
                metaValue, paramCode,
                primaryId.uppercase(),
                fallbackId.uppercase(),
                oaid.ifEmpty { null }?.uppercase()
            )
            // 仅特定账号类型需要上报并缓存
            if (session.account?.kind == NativeStringDecoder.decodeString(byteArrayOf(), 25) ||
                session.account?.kind == NativeStringDecoder.decodeString(byteArrayOf(), 134)
            ) {
                // The event value depends on whether the kind equals a third decoded string;
                // otherwise the alternative value is used.
                EventTracker.trackEvent(
                    StringDecoder.decodeString(byteArrayOf(), 140),
                    mapOf(
                        NativeStringDecoder.decodeString(byteArrayOf(), 246) to if (session.account?.kind == StringDecoder.decodeString(byteArrayOf(), 8))
                            StringDecoder.decodeString(byteArrayOf(), 213) else StringDecoder.decodeString(byteArrayOf(), 76)
                    )
                )
                // Only sessions with one of the two matching kinds are written to storage; other
                // results are returned but not stored.
                storage.putString(StringDecoder.decodeString(byteArrayOf(), 186), gson.toJson(session))
            }
            session
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiErrorHandler.handleError(e.code())
            }
            null
        }
    }

    /**
     * 加载用户信息
     */
    suspend fun loadSession(): UserSession? {
        // Stored data takes priority, so the network is queried only when nothing readable is
        // stored.
        var session = readStoredSession()
        if (session == null) {
            session = runSessionLoad()
        }
        // A null result is published too, so observers also learn that loading failed.
        withContext(Dispatchers.Main) { sessionLiveData.value = session }
        return session
    }

    /**
     * 追量数据监听
     */
    fun getSessionData(): LiveData<UserSession?> = sessionLiveData

    /**
     * 判断账号类型是否为指定类型
     */
    fun matchesAccountKind(session: UserSession?): Boolean {
        return session?.account?.kind == StringDecoder.decodeString(
            byteArrayOf(),
            212
        )
    }

    /**
     * 恢复追量数据
     */
    fun restoreSession(): Boolean {
        val session = readStoredSession() ?: return false
        // The update is only queued on the main dispatcher, so it may land after true has already
        // been returned.
        managerScope.launch { sessionLiveData.setValue(session) }
        return true
    }

    /**
     * 读取追量数据
     */
    private fun readStoredSession(): UserSession? {
        val json = storage.getString(StringDecoder.decodeString(byteArrayOf(), 143), "")
        // A missing or empty entry yields null, and the catch below also turns malformed JSON into
        // null.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, UserSession::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
