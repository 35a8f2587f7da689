package app.module.main.deeplink.route

/**
 * The route types a deep link's first path segment names ([com.pelvonor.RouterActivity] matches
 * the segment against [value]). The sources name no type, so none is listed: every link with a
 * type segment is answered as an unknown type.
 */
enum class RouteType(val value: String)
