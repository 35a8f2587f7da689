/*
 * Supplies shared application objects: the application and its holder, the foreground-state
 * provider, a Gson, a main-thread Handler, a component factory and a background HandlerThread. The
 * accessors return the instances passed to the constructor, while the Gson, Handler and component
 * factory are built anew on each call.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.core.common.base.main.icon.ComponentFactories
import app.glide.module.ComponentFactory
import app.di.provider.AppInitializer
import app.di.provider.ForegroundStateProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.json.JsonUtil

class AppModule(
    private val appInitializer: AppInitializer,
    private val serviceRegistry: ForegroundStateProvider
) {

    fun provideApplication() = appInitializer.application

    fun getApplicationHolder() = appInitializer

    fun getServiceRegistry() = serviceRegistry

    /**
     * Each call builds a default Gson and also stores it in JsonUtil.gson, so JsonUtil uses
     * whichever instance the most recent call created.
     */
    fun provideGson(): Gson = GsonBuilder().create().apply {
        JsonUtil.gson = this
    }

    fun provideContext(): Context = appInitializer.application

    fun provideHandler(): Handler = Handler(Looper.getMainLooper())

    fun provideComponentFactory(application: Application): ComponentFactory = ComponentFactories.create(application)

    fun getServiceRegistryAccessor() = serviceRegistry


    fun getApplicationHolderAccessor() = appInitializer

    fun provideBackgroundThread(): HandlerThread {
        return app.connectivity.BackgroundThread.getThread()
    }
}
