package app.di.provider

import android.app.Application

/** The application, as the app's component provides it. */
object AppContext {
    @JvmStatic
    fun application(): Application = AppResources.getApplication()
}
