package app.device.secret

import app.connectivity.ManifestMetaData
import app.di.provider.AppResources

/**
 * The app secret the SDK config hands out: the manifest's `app_secret` meta-data, empty when absent.
 */
object SecretHolder {
    private const val KEY_SECRET = "app_secret"

    @JvmStatic
    fun getSecret(): String =
        ManifestMetaData.readMetaData(AppResources.getApplication(), KEY_SECRET, "") ?: ""
}
