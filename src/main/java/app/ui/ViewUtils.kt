/*
 * Groups view helpers for throttled clicks and visibility, plus URL-driven loads through
 * AppFacade. A load can return a fragment, open a screen, or carry a string extra. Each load hands
 * a result callback to startLoad. createFragment reads the captured fragment right after startLoad
 * returns, so it gets a fragment only if the callback has already run.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.core2.Logger2
import app.support.context.AppFacade
import app.util.text.StringDecoder
import com.vg.nativecodec.cUJLUO
import kotlin.jvm.internal.Ref
import rxbinding.lifecycle.ViewClickObservable
import java.util.concurrent.TimeUnit

object ViewUtils {

    @SuppressLint("CheckResult")
    fun setThrottledClickListener(view: View, callback: Function1<View, Unit>) {
        // Only the first click in each 500 ms window reaches callback, which always receives the
        // original view.
        ViewClickObservable(view)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(FunctionConsumer { callback(view) })
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        // Unlike INVISIBLE, GONE also removes the view from layout.
        view.visibility = View.GONE
    }

    fun createFragment(context: Context, url: String): Fragment? {
        return try {
            val screen = Ref.ObjectRef<Fragment?>()
            val builder = AppFacade.fromUrl(url)
            val capture = ResultCapture(screen)
            builder.startLoad(context, capture)
            screen.element
        } catch (e: Exception) {
            // Any load or cast failure is logged here and turned into null.
            Logger2.logError(StringDecoder.decodeString(byteArrayOf(), 224), cUJLUO.ooOOOoOo(byteArrayOf(), 185) + e.message)
            null
        }
    }

    fun startActivity(context: Context, url: String) {
        val builder = AppFacade.fromUrl(url)
        builder.startLoad(context, InfoLogger)
    }

    fun storeAndStart(context: Context, data: String) {
        val builder = AppFacade.fromUrl(cUJLUO.ooOOOoOo(byteArrayOf(), 17))
        val keyCode = StringDecoder.decodeString(byteArrayOf(), 77)
        builder.extras.putString(keyCode, data)
        builder.startLoad(context, DebugLogger)
    }
}
