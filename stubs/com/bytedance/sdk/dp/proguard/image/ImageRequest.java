// Stand-in for the content SDK's image request: the url and how it fits, loaded into an ImageView with Glide.
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequest {
    private final Context context;
    private final String url;
    private boolean centerCrop;
    private boolean centerInside;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(String tag) { return this; }
    public ImageRequest config(Bitmap.Config config) { return this; }
    public ImageRequest build() { return this; }
    public ImageRequest fadeIn() { return this; }
    public ImageRequest fit() { return this; }
    public ImageRequest centerCrop() { centerCrop = true; centerInside = false; return this; }
    public ImageRequest centerInside() { centerInside = true; centerCrop = false; return this; }

    /** The url the view was last asked to show. */
    public static String urlOf(ImageView view) {
        Object tag = view.getTag(com.bytedance.sdk.dp.R.id.ttdp_image_url);
        return tag == null ? null : tag.toString();
    }

    public void into(ImageView view) {
        view.setTag(com.bytedance.sdk.dp.R.id.ttdp_image_url, url);
        if (url == null || url.isEmpty()) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context.getApplicationContext()).load(url);
        if (centerCrop) request = request.apply(RequestOptions.centerCropTransform());
        if (centerInside) request = request.apply(RequestOptions.centerInsideTransform());
        request.into(view);
    }
}
