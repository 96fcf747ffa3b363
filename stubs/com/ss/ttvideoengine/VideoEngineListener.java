// Stands in for the video engine's event listener.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

/**
 * The stub engine here calls only five of these callbacks.
 */
public interface VideoEngineListener {
    void onPrepare(TTVideoEngine engine);

    void onPrepared(TTVideoEngine engine);

    void onRenderStart(TTVideoEngine engine);

    void onBufferingUpdate(TTVideoEngine engine, int percent);

    void onCompletion(TTVideoEngine engine);

    void onError(Error error);

    void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

    void onLoadStateChanged(TTVideoEngine engine, int state);

    void onStreamChanged(TTVideoEngine engine, int type);

    void onPlaybackStateChanged(TTVideoEngine engine, int state);

    void onVideoStatusException(int status);
}
