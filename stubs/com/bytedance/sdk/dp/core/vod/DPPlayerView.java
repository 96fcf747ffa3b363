// Stands in for the content SDK's video player view: no picture; it drives the video engine's
// player (player.engine) and reports prepared, start, pause (state -42), continue (state -41),
// progress and completion to its listener.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.feed.VideoMeta;
import player.engine.AbstractVideoPlayer;
import player.engine.PlayerFactory;

public class DPPlayerView extends FrameLayout {
    private AbstractVideoPlayer player;
    private PlayerVideoListener listener;
    private boolean hasSource;

    /** The engine player's events, as this view's listener hears them. */
    private final PlayerVideoListener events = new PlayerVideoListener() {
        @Override
        public void onPrepared() {
            if (listener != null) {
                listener.onVideoPrepared();
            }
        }

        @Override
        public void onRenderStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }

        @Override
        public void onCompletion() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (listener != null && (what == -41 || what == -42)) {
                listener.onBufferingChanged(what, extra);
            }
        }

        @Override
        public void onProgress(long position) {
            if (listener != null) {
                listener.onVideoProgress(position);
            }
        }

        @Override
        public void onError(int code, String msg, Throwable throwable) {
            if (listener != null) {
                listener.onVideoError(code, msg, throwable);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }
    };

    public DPPlayerView(Context context) {
        super(context);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AbstractVideoPlayer player() {
        if (player == null) {
            player = PlayerFactory.create(getContext());
            player.bindListeners();
            player.setListener(events);
            player.setSurface(null);
        }
        return player;
    }

    public void setVideoListener(PlayerVideoListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        if (url != null) {
            player().setDataSource(url, new HashMap<>());
            hasSource = true;
        }
    }

    public void setUrl(VideoMeta meta) {
        if (meta != null && meta.getUrl() != null) {
            player().setDataSourceModel(meta);
            hasSource = true;
        }
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    public void prepare() {
    }

    /** Starts playback from the beginning, or continues it after a pause. */
    public void start() {
        if (hasSource) {
            player().start();
        }
    }

    /** Ends playback; the next start begins again. */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void seekTo(int ms) {
        if (player != null) {
            player.seekTo(ms);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getWatchedDuration() {
        return player == null ? 0 : player.getWatchedDuration();
    }

    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedProgress();
    }

    public void resetPlayer() {
        stop();
        hasSource = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        hasSource = false;
    }
}
