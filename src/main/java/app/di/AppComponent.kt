package app.di

import android.app.Application

/**
 * The app's component, in the form of a generated one: it provides what [AppModule] builds.
 */
class AppComponent private constructor(private val appModule: AppModule) : ApplicationProvider {

    override fun getApplication(): Application = appModule.provideApplication()

    class Builder {
        private var appModule: AppModule? = null

        fun appModule(appModule: AppModule): Builder {
            this.appModule = appModule
            return this
        }

        fun build(): AppComponent {
            return AppComponent(checkNotNull(appModule) { "AppModule must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
