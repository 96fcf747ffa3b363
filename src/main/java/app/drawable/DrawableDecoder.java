/*
 * A Glide decoder that accepts every Drawable and passes it through unchanged as a resource,
 * ignoring the requested width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * 构建可绘制资源的解码器类，直接把Drawable包装为Resource
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {


    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Returns true for any source and options, so this decoder rejects no input.
        return true;
    }

    /**
     * 对数据资源进行解码，即读取Drawable对象构成Resource<Drawable>资源类对象
     */
    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        // wrap returns null only when the source is null, and the target size is never applied.
        return PlainDrawableResource.wrap(source);
    }
}
