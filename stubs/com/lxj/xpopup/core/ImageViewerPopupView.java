// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Shows one image over a black screen; a tap closes it. */
public class ImageViewerPopupView extends FullScreenPopupView {
    private Object url;
    private XPopupImageLoader imageLoader;
    private ImageView srcView;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected View createImplView() {
        // A plain ImageView, so this viewer has no pinch zoom or drag-to-close, which XPopup's
        // image viewer offers.
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(0, url, image);
        } else if (srcView != null) {
            image.setImageDrawable(srcView.getDrawable());
        }
        image.setOnClickListener(v -> dismiss());
        return image;
    }
}
