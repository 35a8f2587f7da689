/*
 * Adapts a Glide bitmap target to a Callback2, so a finished load reaches the callback as a
 * Resource: success with the bitmap, or failure.
 */
package app.image.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.callback.Callback2
import app.ads.core.util.Resource
import app.util.text.codec.decoder.StringDecoder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CallbackBitmapTarget(private val callback: Callback2<Resource<Bitmap>>) :
  CustomTarget<Bitmap>() {
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    callback.accept(Resource.success(resource))
  }

  /**
   * Nothing is released on clear, because the target keeps no reference to the bitmap.
   */
  override fun onLoadCleared(placeholder: Drawable?) = Unit

  override fun onLoadFailed(errorDrawable: Drawable?) {
    super.onLoadFailed(errorDrawable)
    // The error drawable is passed only to the superclass and never reaches the callback, which
    // gets a failure message built by StringDecoder.
    callback.accept(Resource.failure(message = StringDecoder.decode(byteArrayOf(), 109)))
  }
}
