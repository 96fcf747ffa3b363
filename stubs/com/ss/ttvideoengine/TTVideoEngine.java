// Stands in for the video engine: no decoding; it keeps a play clock and reports prepared, render
// start, playback states (0 stopped, 1 playing, 2 paused) and completion to its listener.
package com.ss.ttvideoengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;

public class TTVideoEngine {
    /** Length of a clip whose source names none, in ms. */
    public static final int DEFAULT_DURATION = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoEngineListener listener;
    private String url;
    private int width;
    private int height;
    private int duration = DEFAULT_DURATION;
    private int state;
    private boolean prepared;
    private boolean looping;
    private long position;
    private long startedAt;
    private long watched;
    private final Runnable completion = this::complete;

    public static String getEngineVersion() {
        return "standin";
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    /**
     * The SAR listener is never called here.
     */
    public void setSARChangeListener(SARChangeListener listener) {
    }

    /**
     * Speed is ignored: the play clock always runs at normal rate.
     */
    public void setPlaybackParams(PlaybackParams params) {
    }

    /**
     * Nothing is drawn on the surface.
     */
    public void setSurface(Surface surface) {
    }

    public int getMaxVolume() {
        return 15;
    }

    /**
     * Volume is ignored.
     */
    public void setVolume(float left, float right) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The key is ignored, and no length is known, so the clip lasts DEFAULT_DURATION.
     */
    public void setDirectUrlUseDataLoader(String url, String key) {
        setSource(url, 0, 0, DEFAULT_DURATION);
    }

    public void setVideoModel(VideoModel model) {
        setSource(model.url, model.width, model.height, model.duration > 0 ? (int) (model.duration * 1000) : DEFAULT_DURATION);
    }

    private void setSource(String url, int width, int height, int duration) {
        halt();
        this.url = url;
        this.width = width;
        this.height = height;
        this.duration = duration;
        position = 0;
        prepared = false;
        state = 0;
    }

    /** Plays from the start, or on from a pause. */
    public void play() {
        if (url == null || state == 1) {
            return;
        }
        if (listener != null && !prepared) {
            listener.onPrepare(this);
            listener.onPrepared(this);
        }
        prepared = true;
        boolean resumed = state == 2;
        state = 1;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, Math.max(0, duration - position));
        if (listener != null) {
            if (!resumed) {
                listener.onRenderStart(this);
            }
            listener.onPlaybackStateChanged(this, 1);
        }
    }

    public void pause() {
        if (state != 1) {
            return;
        }
        halt();
        state = 2;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, 2);
        }
    }

    public void stop() {
        halt();
        position = 0;
        if (state != 0) {
            state = 0;
            if (listener != null) {
                listener.onPlaybackStateChanged(this, 0);
            }
        }
    }

    public void release() {
        stop();
        url = null;
        listener = null;
    }

    /**
     * Reports success before returning, while the real engine seeks asynchronously.
     */
    public void seekTo(int ms, SeekCompletionListener done) {
        boolean playing = state == 1;
        halt();
        position = Math.min(Math.max(ms, 0), duration);
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
        if (done != null) {
            done.onCompletion(true);
        }
    }

    public int getPlaybackState() {
        return state;
    }

    public int getCurrentPlaybackTime() {
        return (int) (state == 1 ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position);
    }

    public int getDuration() {
        return duration;
    }

    public int getWatchedDuration() {
        return (int) (watched + (state == 1 ? SystemClock.uptimeMillis() - startedAt : 0));
    }

    public int getLoadedProgress() {
        // Always 100, since nothing is loaded.
        return 100;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    private void halt() {
        handler.removeCallbacks(completion);
        if (state == 1) {
            long now = SystemClock.uptimeMillis();
            position = Math.min(duration, position + now - startedAt);
            watched += now - startedAt;
        }
    }

    private void complete() {
        halt();
        state = 0;
        position = 0;
        VideoEngineListener l = listener;
        if (l != null) {
            l.onCompletion(this);
            l.onPlaybackStateChanged(this, 0);
        }
        if (looping) {
            play();
        }
    }
}
