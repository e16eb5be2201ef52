// Stand-in for RongCloud IMKit (not served by any registry): ViewHolder, the kit's RecyclerView
// holder with a view cache (getView(id)) and small setters, used by the message item providers.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, v);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            if (v != null) views.put(viewId, v);
        }
        return (T) v;
    }

    public View getConvertView() { return convertView; }

    public Context getContext() { return context; }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        if (v != null) v.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View v = getView(viewId);
        if (v != null) v.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View v = getView(viewId);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        View v = getView(viewId);
        if (v != null) v.setSelected(selected);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View v = getView(viewId);
        if (v != null) v.setTag(tag);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener l) {
        View v = getView(viewId);
        if (v != null) v.setOnClickListener(l);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener l) {
        View v = getView(viewId);
        if (v != null) v.setOnLongClickListener(l);
        return this;
    }
}
