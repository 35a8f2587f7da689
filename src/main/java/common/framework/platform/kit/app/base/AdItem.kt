package common.framework.platform.kit.app.base

import android.app.Application
import android.content.Context
import app.di.provider.AppInitializer

/**
 * Application base: creates the app's [AppInitializer] when the base context is attached and hands
 * it each application callback.
 */
abstract class AdItem : Application() {

    private var appInitializer: AppInitializer? = null

    abstract fun createAppInitializer(): AppInitializer

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        val initializer = createAppInitializer()
        appInitializer = initializer
        initializer.initWithContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        appInitializer?.initialize()
        // the plugins' onCreate
        appInitializer?.shutdown()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        appInitializer?.dispatchLevel(level)
    }

    override fun onTerminate() {
        super.onTerminate()
        appInitializer?.configureSdk()
    }
}
