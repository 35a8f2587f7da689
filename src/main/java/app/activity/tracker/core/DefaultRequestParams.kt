package app.activity.tracker.core

import app.activity.tracker.request.RequestParams

/** The parameters before any session has started: none is set. */
class DefaultRequestParams : RequestParams {
    override val appKey: String = ""
    override val version: String = ""
    override val token: String = ""
    override val channel: String = ""
    override val appId: String = ""
}
