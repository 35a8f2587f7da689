package app.core.base.image.loader

/** Holds the image library the app loads images with. */
class ImageLoader private constructor() {

    var strategy: ImageLoaderStrategy? = null
        private set

    fun setImageLoader(loader: ImageLoaderStrategy) {
        strategy = loader
    }

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = instance
    }
}
