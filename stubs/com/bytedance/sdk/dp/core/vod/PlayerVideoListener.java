// Stands in for the content SDK's video player callbacks (all no-ops to override): the player
// view's (onVideo..., onBufferingChanged) and the engine player's (onPrepared, onRenderStart, ...).
package com.bytedance.sdk.dp.core.vod;

public abstract class PlayerVideoListener {
    public void onVideoPrepared() {
    }

    public void onVideoStart() {
    }

    public void onVideoComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onBufferingChanged(int state, int percent) {
    }

    public void onVideoProgress(long progress) {
    }

    public void onVideoError(int code, String msg, Throwable throwable) {
    }

    public void onInfo(int what, int extra) {
    }

    public void onPrepared() {
    }

    public void onRenderStart() {
    }

    public void onCompletion() {
    }

    public void onProgress(long position) {
    }

    public void onError(int code, String msg, Throwable throwable) {
    }
}
