package app.log.upload

import app.tracking.callback.Config

/** A request's holder of the config it is sent with (its server address and app key). */
interface BaseHandler {
    val config: Config
}
