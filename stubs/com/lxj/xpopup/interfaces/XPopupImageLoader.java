// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads the image an image-viewer popup shows. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
