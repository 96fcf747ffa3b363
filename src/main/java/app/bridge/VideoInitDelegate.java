/*
 * Picks one VideoInitializer by reflection when the class loads, trying
 * com.bytedance.sdk.dp.init.TTVideoInit first. It falls back to
 * com.bytedance.sdk.dp.core.vod.DPVodManager only when the first attempt left delegate null.
 * initVideo forwards to whichever was found and does nothing when neither could be created.
 */
package app.bridge;

import androidx.annotation.NonNull;

import util.ReflectionHelper;
import util.ReflectionHelper.ReflectException;

public final class VideoInitDelegate implements VideoInitializer {

    @NonNull
    public static final VideoInitDelegate INSTANCE = new VideoInitDelegate();

    public static VideoInitializer delegate;

    static {
        try {
            delegate = (VideoInitializer) ReflectionHelper.forClass("com.bytedance.sdk.dp.init.TTVideoInit")
                    .create().get();
        } catch (ReflectException e) {
            // ignore
        }
        if (delegate == null) {
            try {
                delegate = (VideoInitializer) ReflectionHelper.forClass("com.bytedance.sdk.dp.core.vod.DPVodManager")
                        .create().get();
            } catch (ReflectException e) {
                // ignore
            }
        }
    }

    @Override
    public void initVideo() {
        if (delegate != null) {
            delegate.initVideo();
        }
    }

}
