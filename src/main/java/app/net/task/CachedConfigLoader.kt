/*
 * Fills an AppSettings object from remote configuration and returns it through a LiveData. load
 * asks AppConfig to load its config and passes a callback. The callback reads values under decoded
 * keys, copies the non-empty ones into the settings and posts a success response. If starting the
 * load throws, load posts an error instead, then suspends until the LiveData holds a value and
 * returns it.
 */
package app.net.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.common.format.builder.StringAppender
import app.common.text.codec.decoder.StringDecoder
import app.config.remote.AppConfig
import app.config.remote3.AppSettings
import app.net.event.ApiResponse
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.flow.first

class CachedConfigLoader(private val data: MutableLiveData<ApiResponse<AppSettings>>, private val settings: AppSettings) {

    suspend fun load(): ApiResponse<AppSettings> {
        try {
            AppConfig.obtain().loadConfig { CachedConfigLoader.loadConfig(settings, data, it) }
        } catch (e: Exception) {
            // A null exception message becomes the text "null" here, because toString is called on
            // the nullable value.
            data.postValue(ApiResponse.error(message = e.message.toString()))
        }


        // asFlow observes the LiveData, and first suspends until a value arrives, posted either by
        // the callback or by the catch block above.
        return data.asFlow().first()
    }

    private companion object {
        private fun loadConfig(
            settings: AppSettings,
            data: MutableLiveData<ApiResponse<AppSettings>>,
            isLoadedFromRemote: Int,
        ) {
            val configValue = AppConfig.obtain().getConfigString(StringDecoder.decode(byteArrayOf(), 208))
            if (configValue.isNotEmpty()) {
                if (configValue == NativeStringDecoder.decodeString(byteArrayOf(), 112)) {
                    val rawSuffix = NativeStringDecoder.decodeString(byteArrayOf(), 191)
                    val extractedName = StringDecoder.decode(byteArrayOf(), 171)
                    // The result is not used; the original value is stored below.
                    StringAppender.append(byteArrayOf(), 29, extractedName, rawSuffix)
                }
                settings.setSlotOne(configValue)
            }

            val value = AppConfig.obtain().getConfigString(StringDecoder.decode(byteArrayOf(), 106))
            // Missing or non-numeric values fall back to 1. So "", "abc" or "2" take the first
            // branch, while "0" or "-3" take the second.
            val privacy = value.toIntOrNull() ?: 1
            if (privacy > 0) {
                settings.setShowPrivacy(NativeStringDecoder.decodeString(byteArrayOf(), 61))
            } else {
                settings.setShowPrivacy(NativeStringDecoder.decodeString(byteArrayOf(), 18))
            }
                // Each of the following nested values is written only when it is non-empty, so an
                // empty lookup leaves that field of settings unchanged.
                val showWallpaper = AppConfig.obtain().getNestedString(StringDecoder.decode(byteArrayOf(), 44))
                if (showWallpaper.isNotEmpty()) {
                    settings.setShowWallpaper(showWallpaper)
                }
                val showPermission = AppConfig.obtain().getNestedString(StringDecoder.decode(byteArrayOf(), 98))
                if (showPermission.isNotEmpty()) {
                    settings.setShowPermission(showPermission)
                }
                val showWidget = AppConfig.obtain().getNestedString(StringDecoder.decode(byteArrayOf(), 6))
                if (showWidget.isNotEmpty()) {
                    settings.setShowWidget(showWidget)
                }
                val extraFlag = AppConfig.obtain().getNestedString(NativeStringDecoder.decodeString(byteArrayOf(), 240))
                if (extraFlag.isNotEmpty()) {
                    settings.setExtraFlag(extraFlag)
                }
            // Success is posted with the same settings instance the loader was built with, now
            // changed in place.
            data.postValue(ApiResponse.success(settings))
        }
    }
}
