package app.cache

import android.content.Context

/**
 * The three checks the fragment loader runs before it loads a content page: each answers true
 * when it stops the load, and the setters record the code of the load it stopped. The rules of
 * these checks are not part of this checkout, so each one stops every load until they are.
 */
object CacheConfig {

    @Volatile
    private var priority = 0
    @Volatile
    private var retention = 0
    @Volatile
    private var mode = 0

    @JvmStatic
    fun isAvailable(context: Context): Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun isReady(): Boolean = true

    @JvmStatic
    fun setPriority(code: Int) {
        priority = code
    }

    @JvmStatic
    fun setRetention(code: Int) {
        retention = code
    }

    @JvmStatic
    fun setMode(code: Int) {
        mode = code
    }
}
