package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.callback.Callback2
import app.activity.tracker.callback.Resource
import app.image.loader.config.SettingsStore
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

    override fun loadIntoImageView(view: ImageView, model: Any, width: Int, height: Int, placeholder: Int, error: Int): Boolean {
        SettingsStore.prefix(NativeStringDecoder.decode(byteArrayOf(), 53), StringDecoder.decode(byteArrayOf(), 91))
        return false
    }

    override fun loadBitmap(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        SettingsStore.prefix(NativeStringDecoder.decode(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 112))
        return false
    }

    override fun loadIntoImageViewWithSize(view: ImageView, model: Any, width: Int, height: Int, placeholder: Int, error: Int, extra: Int): Boolean {
        SettingsStore.prefix(NativeStringDecoder.decode(byteArrayOf(), 170), StringDecoder.decode(byteArrayOf(), 18))
        return false
    }

    override fun loadAsBitmap(context: Context, model: Any, width: Int, height: Int, extra: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        SettingsStore.prefix(NativeStringDecoder.decode(byteArrayOf(), 123), NativeStringDecoder.decode(byteArrayOf(), 30))
        return false
    }

    override fun loadIntoImage(view: ImageView, model: Any, width: Int, height: Int, placeholder: Int, error: Int): Boolean {
        SettingsStore.prefix(StringDecoder.decode(byteArrayOf(), 186), StringDecoder.decode(byteArrayOf(), 165))
        return false
    }

    override fun loadBitmapTarget(context: Context, model: Any, width: Int, height: Int, callback: Callback2<Resource<Bitmap>>): Boolean {
        SettingsStore.prefix(NativeStringDecoder.decode(byteArrayOf(), 8), NativeStringDecoder.decode(byteArrayOf(), 204))
        return false
    }
}
