// Stand-in for BGAPhotoPicker's BGANinePhotoLayout (cn.bingoogolapple:bga-photopicker), not served by any registry: a small working replacement written from this app's calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine photos in a grid of square cells (one column for one photo, two for four,
 * three otherwise), loaded with Glide. A tap on a photo goes to {@link Delegate#onClickNinePhotoItem};
 * with more than nine photos the ninth cell reports {@link Delegate#onClickExpand} instead.
 */
public class BGANinePhotoLayout extends ViewGroup {
    private static final int MAX = 9;

    /** Told which photo was tapped ({@code models} is the whole list given to setData). */
    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private final int gap;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data = photos != null ? photos : new ArrayList<>();
        removeAllViews();
        int shown = Math.min(MAX, data.size());
        for (int i = 0; i < shown; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                if (delegate == null) {
                    return;
                }
                if (position == MAX - 1 && data.size() > MAX) {
                    delegate.onClickExpand(this, v, position, data.get(position), data);
                } else {
                    delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
                }
            });
            addView(image);
            Glide.with(image).load(data.get(i)).centerCrop().into(image);
        }
        requestLayout();
    }

    private int columns() {
        int n = getChildCount();
        return n <= 1 ? 1 : n == 2 || n == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        int inner = width - getPaddingLeft() - getPaddingRight();
        // A single photo takes two thirds of the width, as a large square.
        int cell = cols == 1 ? inner * 2 / 3 : (inner - gap * 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (n + cols - 1) / cols;
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int x = getPaddingLeft() + (i % cols) * (cell + gap);
            int y = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
