/*
 * Process-wide flag that stays true until X5 initialization is requested.
 */
package app.web.browser2

import java.util.concurrent.atomic.AtomicBoolean

object X5InitState {
    @JvmField
    val needInit = AtomicBoolean(true)
}
