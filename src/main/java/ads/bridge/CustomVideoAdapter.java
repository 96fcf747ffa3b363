/*
 * Adapts the SDK's TTFeedAd.CustomizeVideo to the app's CustomVideoBase, so a player can read the
 * video URL and report playback events back through one object; every method checks the wrapped
 * object for null first.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import ads.model.CustomVideoBase;

// 视频自定义包装类
public class CustomVideoAdapter  extends CustomVideoBase {

    /**
     * May be null; then getVideoUrl falls back to the base implementation and every report call
     * does nothing.
     */
    public TTFeedAd.CustomizeVideo customVideo;

    public CustomVideoAdapter(TTFeedAd.CustomizeVideo customVideo) {
        this.customVideo = customVideo;
    }

    @Override
    public String getVideoUrl() {
        if (customVideo != null) {
            return customVideo.getVideoUrl();
        }
        return super.getVideoUrl();
    }

    @Override
    public void reportContinue(long time) {
        if (customVideo != null) {
            customVideo.reportVideoContinue(time);
        }
    }

    @Override
    public void reportBreak(long time) {
        if (customVideo != null) {
            customVideo.reportVideoBreak(time);
        }
    }

    @Override
    public void reportFinish() {
        if (customVideo != null) {
            customVideo.reportVideoFinish();
        }
    }

    @Override
    public void reportAutoStart() {
        if (customVideo != null) {
            customVideo.reportVideoAutoStart();
        }
    }

    @Override
    public void reportPause(long time) {
        if (customVideo != null) {
            customVideo.reportVideoPause(time);
        }
    }

    @Override
    public void reportStartError(int code, int time) {
        if (customVideo != null) {
            customVideo.reportVideoStartError(code, time);
        }
    }

    /**
     * Arguments go to reportVideoError in the order they arrive, with no conversion between the
     * long and int values.
     */
    @Override
    public void reportError(long time, int code, int time2) {
        if (customVideo != null) {
            customVideo.reportVideoError(time, code, time2);
        }
    }
}
