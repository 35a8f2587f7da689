package app.core.base.image.loader

import android.widget.ImageView

/** Holds the image library the app loads images with. */
class ImageLoader private constructor() {

    var strategy: ImageLoaderStrategy? = null
        private set

    fun setImageLoader(loader: ImageLoaderStrategy) {
        strategy = loader
    }

    /** Loads [url] into [imageView] through the library set at start; false when none is set. */
    fun load(imageView: ImageView, url: String): Boolean {
        return strategy?.loadIntoView(imageView, url, 0, 0, 0, 0) ?: false
    }

    object ImageLoaderHolder {
        fun imageLoader(): ImageLoader = instance
    }

    companion object {
        @JvmField
        val instance = ImageLoader()

        val imageLoader: ImageLoader
            get() = instance

        @JvmStatic
        fun getInstance(): ImageLoader = instance
    }
}
