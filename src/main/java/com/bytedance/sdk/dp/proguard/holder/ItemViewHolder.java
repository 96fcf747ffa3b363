/*
 * Holds a RecyclerView row and looks up its child views by id, caching each view found. Each
 * setter finds its view through getView, checks it is present and of the needed type, and returns
 * the holder so that calls can be chained. Missing or mismatched views are skipped silently.
 */
package com.bytedance.sdk.dp.proguard.holder;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.image.ImageLoader;

/**
 * A list row's views, looked up once by id, with setters for the usual bindings.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to the found view. A null stored for an id that was not found reads back as
     * absent, so that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // The row's root matches its own id here, so a row can bind to its root view.
            view = itemView.getId() == id ? itemView : itemView.findViewById(id);
            views.put(id, view);
        }
        // The result is cast to whatever type the caller expects, so a wrong type surfaces as a
        // ClassCastException at the caller's assignment.
        return (V) view;
    }

    public ItemViewHolder setTag(int id, Object tag) {
        View view = getView(id);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        View view = getView(id);
        // Views that are not TextViews, and ids not found, are ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** Size in sp. */
    public ItemViewHolder setTextSize(int id, int size) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    public ItemViewHolder setTextColor(int id, int color) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            // Hiding uses GONE, which also removes the view's space from the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ItemViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /** Loads the image at url into the ImageView, decoded at the given size. */
    public ItemViewHolder loadImage(int id, String url, int width, int height) {
        View view = getView(id);
        if (view instanceof ImageView) {
            // The image is requested at width by height and then cropped to fill the ImageView,
            // which is the only view type loaded into.
            ImageLoader.with(view.getContext()).load(url).size(width, height).centerCrop().into((ImageView) view);
        }
        return this;
    }
}
