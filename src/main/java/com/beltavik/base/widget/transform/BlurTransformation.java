package com.beltavik.base.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image (blurred backgrounds and covers): the image is centre-cropped to the target
 * size, scaled down by {@link #SAMPLING}, blurred with the given radius (in pixels of the scaled
 * image, any size: BlurTransformation(context, 90) gives a heavy blur, 5 a light one) and left
 * small; the view scales it back up, which smooths it further. The blur is three passes of a box
 * blur, close to a Gaussian, and its cost does not grow with the radius. Instances with the same
 * radius are equal for Glide's caches.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.beltavik.base.widget.transform.BlurTransformation";
    /**
     * Written with the radius into the disk cache key, so each radius gets its own cached result.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /** How many times smaller the blurred image is than the target. */
    private static final int SAMPLING = 4;
    private static final int PASSES = 3;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A negative radius counts as 0, and blur() then leaves the downscaled image unblurred.
        this.radius = Math.max(0, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // centerCrop may hand back toTransform itself when the size already fits; the check below
        // keeps it out of the pool then.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // At least 1 pixel. Example: 1080x720 becomes 270x180.
        int width = Math.max(1, cropped.getWidth() / SAMPLING);
        int height = Math.max(1, cropped.getHeight() / SAMPLING);

        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The full-size crop is drawn through this scale; the filter flag smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(cropped, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Detaches the canvas so it no longer refers to the pooled bitmap.
        canvas.setBitmap(null);
        if (cropped != toTransform) {
            pool.put(cropped);
        }

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, radius);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** Blurs the ARGB pixels of a width x height image in place. */
    static void blur(int[] pixels, int width, int height, int radius) {
        if (radius <= 0) {
            return;
        }
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < PASSES; pass++) {
            // Rows from pixels into tmp, then columns from tmp back into pixels.
            boxBlur(pixels, tmp, width, height, Math.min(radius, width - 1), 1, width);
            // Passing the image's width as the step and 1 as the line step makes the same routine
            // run down the columns.
            boxBlur(tmp, pixels, height, width, Math.min(radius, height - 1), width, 1);
        }
    }

    /**
     * One box blur along lines of the image: each of the lineCount lines holds length pixels,
     * step apart, and lines start lineStep apart. Pixels past the ends repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lineCount, int r,
                                int step, int lineStep) {
        if (r <= 0) {
            System.arraycopy(in, 0, out, 0, in.length);
            return;
        }
        // Example: r = 2 averages 5 pixels. Integer division truncates, so channels can only round
        // down.
        int window = 2 * r + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            // The window for pixel 0 spans -r to r; positions before the start repeat the first
            // pixel.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                // The unsigned shift keeps the alpha's top bit from extending the sign.
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((g / window) << 8) | (b / window);
                // Dropping i - r and adding i + r + 1 turns the window for i into the window for i
                // + 1.
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of the radius follow the ID, matching what equals() compares.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, as equals() requires.
        return ID.hashCode() * 31 + radius;
    }
}
