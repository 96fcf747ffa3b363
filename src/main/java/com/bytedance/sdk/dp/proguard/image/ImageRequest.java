package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/**
 * One image load: the url, how it is decoded and scaled, and the view it goes into.
 */
public final class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();
    private String tag;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The group of loads this one belongs to. */
    public ImageRequest tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageRequest size(int width, int height) {
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest centerInside() {
        options = options.centerInside();
        return this;
    }

    public void into(ImageView view) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).apply(options).into(view);
    }
}
