package app.session.store.api

import app.consent.AttributionService
import app.net.config.ServerConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The attribution API on the app's server ([ServerConfig], which points at this machine).
 */
object ApiClient {

    private val serviceLazy: Lazy<AttributionService> = lazy {
        Retrofit.Builder()
            .baseUrl(ServerConfig.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AttributionService::class.java)
    }

    @JvmStatic
    fun getService(): AttributionService = serviceLazy.value
}
