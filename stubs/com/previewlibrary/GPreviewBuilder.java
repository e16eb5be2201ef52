// Stand-in for previewlibrary / ZoomPreviewPicture (com.previewlibrary), not served by any registry: a small working replacement written from this app's calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image preview: {@code GPreviewBuilder.from(activity).setData(list).setCurrentIndex(i)
 * .setType(IndicatorType.Number).start()}. {@link #to} picks a {@link GPreviewActivity} subclass
 * and extra intent values.
 */
public final class GPreviewBuilder {
    static final String KEY_URLS = "previewlibrary.urls";
    static final String KEY_INDEX = "previewlibrary.index";
    static final String KEY_TYPE = "previewlibrary.type";
    static final String KEY_SINGLE_FLING = "previewlibrary.singleFling";
    static final String KEY_DRAG = "previewlibrary.drag";

    /** How the position is shown: dots, or "2/5". */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** Opens {@code className} (a {@link GPreviewActivity} subclass) instead, with {@code bundle} as extras. */
    public GPreviewBuilder to(Class<?> className, Bundle bundle) {
        target = className;
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> images) {
        ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (T image : images) {
                urls.add(image != null ? image.getUrl() : null);
            }
        }
        intent.putStringArrayListExtra(KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type != null ? type.name() : IndicatorType.Number.name());
        return this;
    }

    /** When true, a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Drag-to-close; kept as an option, this stand-in does not drag. */
    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(KEY_DRAG, drag);
        return this;
    }

    public void start() {
        if (activity == null) {
            return;
        }
        intent.setClass(activity, target);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
