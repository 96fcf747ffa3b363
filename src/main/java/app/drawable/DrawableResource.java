/*
 * A base Glide resource that holds one non-null drawable. get hands out a fresh copy built from
 * the drawable's constant state when there is one, so callers don't share mutable drawable state.
 * initialize prepares the bitmap, or the first GIF frame, for drawing ahead of time.
 */
package app.drawable;

import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // Null is rejected at construction, so get and initialize can dereference drawable without
        // checks.
        this.drawable = (T) Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state the stored instance itself is returned, so every caller shares
        // it.
        return (T) (constantState == null ? this.drawable : constantState.newDrawable());
    }

    @Override
    public void initialize() {
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable)this.drawable).getBitmap().prepareToDraw();
        } else if (this.drawable instanceof GifDrawable) {
            ((GifDrawable)this.drawable).getFirstFrame().prepareToDraw();
        }

    }
}
