/*
 * Glide bitmap transformation that rounds corners, converting a dp radius to pixels with the
 * system display density each time it transforms.
 */
package oo0Oo0oO.oOOoOo.ooOOOoOo.oOOO000.oo0OoO.o0O0OoOo

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the bitmap's corners with a radius given in dp. */
class o00o0O0O(private val radiusDp: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Pixels are truncated, not rounded: radius 3 at density 2.75 gives 8.25, cut to 8.
        val radiusPx = (radiusDp * Resources.getSystem().displayMetrics.density).toInt()
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key holds the class name and dp radius, so different radii cache separately;
        // equals and hashCode use the same pair, as Glide expects of transformations.
        messageDigest.update((javaClass.name + radiusDp).toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is o00o0O0O && other.radiusDp == radiusDp

    override fun hashCode(): Int = javaClass.name.hashCode() * 31 + radiusDp
}
