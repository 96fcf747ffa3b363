/*
 * Combines the engine's aspect-ratio and playback event listener interfaces into one abstract
 * type.
 */
package player.engine;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

public abstract class EngineEventListener implements SARChangeListener, VideoEngineListener {
}
