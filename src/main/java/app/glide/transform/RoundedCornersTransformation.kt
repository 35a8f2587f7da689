/*
 * Clips a bitmap to a rounded rectangle with a separate radius for each corner. Radii are given in
 * dp and converted to pixels once, at construction. The transform step paints the source through a
 * shader onto a pooled ARGB_8888 bitmap of the same size, so pixels outside the rounded path stay
 * transparent. The cache key string, equals and hashCode let the image loader reuse cached results
 * for equal radii.
 */
package app.glide.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.core.util.text.codec.StringDecoder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Round the corner for the image.
 *
 * @property context used to calculate displayMetrics.
 * @property topLeft topLeft radius. In dp.
 * @property topRight topRight radius. In dp.
 * @property bottomLeft bottomLeft radius. In dp.
 * @property bottomRight bottomRight radius. In dp.
 */
class RoundedCornersTransformation(
  context: Context,
  topLeft: Float = 0f,
  bottomLeft: Float = 0f,
  topRight: Float = 0f,
  bottomRight: Float = 0f,
) : BitmapTransformation() {
  private val topLeft: Float
  private val topRight: Float
  private val bottomLeft: Float
  private val bottomRight: Float
  /**
   * Built from the constructor's dp arguments in the order top-left, top-right, bottom-left,
   * bottom-right, while equals compares the pixel values set in init.
   */
  private val cacheKey = StringDecoder.decode(byteArrayOf(), 203) + topLeft + topRight + bottomLeft + bottomRight
  private val keyBytes = cacheKey.toByteArray(Key.CHARSET)

  init {
    this.topLeft = dpToPx(context, topLeft).toFloat()
    this.topRight = dpToPx(context, topRight).toFloat()
    this.bottomLeft = dpToPx(context, bottomLeft).toFloat()
    this.bottomRight = dpToPx(context, bottomRight).toFloat()
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(keyBytes)
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
    val width = toTransform.width
    val height = toTransform.height

    val bitmap: Bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
    // Marked as having alpha so the corners left unpainted stay transparent.
    bitmap.setHasAlpha(true)

    val canvas = Canvas(bitmap)
    val paint = Paint()
    paint.isAntiAlias = true
    // The CLAMP edge mode has no visible effect here because the path covers exactly the source
    // bounds.
    paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    canvas.drawPath(
      Path().apply {
        // The array holds an x,y radius pair for each corner, clockwise from top-left, so
        // repeating each value gives circular corners.
        addRoundRect(
          rectF,
          floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft,
          ),
          Path.Direction.CW,
        )
      },
      paint,
    )

    return bitmap
  }

  override fun equals(other: Any?): Boolean {
    return other is RoundedCornersTransformation &&
        topLeft == other.topLeft &&
        topRight == other.topRight &&
        bottomLeft == other.bottomLeft &&
        bottomRight == other.bottomRight
  }

  override fun hashCode(): Int {
    var result = cacheKey.hashCode()
    result += topLeft.hashCode()
    result += topRight.hashCode()
    result += bottomLeft.hashCode()
    result += bottomRight.hashCode()
    return result
  }

  /**
   * Dp to PX.
   *
   * @param context the context used to calculate displayMetrics.
   * @param dp the dp.
   */
  fun dpToPx(context: Context, dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 5 dp give 7.5 +
    // 0.5 = 8.
    return (context.resources.displayMetrics.density * dp + 0.5f).toInt()
  }
}
