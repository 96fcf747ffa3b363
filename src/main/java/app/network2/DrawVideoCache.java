/*
 * Pauses or resumes image-loader work tagged "draw_video": enable pauses it and disable resumes
 * it. Both fall back to the application context when given null.
 */
package app.network2;

import android.content.Context;

import app.storage.AppContext;

import com.bytedance.sdk.dp.proguard.image.ImageLoader;

public final class DrawVideoCache {
    public static void enable(Context ctx) {
        if (ctx == null) {
            ctx = AppContext.getContext();
        }
        ImageLoader.with(ctx).pauseTag("draw_video");
    }

    public static void disable(Context ctx) {
        if (ctx == null) {
            ctx = AppContext.getContext();
        }
        ImageLoader.with(ctx).resumeTag("draw_video");
    }
}
