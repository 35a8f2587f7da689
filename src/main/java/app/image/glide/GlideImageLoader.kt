/*
 * Implements ImageLoaderStrategy on Glide through two paths. View loads go through loadInto, which
 * adds dontAnimate and targets the ImageView. Bitmap fetches go through loadBitmap, which sends
 * the result to a Callback2 by way of CallbackBitmapTarget. Each public method only supplies a
 * customize lambda that sets sizing, placeholders and transforms before the request starts, then
 * returns true without waiting for the load to finish.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.core.base.image.loader.ImageLoaderStrategy
import app.callback.Callback2
import app.ads.core.util.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.yzs.dorsalin.R
import oo0Oo0oO.oOOoOo.ooOOOoOo.oOOO000.oo0OoO.o0O0OoOo.o00o0O0O

class GlideImageLoader : ImageLoaderStrategy {

  private fun loadInto(
    imageView: ImageView,
    model: Any,
    customize: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit,
  ) {
    val request = Glide.with(imageView.context).load(model)
    // The same builder is passed as both arguments, and callers use only the first. All changes
    // must happen here, before into() starts the request.
    customize(request, request)
    request.dontAnimate()
    request.into(imageView)
  }

  private fun loadBitmap(
    context: Context,
    model: Any,
    callback: Callback2<Resource<Bitmap>>,
    customize: (RequestBuilder<Bitmap>, RequestBuilder<Bitmap>) -> Unit,
  ) {
    val request = Glide.with(context).asBitmap().load(model)
    customize(request, request)
    request.into(CallbackBitmapTarget(callback))
  }

  /**
   * A size is applied only when both values are positive, so 200x0 keeps the natural size. A zero
   * placeholder or error id falls back to R.mipmap.r_h.
   */
  private fun applyOptions(
    request: RequestBuilder<*>,
    width: Int,
    height: Int,
    placeholderRes: Int,
    errorRes: Int,
  ) {
    if (width > 0 && height > 0) {
      request.override(width, height)
    }
    if (placeholderRes != 0) {
      request.placeholder(placeholderRes)
    } else {
      request.placeholder(R.mipmap.r_h)
    }
    if (errorRes != 0) {
      request.error(errorRes)
    } else {
      request.error(R.mipmap.r_h)
    }
  }

  override fun loadIntoView(
    imageView: ImageView,
    model: Any,
    placeholderRes: Int,
    errorRes: Int,
    width: Int,
    height: Int,
  ): Boolean {
    loadInto(imageView, model) { request, _ ->
      applyOptions(request, width, height, placeholderRes, errorRes)
      // Center crop comes after applyOptions, so the image fills the view and the overflow is cut
      // off.
      request.centerCrop()
    }
    return true
  }

  override fun fetchBitmap(
    context: Context,
    model: Any,
    width: Int,
    height: Int,
    callback: Callback2<Resource<Bitmap>>,
  ): Boolean {
    loadBitmap(context, model, callback) { request, _ ->
      if (width > 0 && height > 0) {
        request.override(width, height)
      }
      // A bitmap fetch gets no transformation, only the optional size override. No placeholder or
      // error drawable is set on this path.
      request.dontTransform()
    }
    return true
  }

  override fun loadIntoRounded(
    imageView: ImageView,
    model: Any,
    radiusDp: Int,
    placeholderRes: Int,
    errorRes: Int,
    width: Int,
    height: Int,
  ): Boolean {
    loadInto(imageView, model) { request, _ ->
      applyOptions(request, width, height, placeholderRes, errorRes)
      request.centerInside()
      // Fits the image inside the bounds, then applies the transform built from radiusDp.
      request.transform(o00o0O0O(radiusDp))
    }
    return true
  }

  override fun fetchRoundedBitmap(
    context: Context,
    model: Any,
    radiusDp: Int,
    width: Int,
    height: Int,
    callback: Callback2<Resource<Bitmap>>,
  ): Boolean {
    loadBitmap(context, model, callback) { request, _ ->
      if (width > 0 && height > 0) {
        request.override(width, height)
      }
      request.centerInside()
      request.transform(o00o0O0O(radiusDp))
    }
    return true
  }

  override fun loadIntoPlain(
    imageView: ImageView,
    model: Any,
    placeholderRes: Int,
    errorRes: Int,
    width: Int,
    height: Int,
  ): Boolean {
    loadInto(imageView, model) { request, _ ->
      applyOptions(request, width, height, placeholderRes, errorRes)
      // A plain load keeps the placeholder and error fallback but sets no transformation.
      request.dontTransform()
    }
    return true
  }

  override fun fetchBitmapResize(
    context: Context,
    model: Any,
    width: Int,
    height: Int,
    callback: Callback2<Resource<Bitmap>>,
  ): Boolean {
    loadBitmap(context, model, callback) { request, _ ->
      if (width > 0 && height > 0) {
        request.override(width, height)
      }
      // Unlike fetchBitmap, this path center-crops to the override size.
      request.centerCrop()
    }
    return true
  }
}
