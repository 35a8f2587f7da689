package app.intent.deeplink

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.Fragment
import app.router.core.Router

/**
 * A request for the component routed at [url] ([app.support.context.AppFacade.fromUrl]): the
 * [extras] become the arguments of the fragment it resolves to, and the result, with the time the
 * request took, goes to the callback.
 */
class RouteRequest(val url: String) : BuilderBase<RouteRequest>() {

    fun startLoad(context: Context, callback: ResultCallback2?) {
        val start = SystemClock.elapsedRealtime()
        Router.build(url).navigate(context) { result ->
            (result.fragment as? Fragment)?.arguments = extras
            result.delayMs = SystemClock.elapsedRealtime() - start
            callback?.handleResult(result)
        }
    }
}
