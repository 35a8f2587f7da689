/*
 * Builds router requests from decoded route paths, then either returns the navigation result as a
 * fragment or only navigates. openFragment and getService cast what the router's navigation
 * returns, while navigateTo returns nothing. navigateTo and getService first store the request in
 * the EventDispatcher under a decoded key, before navigation runs. RouteRequest carries the values
 * and copies them onto browser activity and web fragment fields.
 */
package app.download.receiver

import android.content.Context
import com.zalrolor.browser.BrowserActivity
import com.vg.nativecodec.NativeStringDecoder
import app.di.provider.LazyBaseFragment
import app.lifecycle.fragment.BaseDialogFragment
import app.log.AppLogger
import app.nav.fragment.ArouterContext
import app.framework.base.core.component.event.EventDispatcher
import app.platform.nav.core.router.Router
import app.support.text.codec.decoder.StringDecoder

object RouteLauncher {

    @JvmField
    val LOG_TAG: String = NativeStringDecoder.decode(byteArrayOf(), 157)

    @JvmField
    val ROUTE_SCHEME: String = StringDecoder.decode(byteArrayOf(), 175)

    @JvmStatic
    fun openFragment(
        context: Context?,
        request: RouteRequest
    ): BaseDialogFragment? {
        val postcard = Router.getInstance()
            .build(NativeStringDecoder.decode(byteArrayOf(), 41))
            .withString(StringDecoder.decode(byteArrayOf(), 235), request.path)
            .withString(NativeStringDecoder.decode(byteArrayOf(), 112), request.query)

        // An empty extra adds no third string, so the postcard carries only path and query.
        if (request.extra.isNotEmpty()) {
            postcard.withString(StringDecoder.decode(byteArrayOf(), 53), request.extra)
        }

        val fragment = postcard.navigation()
        // This is a safe cast, so null or any other result type gives null.
        return fragment as? BaseDialogFragment
    }

    @JvmStatic
    fun navigateTo(
        context: Context?,
        request: RouteRequest
    ) {
        EventDispatcher.getInstance()
            .put(NativeStringDecoder.decode(byteArrayOf(), 180), request)

        AppLogger.infoLegacy(
            NativeStringDecoder.decode(byteArrayOf(), 152),
            NativeStringDecoder.decode(byteArrayOf(), 9) + request.path
        )

        // With a context, the route is built on the ArouterContext wrapper's router; without one,
        // the global Router builds a different decoded path.
        if (context != null) {
            // Navigate through the wrapper's own base context
            val arouterContext = ArouterContext(context)
            arouterContext
                .router
                .build(NativeStringDecoder.decode(byteArrayOf(), 149))
                .navigation(arouterContext.baseContext)
        } else {
            Router.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), 108))
                .navigation()
        }
    }

    @JvmStatic
    fun getService(
        context: Context?,
        request: RouteRequest
    ): LazyBaseFragment {
        EventDispatcher.getInstance()
            .put(NativeStringDecoder.decode(byteArrayOf(), 158), request)

        // This is a hard cast, so a null or differently typed result throws instead of returning
        // null.
        return Router.getInstance()
            .build(NativeStringDecoder.decode(byteArrayOf(), 145))
            .navigation() as LazyBaseFragment
    }

    /**
     * Only path has no default; the other fields start as empty strings or false.
     */
    data class RouteRequest(
        var path: String,
        var query: String = "",
        var title: String = "",
        var extra: String = "",
        var animated: Boolean = false
    ) {
        /** Copies every field of this request onto the given activity. */
        fun applyToRoute(fragment: BrowserActivity) {
            // query goes to pageTitle, extra to searchText and title to homeUrl.
            fragment.currentUrl = path
            fragment.pageTitle = query
            fragment.searchText = extra
            fragment.homeUrl = title
            fragment.isLoaded = animated
        }

        /** Copies all fields except the query onto the given fragment. */
        fun applyToMeta(fragment: WebPageFragment) {
            // extra becomes the fragment title, and title becomes defaultUrl.
            fragment.url = path
            fragment.title = extra
            fragment.defaultUrl = title
            fragment.forceReload = animated
        }

        fun applyQueryTo(fragment: WebFragment) {
            // Only the title is set, so the fragment's other fields keep their values.
            fragment.title = query
        }
    }
}
