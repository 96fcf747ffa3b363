// Stands in for the content SDK's video player view: no decoding; it keeps a play clock and reports
// prepared, start, pause (state -42), continue (state -41), progress and completion to its listener.
// As the draw page calls it: stop() starts or continues playback, resume() ends it, pause() pauses.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.feed.VideoMeta;

public class DPPlayerView extends FrameLayout {
    /** Length of a clip whose source names none, in ms. */
    public static final long DEFAULT_DURATION = 15000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerVideoListener listener;
    private String url;
    private long duration = DEFAULT_DURATION;
    private boolean playing;
    private boolean paused;
    private long position;
    private long startedAt;
    private long watched;
    private boolean looping;
    private final Runnable completion = this::complete;

    public DPPlayerView(Context context) {
        super(context);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(PlayerVideoListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        setSource(url, null);
    }

    public void setUrl(String url, String key) {
        setSource(url, key);
    }

    public void setUrl(VideoMeta meta) {
        if (meta != null && meta.getDuration() > 0) {
            duration = (long) (meta.getDuration() * 1000);
        }
        setSource(meta == null ? null : meta.getUrl(), null);
    }

    public void setSource(String url, String key) {
        this.url = url;
        if (url != null && listener != null) {
            listener.onVideoPrepared();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void prepare() {
    }

    /** Starts playback from the beginning, or continues it after a pause. */
    public void stop() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, Math.max(0, duration - position));
        if (paused) {
            paused = false;
            if (listener != null) {
                listener.onBufferingChanged(-41, 100);
            }
        } else if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void start() {
        stop();
    }

    /** Ends playback; the next start begins again. */
    public void resume() {
        halt();
        paused = false;
        position = 0;
    }

    public void pause() {
        if (!playing) {
            return;
        }
        halt();
        paused = true;
        if (listener != null) {
            listener.onBufferingChanged(-42, 0);
        }
    }

    public void togglePlayback() {
        if (playing) {
            pause();
        } else {
            stop();
        }
    }

    public void togglePlay() {
        togglePlayback();
    }

    public void seekTo(int ms) {
        boolean wasPlaying = playing;
        halt();
        position = Math.min(Math.max(ms, 0), duration);
        if (wasPlaying) {
            playing = false;
            stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return duration;
    }

    public long getWatchedDuration() {
        return watched + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    public int getBufferedPercentage() {
        return 100;
    }

    public void resetPlayer() {
        resume();
    }

    public void reset() {
        resume();
    }

    public void clearPlayer() {
        resume();
    }

    public void suspend() {
        pause();
    }

    public void release() {
        resume();
        url = null;
    }

    private void halt() {
        handler.removeCallbacks(completion);
        if (playing) {
            long now = SystemClock.uptimeMillis();
            position = Math.min(duration, position + now - startedAt);
            watched += now - startedAt;
        }
        playing = false;
    }

    private void complete() {
        halt();
        if (listener != null) {
            listener.onVideoProgress(duration);
            listener.onVideoComplete();
        }
        position = 0;
        if (looping) {
            stop();
        }
    }
}
