// Stand-in for the content SDK's image loader: a request per url, loaded into the view with Glide.
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

public final class ImageLoader {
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
}
