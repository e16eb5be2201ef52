package com.beltavik.base.widget;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture of a moment, album or banner handed to the image preview (GPreviewBuilder):
 * just its address, which may be null or blank when the server sent none.
 */
public class MomentViewInfo implements IThumbViewInfo {

    private final String url;

    /**
     * Kept as given, null or blank included; users of getUrl() must handle both.
     */
    public MomentViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MomentViewInfo{" + url + "}";
    }
}
