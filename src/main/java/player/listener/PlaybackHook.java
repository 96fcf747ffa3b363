/*
 * Callbacks for playback readiness, a three-value transform, stop and end.
 */
package player.listener;

public interface PlaybackHook {
  void onReady();

  void onTransform(float x, float y, float z);

  void onStop();

  void onEnd();
}
