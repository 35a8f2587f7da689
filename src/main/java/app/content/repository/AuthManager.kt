/*
 * Keeps one shared session object and renews it on demand. The session is renewed when the
 * repository's active key changes or the stored sync time is older than the display timeout.
 * checkLoggedIn launches refreshSession on a coroutine and passes the result to an optional
 * callback. refreshSession gets a tab list, reusing the cache when the key matches, signs in with
 * the first tab, and then stores the session and a new sync timestamp in prefs. The refreshing
 * flag, currentSession and cachedAccounts are shared across these calls.
 */
package app.content.repository

import app.pages.navigation.DisplaySettings
import app.session.SessionHolder
import app.auth.login.NewsTab
import app.log2.JsonLogger
import app.prefs.store.PrefsKt
import app.network.client.CoroutineLauncher
import app.callback.Callback2
import ads.cpu.feed.SectionBase
import app.text.codec.decode.impl.StringDecoder
import app.text.format.impl.DebugLogger
import com.vg.nativecodec.NativeStringDecoder
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so the single instance comes lazily from getInstance.
 */
class AuthManager private constructor() {

    private var currentSession: SectionBase? = null
    /**
     * This flag is true while refreshSession runs, and checkLoggedIn reads it to skip launching
     * another refresh.
     */
    private val refreshing = AtomicBoolean(false)

    /**
     * This reads 0 when nothing has been stored, so the first refresh computes diff as the full
     * current epoch time.
     */
    private val lastSyncTime: Long
        get() = PrefsKt.getLong(timeKey, 0L)

    private fun setLastSyncTime(`val`: Long) {
        PrefsKt.putLong(timeKey, `val`)
    }

    /**
     * Loads pages with an empty first argument, the given tab and page 1, then casts the response
     * data to the session type.
     */
    suspend fun signIn(tabs: NewsTab?): SectionBase? {
        val repository = ContentRepository.instance
        val ad = repository.loadPages("", tabs, 1)
        return ad.data as SectionBase?
    }

    fun hasSession(): Boolean {
        return getSession() != null
    }

    /**
     * The callback runs only when a refresh is actually launched; the disabled and
     * already-refreshing branches just log and never call it.
     */
    fun checkLoggedIn(cb: Callback2<Boolean>? = null) {
        if (!DisplaySettings.getInstance().isEnabled) {
            JsonLogger.log(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 31), NativeStringDecoder.decodeString(byteArrayOf(), 231))
        } else if (refreshing.get()) {
            JsonLogger.log(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 157), NativeStringDecoder.decodeString(byteArrayOf(), 161))
        } else {
            CoroutineLauncher.launch {
                val valid = refreshSession()
                cb?.accept(valid)
            }
        }
    }

    fun clearSession() {
        JsonLogger.log(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 209), StringDecoder.decodeString(byteArrayOf(), 78))
        currentSession = null
    }

    fun getUserName(): String? {
        // Returns null when there is no session or its extra is null.
        return currentSession?.extra?.channel
    }

    /**
     * The cached list is returned only when oId equals the current session key; otherwise the
     * repository list is fetched with resId.
     */
    suspend fun fetchAccounts(resId: Int, oId: String?): List<NewsTab>? {
        var accounts: List<NewsTab>? = null
        // Reuse the cached list while the key still matches the current session
        if (oId == getSessionId()) {
            accounts = cachedAccounts
        }
        if (accounts != null) {
            return accounts
        }

        val repository = ContentRepository.instance
        val response = repository.fetchPageList(resId)
        accounts = response.data as List<NewsTab>?
        if (accounts != null && !accounts.isEmpty()) {
            cachedAccounts = accounts
        }
        return accounts
    }

    fun getSessionId(): String {
        return currentSession?.key ?: ""
    }

    fun getSession(): SectionBase? {
        return currentSession
    }

    var cachedAccounts: List<NewsTab>? = null
        private set

    companion object {

        private val instanceLazy = lazy { AuthManager() }
        private val sharedInstance: AuthManager get() = instanceLazy.value

        @JvmField
        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 142)

        private val timeKey = StringDecoder.decodeString(byteArrayOf(), 136)

        @JvmStatic
        fun getInstance(): AuthManager {
            return sharedInstance
        }
    }

    /**
     * Returns true only when a new session was signed in. Keeping the current session leaves valid
     * false.
     */
    suspend fun refreshSession(): Boolean {
        var valid = false
        JsonLogger.log(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 8), NativeStringDecoder.decodeString(byteArrayOf(), 84))
        refreshing.set(true)
        val repository = ContentRepository.instance
        val activeKey = repository.getActiveKey()
        // For example, a diff of 30000 with a timeout of 60000 and an unchanged key keeps the
        // session; a diff of 70000 forces a fetch.
        val diff = Date().time - lastSyncTime
        val timeout = DisplaySettings.getInstance().timeoutMs
        // Same key and not yet timed out: keep the current session
        if (activeKey == getSessionId() && diff < timeout) {
            val builder = StringBuilder()
                .append(StringDecoder.decodeString(byteArrayOf(), 90)).append(diff)
                .append(StringDecoder.decodeString(byteArrayOf(), 136)).append(timeout)
            JsonLogger.log(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 133), DebugLogger.decodeWith(byteArrayOf(), 214, builder))
        } else {
            // When only the timeout has passed, the key still matches, so the cached list can be
            // reused here.
            val accounts = fetchAccounts(0, activeKey)
            if (accounts == null || accounts.isEmpty()) {
                JsonLogger.prefix(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 186), StringDecoder.decodeString(byteArrayOf(), 190))
            } else {
                val tabs = accounts[0]
                val session = signIn(tabs)
                if (session == null) {
                    JsonLogger.prefix(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 13), NativeStringDecoder.decodeString(byteArrayOf(), 74))
                } else {
                    currentSession = session
                    // The timestamp is saved only on success, so a failed sign-in is retried on
                    // the next refresh.
                    setLastSyncTime(Date().time)
                    valid = true
                }

            }
        }
        // Cleared after every branch so that later checkLoggedIn calls can launch again.
        refreshing.set(false)
        JsonLogger.log(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 200), StringDecoder.decodeString(byteArrayOf(), 3) + valid)
        return valid
    }
}
