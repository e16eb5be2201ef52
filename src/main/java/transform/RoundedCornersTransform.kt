/*
 * Center-crops a bitmap to the target size and rounds its corners for Glide. The radius joins the
 * ID in the disk cache key, equals and hashCode, so loads with different radii never share cached
 * results.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation: crops the bitmap to the target size (center crop), then rounds its four
 * corners with [radius] pixels.
 */
class RoundedCornersTransform(private val radius: Int) : BitmapTransformation() {

    /**
     * The float radius is truncated, not rounded: 8.9f gives 8.
     */
    constructor(radius: Float) : this(radius.toInt())

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends the radius after the ID as four big-endian bytes, e.g. 12 as 00 00 00 0C.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    private companion object {
        const val ID = "transform.RoundedCornersTransform"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
