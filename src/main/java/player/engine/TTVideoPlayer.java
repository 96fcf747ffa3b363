/*
 * Implements the player on an engine instance from DPVodManager, translating engine events into
 * listener callbacks and numeric info codes. Events reach the listener only after bindListeners
 * has been called. The ignoreEvents flag mutes most events after the engine reports playback state
 * 3, and is cleared by a render start, an error or a new data source. While playing, a handler
 * message repeats every 60 ms to report the position. A start requested before setSurface is
 * queued and runs when the surface arrives.
 */
package player.engine;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

import app.feed.VideoMeta;

import app.storage.AppContext;

import app.support.CodecUtils;
import app.support.Logger2;

public class TTVideoPlayer extends AbstractVideoPlayer {

  public TTVideoEngine engine;
  public RunnableQueue pendingTasks;
  public PlaybackParams playbackParams;
  /**
   * True after setSurface and false again after release; decides whether start plays now or
   * defers.
   */
  public boolean surfaceSet = false;
  public boolean ignoreEvents = false;
  /**
   * Stays -1 until an aspect-ratio event arrives; a positive value rescales reported heights.
   */
  public float sarRatio = -1.0f;
  public final EngineEventListener engineListener = new EngineEventListener() {
    @Override
    public void onPrepare(TTVideoEngine engine) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onPrepare");
      }
    }

    @Override
    public void onPrepared(TTVideoEngine engine) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onPrepared");
        if (listener != null) {
          listener.onPrepared();
          // Reports the engine's raw dimensions here, without the aspect-ratio correction applied
          // in onVideoSizeChanged.
          listener.onVideoSizeChanged(engine.getVideoWidth(), engine.getVideoHeight());
        }
      }
    }

    @Override
    public void onRenderStart(TTVideoEngine engine) {
      // The first render after a muted stretch unmutes and restarts ticks without notifying the
      // listener.
      if (ignoreEvents) {
        ignoreEvents = false;
        handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 60L);
      } else {
        Logger2.d("TTPlayer", "onRenderStart");
        handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 60L);
        if (listener != null) {
          listener.onRenderStart();
        }
      }
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine engine, int percent) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onBufferingUpdate: " + percent);
      }
    }

    @Override
    public void onCompletion(TTVideoEngine engine) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onCompletion");
        if (listener != null) {
          listener.onCompletion();
        }
      }
    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
      Logger2.d("TTPlayer", "onError: " + error.toString());
      ignoreEvents = false;
      if (listener != null) {
        listener.onError(error.code, error.toString(), null);
      }
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
        // Example: aspect ratio 4/3 gives about 1.333, so a height of 720 becomes round(720 /
        // 1.333) = 540 while the width stays as reported.
        if (sarRatio > 0) {
          height = Math.round(height / sarRatio);
          Logger2.d("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
        }
        if (listener != null) {
          listener.onVideoSizeChanged(width, height);
        }
      }
    }

    @Override
    public void onLoadStateChanged(TTVideoEngine engine, int state) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onLoadStateChanged: " + state);
        if (listener != null) {
          // Load states 1, 2 and 3 map to -31, -32 and -33; any other state reports -30.
          int event = -30;
          if (state == 1) {
            event = -31;
          } else if (state == 2) {
            event = -32;
          } else if (state == 3) {
            event = -33;
          }
          listener.onInfo(event, 0);
        }
      }
    }

    @Override
    public void onStreamChanged(TTVideoEngine engine, int type) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onStreamChanged: " + type);
      }
    }

    @Override
    public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
      if (!ignoreEvents) {
        Logger2.d("TTPlayer", "onPlaybackStateChanged: " + state);
        // States 0 and 2 stop ticks, 1 starts them, and 3 stops them and mutes later events;
        // unlisted states report -40 without touching ticks.
        int event = -40;
        if (state == 0) {
          handler.removeMessages(MSG_REFRESH_PROGRESS);
        } else if (state == 1) {
          event = -41;
          handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 60L);
        } else if (state == 2) {
          event = -42;
          handler.removeMessages(MSG_REFRESH_PROGRESS);
        } else if (state == 3) {
          ignoreEvents = true;
          event = -43;
          handler.removeMessages(MSG_REFRESH_PROGRESS);
        }
        if (listener != null) {
          listener.onInfo(event, 0);
        }
      }
    }

    @Override
    public void onSARChanged(int num, int den) {
      Logger2.d("TTPlayer", "onSARChanged: " + num + "， " + den);
      float ratio = -1.0f;
      try {
        // Float division, so 4 and 3 give about 1.333.
        ratio = num / (float) den;
      } catch (Throwable ignore) {
      }
      sarRatio = ratio;
    }

    @Override
    public void onVideoStatusException(int status) {
      Logger2.d("TTPlayer", "onVideoStatusException: " + status);
      ignoreEvents = false;
      if (listener != null) {
        listener.onError(status, "video status error", null);
      }
    }
  };
  /**
   * Schedules the first progress tick and then asks the engine to play; errors from play are
   * swallowed.
   */
  public Runnable progressTask = new Runnable() {
    @Override
    public void run() {
      handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 60L);
      if (engine != null) {
        try {
          engine.play();
        } catch (Throwable ignore) {
        }
      }
    }
  };

  /**
   * Listeners are not attached here; bindListeners must be called separately. Playback speed
   * starts at 1.
   */
  public TTVideoPlayer(Context context) {
    if (context != null) {
      context.getApplicationContext();
    } else {
      AppContext.tryInit();
    }
    pendingTasks = new RunnableQueue();
    engine = DPVodManager.newPlayer();
    playbackParams = new PlaybackParams();
    playbackParams.setSpeed(1f);
    engine.setPlaybackParams(playbackParams);
  }

  @Override
  public void bindListeners() {
    if (engine != null) {
      engine.setListener(engineListener);
      engine.setSARChangeListener(engineListener);
    }
  }

  @Override
  public void setSpeed2(float speed) {
    if (engine != null) {
      playbackParams.setSpeed(speed);
      engine.setPlaybackParams(playbackParams);
    }
  }

  @Override
  public void setVolume(float left, float right) {
    if (engine != null) {
      float volume = engine.getMaxVolume();
      // Inputs are fractions of the engine's maximum, so 0.5 with a maximum of 15 sets 7.5.
      engine.setVolume(left * volume, right * volume);
    }
  }

  @Override
  public void seekTo(long position) {
    if (engine != null) {
      // intValue keeps the low 32 bits, so positions beyond Integer.MAX_VALUE wrap; the seek
      // result is ignored.
      int progressInt = Long.valueOf(position).intValue();
      engine.seekTo(progressInt, new SeekCompletionListener() {
        @Override
        public void onCompletion(boolean success) {
        }
      });
    }
  }

  @Override
  public void setSurface(Surface surface) {
    // Marks the surface as present even without an engine, then runs any start deferred by start.
    surfaceSet = true;
    if (engine != null) {
      engine.setSurface(surface);
    }
    if (pendingTasks != null) {
      pendingTasks.flush();
    }
  }

  @Override
  public void setDataSource(String path, Map<String, String> headers) {
    ignoreEvents = false;
    if (engine != null) {
      // headers must not be null. The cache key is the "file_hash" header, or the MD5 hex of the
      // path when that header is missing or empty.
      String vid = headers.get("file_hash");
      if (TextUtils.isEmpty(vid)) {
        vid = CodecUtils.md5Hex(path);
      }
      engine.setDirectUrlUseDataLoader(path, vid);
    }
  }

  @Override
  public void setDataSourceModel(VideoMeta videoMeta) {
    ignoreEvents = false;
    if (engine != null) {
      try {
        com.ss.ttvideoengine.model.VideoModel videoModel2 = DPVodManager.convert2VM(videoMeta);
        engine.setVideoModel(videoModel2);
      } catch (Throwable ignore) {
        // On a conversion failure the error is logged and the engine gets no new model.
        Logger2.error("TTPlayer", "setDataSource1", ignore);
      }
    }
  }

  @Override
  public void setLooping(boolean looping) {
    if (engine != null) {
      engine.setLooping(looping);
    }
  }

  @Override
  public void start() {
    if (surfaceSet) {
      progressTask.run();
    } else {
      // no surface yet: defer playback until setSurface flushes the queue
      if (pendingTasks != null) {
        // Clearing before adding keeps only one deferred start, however often start is called
        // without a surface.
        pendingTasks.clear();
        pendingTasks.add(progressTask);
      }
    }
  }

  @Override
  public void pause() {
    // Ticks stop even when the engine is not in playing state 1 and pause is skipped.
    handler.removeMessages(MSG_REFRESH_PROGRESS);
    if (engine != null && engine.getPlaybackState() == 1) {
      try {
        engine.pause();
      } catch (Throwable ignore) {
      }
    }
  }

  @Override
  public void stop() {
    handler.removeMessages(MSG_REFRESH_PROGRESS);
    if (engine != null) {
      try {
        engine.stop();
      } catch (Throwable ignore) {
      }
    }
  }

  @Override
  public void release() {
    surfaceSet = false;
    if (pendingTasks != null) {
      pendingTasks.clear();
    }
    // Passing null removes every pending message and callback on this handler.
    handler.removeCallbacksAndMessages(null);
    if (engine != null) {
      try {
        engine.release();
      } catch (Throwable ignore) {
      }
    }
  }

  @Override
  public int getState() {
    // Engine states 1 to 3 pass through unchanged, any other value becomes 0, and a missing engine
    // reports 0.
    int state = 0;
    if (engine != null) {
      switch (engine.getPlaybackState()) {
        case 1:
          state = 1;
          break;
        case 2:
          state = 2;
          break;
        case 3:
          state = 3;
          break;
        default:
          state = 0;
          break;
      }
      return state;
    }
    return 0;
  }

  @Override
  public boolean isPlaying() {
    return getState() == 1;
  }

  @Override
  public long getPosition() {
    long pos = 0;
    if (engine != null) {
      pos = engine.getCurrentPlaybackTime();
    }
    return pos;
  }

  @Override
  public long getWatchedDuration() {
    long duration = 0;
    if (engine != null) {
      duration = engine.getWatchedDuration();
    }
    return duration;
  }

  @Override
  public long getDuration() {
    long duration = 0;
    if (engine != null) {
      duration = engine.getDuration();
    }
    return duration;
  }

  @Override
  public int getBufferedProgress() {
    int progress = 0;
    if (engine != null) {
      progress = engine.getLoadedProgress();
    }
    return progress;
  }

  @Override
  public float getSpeed() {
    // Returns the last speed stored in the local params rather than querying the engine.
    float speed = playbackParams.getSpeed();
    return speed;
  }

  @Override
  public void onMessage(Message msg) {
    // Each tick reports the position and schedules the next one 60 ms later, so ticks continue
    // until a removeMessages call in pause, stop, a state change or release.
    switch (msg.what) {
      case MSG_REFRESH_PROGRESS:
        if (listener != null) {
          listener.onProgress(getPosition());
        }
        handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 60L);
        break;
    }
  }
}
