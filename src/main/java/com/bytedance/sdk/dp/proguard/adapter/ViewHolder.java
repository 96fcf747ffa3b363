package com.bytedance.sdk.dp.proguard.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.image.ImageLoader;

/**
 * A card list row: its views by id, looked up once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** Loads the url into the image view, cropped to fill it; width and height are the wanted size. */
    public ViewHolder loadImage(int id, String url, int width, int height) {
        ImageLoader.with(itemView.getContext()).load(url).centerCrop().into((ImageView) getView(id));
        return this;
    }
}
