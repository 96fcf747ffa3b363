/*
 * Collects the settings of one image load through chained calls and applies them only when into
 * runs. into shows the placeholder, then builds Glide RequestOptions from the fields and starts
 * the load into the view. preload can warm Glide's cache for the same url at a fixed size
 * beforehand. It reads width and height when it is called, so size must come first.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/**
 * One image load: the placeholder shows at once, the image (resized, circled when asked) follows
 * through Glide.
 */
public class ImageRequest {
    private final Context context;
    private final String url;
    /**
     * Drawable resource id. 0 means no placeholder, both for the image set at once and for Glide's
     * options.
     */
    private int placeholder;
    /**
     * Both width and height must be above 0 for override and preload to use them; otherwise no
     * override is set.
     */
    private int width;
    private int height;
    private boolean circle;
    /**
     * Only RGB_565 changes the decode format; any other value, or null, leaves Glide's default.
     */
    private Bitmap.Config config;
    private boolean centerCrop;
    private boolean centerInside;
    private boolean bitmap;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(String tag) {
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Loads the image into the cache ahead of into(). */
    public ImageRequest preload() {
        // A zero or negative size skips the preload silently, so size must be called before
        // preload.
        if (url != null && width > 0 && height > 0) {
            Glide.with(context).load(url).preload(width, height);
        }
        return this;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageRequest centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageRequest fadeIn() {
        return this;
    }

    public ImageRequest fit() {
        return this;
    }

    public ImageRequest centerInside() {
        this.centerInside = true;
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    /** Loads a still image (the first frame of an animated one). */
    public ImageRequest asBitmap() {
        this.bitmap = true;
        return this;
    }

    public ImageRequest circle() {
        this.circle = true;
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        // The placeholder is set on the view directly, so it still appears when url is null and no
        // Glide load starts.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Only one crop applies, in the order circle, then centerCrop, then centerInside. For
        // example, circle() and centerCrop() together give a circle crop.
        if (circle) {
            options = options.circleCrop();
        } else if (centerCrop) {
            options = options.centerCrop();
        } else if (centerInside) {
            options = options.centerInside();
        }
        if (config == Bitmap.Config.RGB_565) {
            options = options.format(DecodeFormat.PREFER_RGB_565);
        }
        // With asBitmap Glide decodes a still bitmap; otherwise Glide picks the type from the
        // data, so an animated image can play.
        RequestBuilder<?> builder = bitmap ? Glide.with(context).asBitmap().load(url).apply(options)
                : Glide.with(context).load(url).apply(options);
        builder.into(view);
    }
}
