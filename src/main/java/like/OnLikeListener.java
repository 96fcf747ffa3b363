package like;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

/** Told when a like button turns on or off. */
public interface OnLikeListener {
    void liked(DPLikeButton button);

    void unLiked(DPLikeButton button);
}
