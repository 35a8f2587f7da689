package app.activity.tracker.request

/** The parameters that the content requests of a session carry. */
interface RequestParams {
    val appKey: String
    val version: String
    val token: String
    val channel: String
    val appId: String
}
