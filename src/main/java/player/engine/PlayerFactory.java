/*
 * Creates players backed by the TTVideoEngine implementation and reports that engine's version
 * string.
 */
package player.engine;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class PlayerFactory {
  public static String getEngineVersion() {
    return TTVideoEngine.getEngineVersion();
  }

  public static AbstractVideoPlayer create(Context context) {
    return new TTVideoPlayer(context);
  }
}
