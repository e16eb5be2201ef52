/*
 * Circle-crops avatars for Glide. The fixed ID string drives both the disk cache key and equality,
 * so every instance counts as the same transformation.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation for avatars: crops the bitmap to a circle that fills the target size.
 */
class AvatarTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only the ID bytes go into the key because the transform has no parameters, so results
        // cached by one instance are reused by any other.
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is AvatarTransform

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transform.AvatarTransform"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
