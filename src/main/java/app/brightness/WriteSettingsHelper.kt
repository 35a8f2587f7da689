/*
 * Builds an Intent whose action and data URI come from decoded strings, with the URI ending in
 * this app's package name, and reports through Settings.System.canWrite whether the app may modify
 * system settings.
 */
package app.brightness

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.vg.nativecodec.NativeStringDecoder
import app.strings.StringDecoder

object WriteSettingsHelper {

    fun createWriteSettingsIntent(context: Context): Intent {
        return Intent(
            StringDecoder.decode(byteArrayOf(), 122),
            Uri.parse(NativeStringDecoder.decode(byteArrayOf(), 179) + context.packageName)

        )
    }

    fun canWriteSettings(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }
}
