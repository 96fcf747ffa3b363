/*
 * A callback pair that reports when a like button becomes liked or unliked.
 */
package app.like;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

public interface LikeListener {
    void onLiked(DPLikeButton likeButton);
    void onUnliked(DPLikeButton likeButton);
}
