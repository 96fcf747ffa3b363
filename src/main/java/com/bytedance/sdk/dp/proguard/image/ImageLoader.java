package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

/** Entry of the SDK's image loading: {@code ImageLoader.with(context).load(url)...into(view)}. */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }

    /** Holds back image loads while the pages move. */
    public void pauseTag(String tag) {
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    public void resumeTag(String tag) {
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }
}
