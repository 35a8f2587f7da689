/*
 * Contract that an image library implements for ImageLoader, which calls loadIntoView with 0 for
 * the placeholder, error, width and height arguments. The load methods write into an ImageView,
 * and the fetch methods deliver a Bitmap wrapped in Resource through a Callback2.
 */
package app.core.base.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.callback.Callback2
import app.ads.core.util.Resource

/** An image library behind [ImageLoader]; each call answers whether the load was started. */
interface ImageLoaderStrategy {
    fun loadIntoView(imageView: ImageView, model: Any, placeholderRes: Int, errorRes: Int, width: Int, height: Int): Boolean

    fun fetchBitmap(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean

    fun loadIntoRounded(
        imageView: ImageView, model: Any, radiusDp: Int, placeholderRes: Int, errorRes: Int, width: Int, height: Int
    ): Boolean

    fun fetchRoundedBitmap(
        context: Context, model: Any, radiusDp: Int, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>
    ): Boolean

    fun loadIntoPlain(imageView: ImageView, model: Any, placeholderRes: Int, errorRes: Int, width: Int, height: Int): Boolean

    fun fetchBitmapResize(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean
}
