package options

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Glide request options built around one bitmap transformation. */
object GlideOptions {

    /** Options that apply only [transformation] (Glide's `RequestOptions.bitmapTransform`). */
    @JvmStatic
    fun bitmapTransform(transformation: Transformation<Bitmap>): RequestOptions =
        RequestOptions.bitmapTransform(transformation)

    /** Default options plus [transformation] (Glide's `RequestOptions().transform(...)`). */
    @JvmStatic
    fun transform(transformation: Transformation<Bitmap>): RequestOptions =
        RequestOptions().transform(transformation)
}
