/*
 * Supplies a manifest metadata string read under a key decoded by StringDecoder, falling back to a
 * caller default.
 */
package app.cache.config

import android.content.Context
import app.text.decoder.core.impl.StringDecoder

class AppStringCallable(context: Context, defaultValue:String = "") : ResourceStringCallable(context = context, resourceName = StringDecoder.decode(byteArrayOf(), 125), defaultValue = defaultValue)
