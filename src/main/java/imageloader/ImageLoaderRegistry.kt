package imageloader

/**
 * Holds the image loader the application registers at start-up, for code that asks for the
 * registered loader rather than the shared one.
 */
class ImageLoaderRegistry private constructor() {

    /**
     * Null until register runs; a later register replaces the earlier loader.
     */
    @Volatile
    var loader: ImageLoader2? = null
        private set

    fun register(loader: ImageLoader2) {
        this.loader = loader
    }

    companion object {
        private val instance = ImageLoaderRegistry()

        @JvmStatic
        fun getInstance(): ImageLoaderRegistry = instance
    }
}
