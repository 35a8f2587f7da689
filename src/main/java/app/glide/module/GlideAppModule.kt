/*
 * Configures the image loader for the app by registering loaders that turn ZipEntryModel into an
 * InputStream and AppTarget into a Drawable. On older API levels it also swaps the URL loader for
 * one backed by a shared OkHttp client. It then passes the same builder and registry to an
 * optional delegate module. The delegate is static, so it must be assigned before the loader first
 * initialises if it is to take part.
 */
package app.glide.module

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import app.icon.loader.AppIconLoader
import app.icon.loader.AppTarget
import app.icon.loader.ZipEntryLoader
import app.icon.loader.ZipEntryModel
import kotlin.jvm.JvmStatic
import java.io.InputStream
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

class GlideAppModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    delegate?.applyOptions(context, builder)
  }

  /**
   * The delegate runs last, so any registration it makes is appended after the ones made here or
   * replaces them.
   */
  override fun registerComponents(context: Context, glide: ImageLoader, registry: Registry) {
    val applicationContext = context.applicationContext
    registry.append(
      ZipEntryModel::class.java,
      InputStream::class.java,
      ZipEntryLoader.ZipEntryLoaderFactory(),
    )
    registry.append(
      AppTarget::class.java,
      Drawable::class.java,
      AppIconLoader.AppIconLoaderFactory(applicationContext),
    )
    if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
      // On API 23 and lower, URL models are loaded through the app's OkHttp client.
      val client = OkHttpClientProvider.getClient()
      registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
    delegate?.registerComponents(context, glide, registry)
  }

  companion object {
    /** Optional module that also receives the options and registrations of this one. */
    @JvmStatic
    var delegate: AppGlideModule? = null
      set(value) {
        field = value
      }
  }
}
