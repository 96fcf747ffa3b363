/*
 * A concrete pass-through resource for any Drawable, with no-op recycling and a size estimate
 * taken from the intrinsic dimensions.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * 可绘制资源包装类
 */
public final class PlainDrawableResource extends DrawableResource<Drawable> {

    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void recycle() {

    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel. A drawable with no intrinsic size reports -1, so for
        // example -1 × 100 × 4 = -400, which is clamped to 1 to keep the size positive.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return (Resource)(drawable != null ? new PlainDrawableResource(drawable) : null);
    }
}
