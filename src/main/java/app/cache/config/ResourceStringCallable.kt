/*
 * Reads a named manifest metadata value as a Callable, using the application context unless
 * another context is given.
 */
package app.cache.config

import android.content.Context
import app.di.provider.AppContext
import app.connectivity.ManifestMetaData
import java.util.concurrent.Callable

open class ResourceStringCallable(private val context: Context = AppContext.application(), private val resourceName:String, private val defaultValue: String = "") : Callable<String> {
    override fun call(): String {
        // The elvis operator turns a null read into defaultValue, so call returns a non-null
        // string.
        return ManifestMetaData.readMetaData(context, resourceName, defaultValue) ?: defaultValue
    }

}
