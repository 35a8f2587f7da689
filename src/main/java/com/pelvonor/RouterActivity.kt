/*
 * Dispatches the path and query of the incoming intent's URI. An empty path finishes the activity
 * at once. A path with at least three segments whose second matches a RouteType goes to a fixed
 * route, with the type, segment and query as extras. Any shorter path goes to ConfigResolver,
 * whose callback navigates to the resolved link. Logging uses a tagged logger that the companion
 * fetches on each use.
 */
package com.pelvonor

import app.common.codec.string.decoder.StringDecoder
import app.common.debug.log.DebugLogger
import app.log.AppLogger as Logger
import app.di.provider.TransformerProvider
import app.nav.fragment.ArouterContext
import app.framework.base.core.component.event.EventDispatcher
import app.config2.ConfigResolver
import app.module.main.deeplink.route.RouteType
import app.navigation.core.route.launcher.Router
import com.vg.nativecodec.NativeStringDecoder

class RouterActivity : TransformerProvider() {

    override fun initData() {

        // Despite its name, scheme holds the URI path, not its scheme.
        val scheme = intent.data?.path
        val query = intent.data?.query

        // A null or empty path is logged as an error and ends the activity without navigating.
        if (scheme.isNullOrEmpty()) {
            routerOf(RouterActivity).errorWithThrowable("", StringDecoder.decodeString(byteArrayOf(), 85), null)
            finish()
            return
        }

        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 61)
        val message = NativeStringDecoder.decodeString(byteArrayOf(), 192)
        DebugLogger.debug(byteArrayOf(), 97, message, tag)
        routerOf(RouterActivity).info(NativeStringDecoder.decodeString(byteArrayOf(), 79) + scheme)

        // Element 0 is never read. Elements 1 and 2 are taken as the route type and route segment,
        // and anything after them is ignored.
        val pathList = scheme.split(NativeStringDecoder.decodeString(byteArrayOf(), 117))

        // Paths with a route type and a route segment go straight to the route proxy
        if (pathList.size >= 3) {
            routerOf(RouterActivity).info(StringDecoder.decodeString(byteArrayOf(), 105) + pathList[1] + NativeStringDecoder.decodeString(
                byteArrayOf(),
                185
            ) + pathList[2])

            // Matches on RouteType.value and gives null when no entry matches.
            val routeType = RouteType.values().find { it.value == pathList[1] }

            if(routeType != null){

                // The query may be null and is passed on as it is.
                Router.getInstance()
                    .build(NativeStringDecoder.decodeString(byteArrayOf(), 224))
                    .withString(NativeStringDecoder.decodeString(byteArrayOf(), 93), routeType.value)
                    .withString(StringDecoder.decodeString(byteArrayOf(), 12), pathList[2])
                    .withString(StringDecoder.decodeString(byteArrayOf(), 206), query)
                .navigation()

                finish()

            }else{
                // An unknown route type is only logged and then the activity finishes.
                routerOf(RouterActivity).info(StringDecoder.decodeString(byteArrayOf(), 98) + scheme)
                finish()
            }

            return
        }

        // The callback may run later. With an empty link nothing happens, and this path does not
        // finish the activity.
        ConfigResolver.instance.resolve(scheme ,query ){link ->
            if (link.isNotEmpty()) {
                EventDispatcher.getInstance().put(StringDecoder.decodeString(byteArrayOf(), 49), true)
                ArouterContext(this).let { context ->
                    val postcard = context.router.build(link)
                    // The activity finishes before navigating, which then uses the base context
                    // held by ArouterContext.
                    this.finish()
                    postcard.navigation(context.baseContext)
                }
            }
        }
    }

    companion object {
        private fun routerOf(companion: Companion): Logger.TaggedLogger {
            return companion.routerInstance
        }

        /**
         * As a getter, this calls getTaggedLogger again on every access.
         */
        private val routerInstance: Logger.TaggedLogger
            get() = Logger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 141))
    }
}
