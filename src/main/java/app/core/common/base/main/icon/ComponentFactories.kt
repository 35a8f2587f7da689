package app.core.common.base.main.icon

import android.app.Application
import app.glide.module.ComponentFactory

/** Gives the app component its image-loading entry point. */
object ComponentFactories {

  @JvmStatic
  fun create(application: Application): ComponentFactory = ComponentFactory.get(application)
}
