/*
 * Holds the one ApplicationProvider for the app and serves string and text resources from its
 * application. setProvider must run first, because every getter reads provider.
 */
package app.di.provider

import app.di.ApplicationProvider

object AppResources {
    private lateinit var provider: ApplicationProvider

    fun getString(strId: Int) = getApplication().getString(strId)

    fun getText(strId: Int) = getApplication().getText(strId)

    // Only the first provider set is kept
    fun setProvider(prov: ApplicationProvider) {
        if (!::provider.isInitialized) {
            synchronized(this) {
                // Checked again under the lock so that, of two racing callers, only the first
                // assigns.
                if (!::provider.isInitialized) {
                    provider = prov
                }
            }
        }
    }

    fun getApplication() = getProvider().getApplication()

    fun getProvider() = provider
}
