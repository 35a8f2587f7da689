/*
 * Implements BaseHandler by supplying only the given Config.
 */
package app.log.upload

import app.tracking.callback.Config

class PostHolderImpl(
    override val config: Config
) : BaseHandler
