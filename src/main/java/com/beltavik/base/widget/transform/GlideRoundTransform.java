package com.beltavik.base.widget.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the image to the target size, then rounds its corners with a radius given in dp
 * (GlideRoundTransform(context, 10) gives 10 dp corners; without a radius, 4 dp). Crop first, so
 * the corners keep their radius whatever the image's own size. Instances with the same radius
 * are equal, so Glide's caches share their results.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.beltavik.base.widget.transform.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int DEFAULT_RADIUS_DP = 4;

    /** The corner radius in pixels. */
    private final int radius;

    public GlideRoundTransform(Context context) {
        this(context, DEFAULT_RADIUS_DP);
    }

    public GlideRoundTransform(Context context, int dp) {
        // The context may be null in callers that build the transform early; the system density
        // is the same figure then.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Radius in pixels, rounded to the nearest one: density 2.75 with 4 dp gives 11 px, and
        // density 3 with 10 dp gives 30 px.
        radius = Math.round(res.getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A radius that is zero or negative (dp 0 or less) gives a plain centre crop with square
        // corners.
        if (radius <= 0) {
            return cropped;
        }
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radius);
        // cropped is toTransform when the bitmap already had the target size, and Glide still owns
        // that one. cropped is rounded when the rounding returned its input.
        if (cropped != toTransform && cropped != rounded) {
            // The crop was only a step on the way; Glide may reuse its memory.
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as four big-endian bytes, so transforms that differ only in radius
        // get different disk keys, matching equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The same radius gives the same hash, as equals requires.
        return ID.hashCode() * 31 + radius;
    }
}
