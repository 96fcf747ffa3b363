// Stands in for the content SDK's like (heart) button: a click toggles the state and tells the listener.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;

import like.OnLikeListener;

public class DPLikeButton extends androidx.appcompat.widget.AppCompatImageView {
    private boolean liked;
    private OnLikeListener listener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            liked = !liked;
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void reset() {
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
