package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The app's image loader, on Glide 4. One shared instance ([getInstance]) loads URLs into image
 * views, optionally with a bitmap transformation, a fixed size or a placeholder; the many method
 * names callers use for the same load are kept. The same instance is PictureSelector's
 * [ImageEngine] ([imageEngine]). The static [load] family grabs one video frame as a bitmap.
 */
class ImageLoader2 : ImageEngine {

    /** Receives a grabbed bitmap, or null when it could not be loaded. */
    interface LoadCallback {
        fun onResourceReady(bitmap: Bitmap?)
    }

    /** Same as [LoadCallback], the name [loadVideoFrame] callers use. */
    interface ResourceCallback : LoadCallback

    companion object {
        /**
         * Created on first use; Kotlin's default lazy is synchronized, so there is only ever one.
         */
        private val shared by lazy { ImageLoader2() }

        @JvmStatic
        fun getInstance(): ImageLoader2 = shared

        @JvmStatic
        fun instance(): ImageLoader2 = shared

        /** The loader as PictureSelector's image engine. */
        @JvmStatic
        fun imageEngine(): ImageEngine = shared

        @JvmStatic
        fun createEngine(): ImageEngine = shared

        /**
         * Loads the frame at [frameTimeMs] milliseconds of the video at [url] as a bitmap and hands
         * it to [callback] (null when loading fails).
         */
        @JvmStatic
        fun load(context: Context, url: String?, frameTimeMs: Long, callback: LoadCallback) {
            // Glide ties the request to this context's lifecycle.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.frameOf(frameTimeMs * 1000))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback.onResourceReady(resource)
                    }

                    // Failure reaches the caller as null, so callbacks must handle a null bitmap.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onResourceReady(null)
                    }

                    // Nothing is kept here, so there is nothing to drop when the request is
                    // cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        @JvmStatic
        fun loadVideoFrame(context: Context, url: String?, frameTimeMs: Long, callback: LoadCallback) =
            load(context, url, frameTimeMs, callback)

        @JvmStatic
        fun loadVideoScreenshot(context: Context, url: String?, frameTimeMs: Long, callback: LoadCallback) =
            load(context, url, frameTimeMs, callback)
    }

    /**
     * A null context falls back to the view's own context.
     */
    private fun glide(context: Context?, imageView: ImageView): RequestManager =
        Glide.with(context ?: imageView.context)

    private fun request(
        context: Context?,
        url: String?,
        imageView: ImageView,
        transformation: Transformation<Bitmap>? = null,
        width: Int = 0,
        height: Int = 0,
        placeholderResId: Int = 0
    ) {
        var builder: RequestBuilder<Drawable> = glide(context, imageView).load(url)
        if (transformation != null) builder = builder.transform(transformation)
        // Both sides must be positive: 300 by 0 loads at the view's own size.
        if (width > 0 && height > 0) builder = builder.override(width, height)
        // 0 means no placeholder. The same resource is also shown on error.
        if (placeholderResId != 0) builder = builder.placeholder(placeholderResId).error(placeholderResId)
        // Glide cancels any earlier load into this view, so a reused list cell shows only its
        // latest URL.
        builder.into(imageView)
    }

    // Plain loads (the first is also PictureSelector's preview load).

    override fun loadImage(context: Context, url: String, imageView: ImageView) =
        request(context, url, imageView)

    /** The same load for a context or URL that may be null. */
    fun loadImage(context: Context?, url: Any?, imageView: ImageView) = request(context, url?.toString(), imageView)

    // Loads with a bitmap transformation.

    fun loadImage(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    /**
     * All of these names make the same request as loadImage with a transformation; keep them in
     * step.
     */
    fun load(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun display(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun displayImage(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun displayWithTransform(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun loadImageWithTransform(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun loadWithTransform(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun loadTransformed(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    fun loadTransformedImage(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    /** A video's first frame (Glide decodes video files into a still). */
    fun loadThumb(context: Context?, url: String?, transformation: Transformation<Bitmap>, imageView: ImageView) =
        request(context, url, imageView, transformation)

    // Loads at a fixed size, with a transformation.

    fun loadImage(
        context: Context?, url: String?, width: Int, height: Int,
        transformation: Transformation<Bitmap>, imageView: ImageView
    ) = request(context, url, imageView, transformation, width, height)

    /**
     * Same as the sized loadImage; width and height apply only when both are above 0.
     */
    fun load(
        context: Context?, url: String?, width: Int, height: Int,
        transformation: Transformation<Bitmap>, imageView: ImageView
    ) = request(context, url, imageView, transformation, width, height)

    fun loadResizedImage(
        context: Context?, url: String?, width: Int, height: Int,
        transformation: Transformation<Bitmap>, imageView: ImageView
    ) = request(context, url, imageView, transformation, width, height)

    fun loadSizedImage(
        context: Context?, url: String?, width: Int, height: Int,
        transformation: Transformation<Bitmap>, imageView: ImageView
    ) = request(context, url, imageView, transformation, width, height)

    // Loads with a placeholder, shown while loading and when the load fails (an empty URL fails).

    fun loadImage(context: Context?, url: String?, imageView: ImageView, placeholderResId: Int) =
        request(context, url, imageView, placeholderResId = placeholderResId)

    fun display(context: Context?, url: String?, imageView: ImageView, placeholderResId: Int) =
        request(context, url, imageView, placeholderResId = placeholderResId)

    fun loadImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView, placeholderResId: Int) =
        request(context, url, imageView, placeholderResId = placeholderResId)

    // The rest of PictureSelector's ImageEngine.

    /** Preview of one picture: long pictures go to the scalable view, others to the image view. */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // Loaded as a bitmap because the long-image view needs a Bitmap source.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // super shows the error drawable; the loading indicator is hidden either way.
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    // After a clear there is no bitmap, and neither view is changed.
                    if (resource == null) return
                    val isLong = MediaUtils.isLongImg(resource.width, resource.height)
                    // Exactly one of the two views is left visible.
                    longImageView.visibility = if (isLong) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                    if (isLong) {
                        longImageView.isQuickScaleEnabled = true
                        longImageView.isZoomEnabled = true
                        // Double-tap zoom animates in 100 ms.
                        longImageView.setDoubleTapZoomDuration(100)
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                        // cachedBitmap keeps the view from recycling a bitmap that Glide owns. The
                        // state opens at the top-left at scale 0, which is raised to the
                        // center-crop minimum.
                        longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            })
    }

    /** Album folder cover: a small center-cropped still. */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .into(imageView)
    }

    /** Grid cell of the picker: a center-cropped thumbnail. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }
}
