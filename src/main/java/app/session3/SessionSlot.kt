/*
 * Holds one shared SdkConfig; trySet succeeds only while the slot is still empty.
 */
package app.session3

import java.util.concurrent.atomic.AtomicReference

object SessionSlot {
    private val slot = AtomicReference<SdkConfig>()

    fun trySet(config: SdkConfig) = slot.compareAndSet(null, config)

    fun getSession(): SdkConfig = slot.get()
}
