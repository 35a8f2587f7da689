/*
 * Holds two services, each built through an AppFacade builder the first time its Lazy is read;
 * instance exposes the first one.
 */
package app.feature

import app.feature.privacy.PrivacyConfig
import app.privacy.model.PrivacyModel
import app.support.context.AppFacade

/**
 * Lazily built service instances.
 */
object LazyHolder {

    @JvmField
    val primary: Lazy<PrivacyConfig?> = lazy {
        val builder = AppFacade.builderFor(PrivacyConfig::class.java)
        val baseUrl = ""
        // Only overrides the builder's default when a non-empty value is given
        if (baseUrl.isNotEmpty()) {
            builder.config.name = baseUrl
        }
        builder.create()
    }

    @JvmField
    val secondary: Lazy<PrivacyModel?> = lazy {
        val builder = AppFacade.builderFor(PrivacyModel::class.java)
        val baseUrl = ""
        if (baseUrl.isNotEmpty()) {
            builder.config.name = baseUrl
        }
        builder.create()
    }

    /**
     * Each read returns the primary value, building it on the first read and reusing that result
     * afterward.
     */
    @JvmStatic
    val instance: PrivacyConfig?
        get() = primary.value
}
