// Stand-in for previewlibrary / ZoomPreviewPicture (com.previewlibrary), not served by any registry: a small working replacement written from this app's calls.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The preview screen, built in code: the images on a black {@link ViewPager} with a position
 * indicator. A subclass may return a layout from {@link #setContentLayout()}; it is laid over
 * the pager, so its views (found with findViewById) can add buttons around the images.
 */
public class GPreviewActivity extends FragmentActivity {
    private ViewPager viewPager;
    private TextView indicator;
    private ArrayList<String> urls = new ArrayList<>();

    /** A layout to lay over the images, or 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
        if (given != null) {
            urls = given;
        }
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        String type = getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE);
        boolean dots = GPreviewBuilder.IndicatorType.Dot.name().equals(type);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page here is a plain ImageView fitted inside the screen, with no pinch zoom
                // and no drag to close, unlike the library, whose pages can be zoomed.
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(GPreviewActivity.this).load(urls.get(position)).into(image);
                if (singleFling) {
                    image.setOnClickListener(v -> finish());
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = Math.round(48 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        int overlay = setContentLayout();
        if (overlay != 0) {
            root.addView(LayoutInflater.from(this).inflate(overlay, root, false));
        }
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position, dots);
            }
        });
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        viewPager.setCurrentItem(start, false);
        showIndicator(start, dots);
    }

    private void showIndicator(int position, boolean dots) {
        if (urls.size() <= 1) {
            indicator.setText("");
            return;
        }
        if (!dots) {
            indicator.setText((position + 1) + "/" + urls.size());
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(i == position ? '●' : '○');
            if (i < urls.size() - 1) {
                sb.append(' ');
            }
        }
        indicator.setText(sb);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
