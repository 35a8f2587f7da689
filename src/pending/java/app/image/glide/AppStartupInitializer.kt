package app.image.glide

import android.app.Application
import android.content.Context
import app.core.base.image.loader.ImageLoader
import app.plugin.loader.AppInitializer
import app.core.base.plugin.loader.PluginPriorities

class AppStartupInitializer : AppInitializer {
  override val priority: Int
    get() = PluginPriorities.Default.priority

  override fun onAttach(application: Application) = Unit

  override fun onCreate(application: Application, context: Context, isMainProcess: Boolean) {
    if (!isMainProcess) return
    ImageLoader.getInstance().setImageLoader(GlideImageLoader())
  }

  override fun onConfigure(application: Application, isDebug: Boolean) = Unit

  override fun onTrim(application: Application, level: Int) = Unit

  override fun onShutdown(application: Application) = Unit
}
