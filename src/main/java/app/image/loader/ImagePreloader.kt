/*
 * Implements the image loader strategy interface with six overrides that each pass SettingsStore
 * and two decoded strings to JsonLogger.prefix and then return false. None of the view, context,
 * model, size or callback arguments are read. Callers therefore get no bitmap and no callback from
 * this engine, and the false result is the only signal returned.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.callback.Callback2
import app.ads.core.util.Resource
import app.core.base.image.loader.ImageLoaderStrategy as ImageLoaderEngine
import app.image.loader.config.SettingsStore
import app.log2.JsonLogger
import app.util.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Engine that loads nothing: every request is only logged and reported as not handled.
 */
class ImagePreloader : ImageLoaderEngine {

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 183)
    }

    /**
     * The view keeps whatever it already showed, because placeholderRes and errorRes are never
     * applied.
     */
    override fun loadIntoView(imageView: ImageView, model: Any, placeholderRes: Int, errorRes: Int, width: Int, height: Int): Boolean {
        JsonLogger.prefix(SettingsStore, NativeStringDecoder.decode(byteArrayOf(), 53), StringDecoder.decode(byteArrayOf(), 91))
        return false
    }

    /**
     * The callback is never invoked, so a caller waiting on it must rely on the false return
     * instead.
     */
    override fun fetchBitmap(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        JsonLogger.prefix(SettingsStore, NativeStringDecoder.decode(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 112))
        return false
    }

    override fun loadIntoRounded(imageView: ImageView, model: Any, radiusDp: Int, placeholderRes: Int, errorRes: Int, width: Int, height: Int): Boolean {
        JsonLogger.prefix(SettingsStore, NativeStringDecoder.decode(byteArrayOf(), 170), StringDecoder.decode(byteArrayOf(), 18))
        return false
    }

    /**
     * As in fetchBitmap, radiusDp is ignored and the callback is not called.
     */
    override fun fetchRoundedBitmap(context: Context, model: Any, radiusDp: Int, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        JsonLogger.prefix(SettingsStore, NativeStringDecoder.decode(byteArrayOf(), 123), NativeStringDecoder.decode(byteArrayOf(), 30))
        return false
    }

    override fun loadIntoPlain(imageView: ImageView, model: Any, placeholderRes: Int, errorRes: Int, width: Int, height: Int): Boolean {
        JsonLogger.prefix(SettingsStore, StringDecoder.decode(byteArrayOf(), 186), StringDecoder.decode(byteArrayOf(), 165))
        return false
    }

    override fun fetchBitmapResize(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        JsonLogger.prefix(SettingsStore, NativeStringDecoder.decode(byteArrayOf(), 8), NativeStringDecoder.decode(byteArrayOf(), 204))
        return false
    }
}
