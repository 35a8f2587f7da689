/*
 * Base activity that runs a fixed setup in onCreate: onPrepare, then isInitRequired, then either
 * initView or onSetupFailed. It reports teardown through onDestroyed once at most. It also caches
 * looked-up views by id and holds a replaceable AtomicReference of pending data.
 */
package app.di.provider

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.qq.e.base.IBase
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

abstract class BaseActivity : AppCompatActivity(), IBase {

    abstract fun initView()

    private var shouldInit = true
    val viewCache = mutableMapOf<Int, View>()
    private var destroyed = false
    private var pendingData = AtomicReference<Any?>()

    open fun onPrepare(savedInstanceState: Bundle?) {
        // Default implementation empty
    }

    open fun onSetupFailed() {
        finish()
    }

    open fun onCloseRequest() {
        finish()
    }

    open fun onDestroyed() {
        // Default implementation empty
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun isInitRequired(): Boolean = true

    open fun getPageName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepare(savedInstanceState)
        // Stored so that getShouldInit reports which branch ran. False calls onSetupFailed, which
        // finishes the activity by default, and initView is skipped.
        shouldInit = isInitRequired()
        if (!shouldInit) {
            onSetupFailed()
        } else {
            initView()
        }
    }

    // Calls onDestroyed() at most once, from onPause while finishing or from onDestroy
    private fun notifyDestroyOnce() {
        if (!destroyed) {
            destroyed = true
            onDestroyed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        notifyDestroyOnce()
    }

    override fun onPause() {
        super.onPause()
        // isFinishing lets teardown be reported here, before onDestroy arrives; the destroyed flag
        // then makes the onDestroy call do nothing. A pause without finishing reports nothing.
        if (isFinishing) {
            notifyDestroyOnce()
        }
    }

    fun getLifecycleScope(): CoroutineScope = lifecycleScope

    open fun findViewByIdCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The non-local return leaves a missing id out of the cache, so later calls retry
            // findViewById instead of remembering null.
            findViewById<View>(id) ?: return null
        }
    }

    fun getPendingData() = pendingData

    fun setPendingData(pendingData: AtomicReference<Any?>) {
        this.pendingData = pendingData
    }

    fun getShouldInit() = shouldInit
}
