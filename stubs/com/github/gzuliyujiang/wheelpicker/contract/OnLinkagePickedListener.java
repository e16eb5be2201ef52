// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** {@code third} is null when the provider hides the third level. */
public interface OnLinkagePickedListener {
    void onLinkagePicked(Object first, Object second, Object third);
}
