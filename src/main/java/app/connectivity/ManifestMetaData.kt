/*
 * Reads a string from the app's manifest meta-data and keeps each found value in an in-memory map,
 * so later lookups skip the package manager.
 */
package app.connectivity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

object ManifestMetaData {
    /**
     * Only found values are stored, so a missing key or a failed lookup queries the package
     * manager again on every call.
     */
    private val cache = HashMap<String, String>(8)
    fun readMetaData(context: Context, key: String, defValue: String?): String? {
        getCached(key)?.let { return it }
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData: Bundle? = info.metaData
            // Any stored type is turned into text with toString, so an integer 5 comes back as
            // "5".
            metaData?.get(key)?.toString()?.also {
                cache[key] = it
            } ?: defValue
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        }
    }

    fun getMetaData(context: Context, name: String, defaultValue: String = ""): String {
        // Uses an empty string as the default when no default is given.
        return readMetaData(context, name, defaultValue) ?: defaultValue
    }

    private fun getCached(key: String): String? = cache[key]

}
