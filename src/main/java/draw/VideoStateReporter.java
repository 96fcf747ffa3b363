/*
 * Forwards playback callbacks for feed videos and ads to an optional DrawView as named events.
 * Play and continue events go through sendEvent and are dropped while the view reports an ad
 * showing or after a completion; pause, error, completion and over events go through dispatchEvent
 * with only a null check.
 */
package draw;

import androidx.annotation.Nullable;

import app.feed.FeedItem;
import viewbridge.DrawView;

public class VideoStateReporter {

    @Nullable
    DrawView player;
    /**
     * Set by either complete callback and kept until resetState, which ignores its argument.
     */
    private boolean completed = false;

    public VideoStateReporter(@Nullable DrawView player) {
        this.player = player;
    }

    public void reportAdVideoPlay() {
        if (player != null && !player.isAdShowing()) {
            if (!completed) {
                player.sendEvent("onADVideoPlay");
            }
        }
    }

    public void resetState(int newState) {
        completed = false;
    }

    public void reportVideoPlay(FeedItem vidInfo) {
        if (player != null && !player.isAdShowing()) {
            if (!completed) {
                player.sendEvent("onVideoPlay");
            }
        }
    }

    public void reportAdVideoError() {
        if (player != null) {
            player.dispatchEvent("onADVideoError");
        }
    }

    public void reportVideoPause(FeedItem vidInfo) {
        if (player != null) {
            player.dispatchEvent("onVideoPause");
        }
    }

    public void reportAdVideoPause() {
        if (player != null) {
            player.dispatchEvent("onADVideoPause");
        }
    }

    /**
     * Sends the same event as reportVideoPlay.
     */
    public void reportVideoPlayStart(FeedItem vidInfo) {
        if (player != null && !player.isAdShowing()) {
            if (!completed) {
                player.sendEvent("onVideoPlay");
            }
        }
    }

    public void reportAdVideoContinue() {
        if (player != null && !player.isAdShowing()) {
            if (!completed) {
                player.sendEvent("onADVideoContinue");
            }
        }
    }

    public void reportVideoComplete(FeedItem vidInfo) {
        completed = true;
        if (player != null) {
            player.dispatchEvent("onVideoComplete");
        }
    }

    public void reportAdVideoComplete() {
        completed = true;
        if (player != null) {
            player.dispatchEvent("onADVideoComplete");
        }
    }

    public void reportVideoOver(FeedItem vidInfo) {
        if (player != null) {
            player.dispatchEvent("onVideoOver");
        }
    }
}
