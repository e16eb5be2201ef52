package com.beltavik.base.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.apache.log4j.Logger;

import java.lang.reflect.Field;

/**
 * The indicator under the selected tab of a flyco tab layout (SlidingTabLayout and its kin): a
 * short pill of fixed width, centred under the tab at the bottom of the area the layout gives
 * it, filled with a left-to-right gradient that fades from a lighter tint into the layout's
 * indicator colour.
 * <p>
 * Those layouts keep their indicator in a private GradientDrawable field and only call
 * setColor, setBounds, setCornerRadius and draw on it, so this class is a GradientDrawable and
 * {@link #replaceDrawable(View, GradientDrawable)} swaps it in.
 */
public class TabIndicatorDrawable extends GradientDrawable {
    private static Logger logger = Logger.getLogger(TabIndicatorDrawable.class);

    /** The field the flyco tab layouts draw their indicator from. */
    private static final String FIELD = "mIndicatorDrawable";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private final float pillWidth;
    private final float maxHeight;
    /**
     * Used until the tab layout calls setColor.
     */
    private int color = Color.parseColor("#FF4A55");
    private int shaderColor;
    /**
     * NaN equals nothing, so the first draw always builds the shader.
     */
    private float shaderLeft = Float.NaN;
    private float shaderRight = Float.NaN;

    public TabIndicatorDrawable() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        pillWidth = 16 * density;
        maxHeight = 4 * density;
    }

    /**
     * Puts drawable in place of the indicator of tabLayout and redraws it. Returns false (and
     * logs) when the layout has no such indicator field, leaving it as it was.
     */
    public static boolean replaceDrawable(View tabLayout, GradientDrawable drawable) {
        // The field may be declared on a superclass of the layout's class; the walk stops at View.
        for (Class<?> c = tabLayout.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(FIELD);
                // A field whose type cannot hold this drawable ends the search without changing
                // anything.
                if (!field.getType().isInstance(drawable)) {
                    break;
                }
                field.setAccessible(true);
                field.set(tabLayout, drawable);
                // Redraws now, so the new indicator appears without waiting for another change.
                tabLayout.invalidate();
                return true;
            } catch (NoSuchFieldException e) {
                // Declared further up, if at all.
            } catch (IllegalAccessException e) {
                logger.error("cannot set the indicator of " + tabLayout.getClass().getName(), e);
                return false;
            }
        }
        logger.warn(tabLayout.getClass().getName() + " has no " + FIELD + " to replace");
        return false;
    }

    @Override
    public void setColor(int argb) {
        // The colour is also passed to super, so the GradientDrawable state stays in step with
        // what is drawn.
        super.setColor(argb);
        color = argb;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        // Capped by the bounds. At density 3 the pill is at most 48px wide and 12px tall.
        float width = Math.min(pillWidth, b.width());
        float height = Math.min(maxHeight, b.height());
        float cx = b.exactCenterX();
        pill.set(cx - width / 2, b.bottom - height, cx + width / 2, b.bottom);
        // The shader depends on the position, which changes with every frame of a page swipe.
        if (shaderColor != color || shaderLeft != pill.left || shaderRight != pill.right) {
            // Rebuilt only when the colour or the horizontal position changed; otherwise the
            // cached shader is reused.
            paint.setShader(new LinearGradient(pill.left, 0, pill.right, 0,
                    lighter(color), color, Shader.TileMode.CLAMP));
            shaderColor = color;
            shaderLeft = pill.left;
            shaderRight = pill.right;
        }
        // lighter() is opaque, so the colour's alpha reaches the pill only through the paint.
        paint.setAlpha(Color.alpha(color));
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(pill, height / 2, height / 2, paint);
    }

    /** The colour halfway towards white, opaque (the paint applies the alpha). */
    private static int lighter(int argb) {
        // Example: #FF4A55 becomes #FFA4AA; each channel moves halfway to 255, e.g. (74 + 255) / 2
        // = 164.
        return Color.argb(0xFF,
                (Color.red(argb) + 255) / 2,
                (Color.green(argb) + 255) / 2,
                (Color.blue(argb) + 255) / 2);
    }
}
