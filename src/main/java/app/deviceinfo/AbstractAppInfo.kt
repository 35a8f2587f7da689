/*
 * Supplies the app-level part of an SdkConfig: identity values read from manifest metadata, and
 * the app label, version name and package name of the current application. Device, session, token
 * and lifecycle members stay abstract for subclasses to fill in. Every non-abstract property is a
 * getter with no backing field, so each read goes back to AppResources.getApplication() and the
 * manifest or package data, and nothing is cached here. The metadata-backed properties share one
 * shape: a ManifestMetaData.readMetaData lookup with two decoded strings, then a third decoded
 * string when that lookup yields null.
 */
package app.deviceinfo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.connectivity.ManifestMetaData
import app.connectivity.PackageHelper
import app.di.provider.AppResources
import app.resources.strings.EncodedStringTable
import app.session3.SdkConfig
import app.strings.compose.StringComposer
import app.strings.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

abstract class AbstractAppInfo : SdkConfig {
    abstract override fun init(context: Context)
    abstract override val serverUrl: String

    /**
     * Only a null result from the metadata read selects the last decoded value; a present value is
     * returned as it is, even when it is empty.
     */
    override val appId: String
        get() = ManifestMetaData.readMetaData(
            AppResources.getApplication(),
            StringDecoder.decode(byteArrayOf(), 213),
            NativeStringDecoder.decodeString(byteArrayOf(), 173)
        ) ?: NativeStringDecoder.decodeString(byteArrayOf(), 21)

    override val appKey: String
        get() = ManifestMetaData.readMetaData(
            AppResources.getApplication(),
            StringDecoder.decode(byteArrayOf(), 145),
            StringDecoder.decode(byteArrayOf(), 135)
        ) ?: StringDecoder.decode(byteArrayOf(), 131)

    override val appName: String
        get() = PackageHelper.getCurrentAppLabel(AppResources.getApplication()).toString()

    override val appVersion: String
        get() = PackageHelper.getCurrentVersionName(AppResources.getApplication())

    abstract override val secret: String

    override val channel: String
        get() = ManifestMetaData.readMetaData(
            AppResources.getApplication(),
            StringDecoder.decode(byteArrayOf(), 56),
            StringDecoder.decode(byteArrayOf(), 22)
        ) ?: StringDecoder.decode(byteArrayOf(), 153)

    abstract override val region: String

    override val packageName: String
        get() = AppResources.getApplication().packageName

    /**
     * The value of encodedEntry05 picks one of two shapes. When it is null or empty,
     * StringComposer appends a decoded part and the prefix into a fresh builder, and buildDecoded
     * produces the final string. Otherwise the result is a decoded head, then the prefix, a dot
     * and the suffix, so prefix "a" with suffix "b" ends in "a.b".
     */
    override fun buildName(prefix: String): String {
        val suffix = EncodedStringTable.EncodedStringsQuaternary.encodedEntry05
        return if (suffix.isNullOrEmpty()) {
            val builder = StringBuilder()
            StringComposer.appendDecoded(byteArrayOf(), 216, builder, prefix)
            StringComposer.buildDecoded(byteArrayOf(), 58, builder)
        } else StringDecoder.decode(
            byteArrayOf(),
            101
        ) + prefix + "." + suffix
    }

    /**
     * A table entry that is not a valid integer, such as "1a" or an empty string, gives 0 rather
     * than throwing; "42" gives 42.
     */
    override val versionCode: Int
        get() = EncodedStringTable.EncodedStringsQuaternary.encodedEntry02.toIntOrNull() ?: 0

    abstract override val deviceId: String

    abstract override val oaid: String

    abstract override val authToken: String

    abstract override fun setAuthToken(newToken: String)

    abstract override val readyState: LiveData<Boolean>

    abstract override val readyLiveDatas: MutableLiveData<Boolean>

    override val sdkVersion: String
        get() = ManifestMetaData.readMetaData(
            AppResources.getApplication(),
            NativeStringDecoder.decodeString(byteArrayOf(), 105),
            NativeStringDecoder.decodeString(byteArrayOf(), 198)
        ) ?: NativeStringDecoder.decodeString(byteArrayOf(), 181)

    abstract override val logLevel: Int

    abstract override fun refresh()

    abstract override fun setLogLevel(logLevel: Int)

    abstract override fun clearCache()

    abstract override fun registerActivity(activity: Activity)

    abstract override fun unregisterActivity(activity: Activity)

    abstract override fun onActivityResumed(activity: Activity)

}
