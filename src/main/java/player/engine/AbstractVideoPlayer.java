/*
 * Abstract contract for a video player that a caller drives through source, surface, transport and
 * query methods. Each instance holds a listener that receives playback callbacks, and a handler on
 * the main looper that delivers queued messages back to this object's onMessage, so subclasses can
 * run timed work such as progress ticks on the UI thread.
 */
package player.engine;

import android.os.Looper;
import android.view.Surface;

import java.util.Map;

import app.feed.VideoMeta;

import app.support.MessageHandler;

import com.bytedance.sdk.dp.core.vod.PlayerVideoListener;

public abstract class AbstractVideoPlayer implements MessageHandler.HandlerCallback {

  /**
   * Message code that subclasses post to the handler to trigger a periodic progress refresh.
   */
  public static final int MSG_REFRESH_PROGRESS = 1001;
  public PlayerVideoListener listener;
  /**
   * Created per instance with this object as callback, so messages arrive on the main thread.
   */
  public MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);

  public void setListener(PlayerVideoListener listener) {
    this.listener = listener;
  }

  public abstract void bindListeners();

  public abstract void setSpeed2(float speed);

  public abstract void setVolume(float left, float right);

  public abstract void seekTo(long position);

  public abstract void setSurface(Surface surface);

  public abstract void setDataSource(String url, Map<String, String> headers);

  public abstract void setDataSourceModel(VideoMeta videoMeta);

  public abstract void setLooping(boolean z);

  public abstract void start();

  public abstract void pause();

  public abstract void stop();

  public abstract void release();

  public abstract int getState();

  public abstract boolean isPlaying();

  public abstract long getPosition();

  public abstract long getWatchedDuration();

  public abstract long getDuration();

  public abstract int getBufferedProgress();

  public abstract float getSpeed();
}
