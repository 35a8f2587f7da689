/*
 * Turns a permission result into a Boolean for the wrapped consumer, and writes false to a stored
 * key when permission is granted.
 */
package app.screen.brightness

import app.common.text.codec.decoder.StringDecoder
import app.permission.result.PermissionResult
import app.storage.KeyValueStore
import io.reactivex.rxjava3.functions.Consumer

class PermissionResultHandler(
    private val helper: BrightnessPermissionHelper,
    private val consumer: Consumer<Boolean>
) : Function1<PermissionResult, Unit> {

    override fun invoke(result: PermissionResult) {
        // Granted is checked first, so a result with both flags set counts as granted; denied and
        // every other result send false.
        when {
            result.granted -> {
                KeyValueStore.sharedInstance.putBoolean(StringDecoder.decode(byteArrayOf(), 123), false)
                consumer.accept(true)
            }
            result.denied -> {
                consumer.accept(false)
            }
            else -> {
                consumer.accept(false)
            }
        }
    }

}
