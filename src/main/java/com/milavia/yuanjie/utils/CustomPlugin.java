package com.milavia.yuanjie.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import util.ClickThrottle;

import org.apache.log4j.Logger;

/**
 * The "礼物" button of the chat's "+" panel: it asks for the gift popup for the person chatted
 * with, by posting their id on the bus key "key_show_gift_popup" (the popup service, listening there,
 * opens GiftPopup over the current activity). The system account gets no gifts, and quick repeated taps open one popup.
 */
public class CustomPlugin implements IPluginModule {
    private static Logger logger = Logger.getLogger(CustomPlugin.class);

    @Override
    public Drawable obtainDrawable(Context context) {
        return new GiftDrawable();
    }

    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // A null extension counts as a missing target id, so the click only logs a warning.
        String targetId = extension != null ? extension.getTargetId() : null;
        // Blank or whitespace-only ids stop here, so the popup listener never receives one.
        if (targetId == null || targetId.trim().isEmpty()) {
            logger.warn("gift plugin clicked outside a chat");
            return;
        }
        // The system account gets no gift popup; the tap is dropped without a log.
        if (targetId.equals(ClickThrottle.getSystemUserId())) {
            return;
        }
        // A tap too soon after the previous one, as ClickThrottle judges it, is dropped, so a
        // burst of taps posts once.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // The channel is typed String.class, so the listener on this key has to read it as a
        // String id.
        LiveEventBus.get("key_show_gift_popup", String.class).post(targetId);
    }

    /** The popup does its own sending, so no activity result comes back here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("unexpected result " + requestCode + " for the gift plugin, ignored");
    }

    /** A gift box with a ribbon, drawn in the app's red on a light round tile. */
    private static final class GiftDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * Kept apart from the paint because setColor also resets the paint's alpha, so it is
         * applied again after every colour change below.
         */
        private int alpha = 255;

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            // The side of the shorter edge, so the tile stays square and centred in non-square
            // bounds; e.g. 96x72 bounds give s = 72.
            float s = Math.min(w, h);
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            rect.set(cx - s / 2, cy - s / 2, cx + s / 2, cy + s / 2);
            canvas.drawRoundRect(rect, s * 0.2f, s * 0.2f, paint);

            paint.setColor(Color.parseColor("#FF4A55"));
            paint.setAlpha(alpha);
            // Lid, then box below it.
            rect.set(cx - s * 0.32f, cy - s * 0.18f, cx + s * 0.32f, cy - s * 0.04f);
            canvas.drawRoundRect(rect, s * 0.03f, s * 0.03f, paint);
            rect.set(cx - s * 0.27f, cy - s * 0.02f, cx + s * 0.27f, cy + s * 0.3f);
            canvas.drawRoundRect(rect, s * 0.03f, s * 0.03f, paint);

            // Ribbon down the middle and the bow on top.
            paint.setColor(Color.parseColor("#FFD3D6"));
            paint.setAlpha(alpha);
            rect.set(cx - s * 0.04f, cy - s * 0.18f, cx + s * 0.04f, cy + s * 0.3f);
            canvas.drawRect(rect, paint);
            paint.setColor(Color.parseColor("#FF4A55"));
            paint.setAlpha(alpha);
            // The bow loops are stroked. draw sets FILL again at its start, so the next frame does
            // not begin stroked.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s * 0.05f);
            canvas.drawCircle(cx - s * 0.1f, cy - s * 0.27f, s * 0.08f, paint);
            canvas.drawCircle(cx + s * 0.1f, cy - s * 0.27f, s * 0.08f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The rounded corners of the tile leave transparent pixels, so the drawable is never
            // opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
