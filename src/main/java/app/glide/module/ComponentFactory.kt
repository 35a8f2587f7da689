package app.glide.module

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** The request manager the app's generated Glide API hands out. */
typealias ImageRequestManager = RequestManager

/** The request builder the app's generated Glide API hands out. */
typealias ImageRequestBuilder<T> = RequestBuilder<T>

/**
 * The app's Glide entry point (the generated `GlideApp` form): the Glide instance set up with
 * [GlideAppModule], and request managers bound to a view's lifecycle.
 */
class ComponentFactory private constructor(val glide: Glide) {

  companion object {
    @JvmStatic
    fun get(context: Context): ComponentFactory = ComponentFactory(Glide.get(context))

    @JvmStatic
    fun forContext(context: Context): ImageRequestManager = Glide.with(context)

    @JvmStatic
    fun forView(view: View): ImageRequestManager = Glide.with(view)
  }
}
