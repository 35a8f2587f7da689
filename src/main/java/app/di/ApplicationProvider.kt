package app.di

import android.app.Application

/**
 * Hands out the running [Application]; the app registers one with AppResources.setProvider.
 */
interface ApplicationProvider {
    fun getApplication(): Application
}
