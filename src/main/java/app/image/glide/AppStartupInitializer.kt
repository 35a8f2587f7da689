/*
 * Installs GlideImageLoader as the strategy behind the shared ImageLoader through the AppPlugin
 * lifecycle. Only init does any work, and every other callback is a no-op.
 */
package app.image.glide

import android.app.Application
import android.content.Context
import app.core.base.image.loader.ImageLoader
import app.plugin.loader.AppPlugin
import app.core.base.plugin.loader.PluginPriorities

class AppStartupInitializer : AppPlugin {
  override fun getPriority(): Int =
    PluginPriorities.Default.priority

  override fun onCreate(application: Application) = Unit

  override fun init(application: Application, context: Context, isMainProcess: Boolean) {
    // Secondary processes return here, so only the main process installs the Glide strategy.
    if (!isMainProcess) return
    ImageLoader.getInstance().setImageLoader(GlideImageLoader())
  }

  override fun onAttach(application: Application, isDebug: Boolean) = Unit

  override fun onTrimMemory(application: Application, level: Int) = Unit

  override fun onTerminate(application: Application) = Unit
}
