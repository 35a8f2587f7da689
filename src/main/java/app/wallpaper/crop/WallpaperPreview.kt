/*
 * Holds a wallpaper preview's drawable, a second selected drawable and a click listener, and works
 * out where the drawable sits on screen. Instances come only from the nested Builder, which loads
 * drawables from resources through its context. computeBounds gives a default right-aligned
 * placement until the drawable has bounds of its own, and currentWallpaper reads the system
 * wallpaper.
 */
package app.wallpaper.crop

import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.bitmap.util.ScreenUtils2
import com.vg.nativecodec.NativeStringDecoder

class WallpaperPreview {

    var drawable: Drawable? = null
    var selectedDrawable: Drawable? = null
    var clickListener: View.OnClickListener? = null

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private constructor() {

    }

    /**
     * Without a BitmapDrawable it returns a 128-pixel box on the right edge, centred vertically:
     * on a 1080x1920 screen that is (952, 896, 1080, 1024). With empty bounds it places the
     * bitmap's own size the same way; otherwise it returns the drawable's existing bounds.
     */
    fun computeBounds(context: Context): Rect {
        val bitmapDrawable = drawable as? BitmapDrawable
        val screenWidth = ScreenUtils2.getScreenWidth(context)
        val screenHeight = ScreenUtils2.getScreenHeight(context)
        if (bitmapDrawable == null) {
            return Rect(
                screenWidth- 128, screenHeight/2 - 64,
                screenWidth, screenHeight/2 + 64
            )
        }
        return if (bitmapDrawable.bounds.isEmpty) {
            Rect(
                (screenWidth- (bitmapDrawable.bitmap?.width ?: 0)),
                screenHeight/2 - (bitmapDrawable.bitmap?.height ?: 0)/2,
                screenWidth, screenHeight/2 + (bitmapDrawable.bitmap?.height ?: 0)/2,
            )
        } else {
            bitmapDrawable.bounds
        }
    }

    /**
     * Returns the built-in wallpaper when the permission named by the decoded string is not
     * granted, and otherwise the current system wallpaper.
     */
    fun currentWallpaper(context: Context)=if(ContextCompat.checkSelfPermission(context, NativeStringDecoder.decodeString(byteArrayOf(), 85)) !=
        PackageManager.PERMISSION_GRANTED) {
        WallpaperManager.getInstance(context).builtInDrawable
    } else {


        WallpaperManager.getInstance(context).drawable
    }
    /**
     * Each setter changes the same instance and returns the builder for chaining. build hands back
     * that instance, so repeated builds return one shared object.
     */
    class Builder(private val context: Context) {
        private val preview = WallpaperPreview()

        fun setSelectedDrawableRes(@DrawableRes res: Int): Builder {
            preview.selectedDrawable = ContextCompat.getDrawable(context, res)
            return this
        }
        fun setDrawableRes(@DrawableRes res: Int): Builder {
            preview.drawable = ContextCompat.getDrawable(context, res)
            return this
        }

        fun setClickListener(clickListener: View.OnClickListener): Builder {
            preview.clickListener = clickListener
            return this
        }

        fun build(): WallpaperPreview {
            return preview
        }
    }

}
