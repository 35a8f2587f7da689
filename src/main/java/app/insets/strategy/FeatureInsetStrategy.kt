/*
 * Reports support when the package manager says the device has the system feature named by a
 * decoded string.
 */
package app.insets.strategy

import android.content.Context
import app.support.strings.codec.decoder.StringDecoder

class FeatureInsetStrategy : InsetStrategy() {

    override fun isSupported(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(StringDecoder.decode(byteArrayOf(), 20))
    }
}
