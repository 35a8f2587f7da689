/*
 * Provides the application held by AppHolder, and turns a URL into a Fragment by loading its route
 * through AppFacade and keeping whatever the callback delivers. Any exception is logged, but only
 * once AppHolder is initialized, and the result is then null.
 */
package app.core2

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.common.text.codec.strings.StringDecoder
import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import app.log.AppLogger
import app.support.context.AppFacade
import com.vg.nativecodec.NativeStringDecoder

internal fun getApplication(): Application = AppHolder.application

/**
 * Resolves [url] and returns the fragment delivered to the callback, or null if loading fails.
 */
internal fun createFragment(ctx: Context, url: String): Fragment? {
    return try {
        var fragment: Any? = null
        val route = AppFacade.fromUrl(url)
        route.startLoad(ctx, object : ResultCallback2 {
            override fun handleResult(comp: ComponentBuilder) {
                fragment = comp.fragment
            }
        })
        // The variable is read as soon as startLoad returns, so only a fragment delivered before
        // then is returned; otherwise the result is null.
        fragment as Fragment?
    } catch (e: Exception) {
        val message = NativeStringDecoder.decodePoolString(byteArrayOf(), 6) + e.message
        if (AppHolder.initialized) {
            AppLogger.verboseLegacy(StringDecoder.decode(byteArrayOf(), 226), message)
        }
        null
    }
}
