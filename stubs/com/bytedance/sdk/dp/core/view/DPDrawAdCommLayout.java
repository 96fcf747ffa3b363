// Stands in for the content SDK's side bar (avatar, music) shown on draw ad pages.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.proguard.draw.DrawCommentAdapter;

public class DPDrawAdCommLayout extends LinearLayout {
    private final DPCircleImage avatar;
    private final ImageView music;
    private DrawCommentAdapter.AdapterHost listener;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        avatar = new DPCircleImage(context);
        music = new ImageView(context);
        addView(avatar);
        addView(music);
    }

    public DPCircleImage getAvatarView() {
        return avatar;
    }

    public ImageView getMusicImgView() {
        return music;
    }

    public void setClickDrawListener(DrawCommentAdapter.AdapterHost listener) {
        this.listener = listener;
    }

    public void setBottomOffset(int offset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), offset);
    }

    public void setTopOffset(int offset) {
        setPadding(getPaddingLeft(), offset, getPaddingRight(), getPaddingBottom());
    }

    public void setMarqueeVisible(boolean visible) {
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void release() {
    }

    public void startMusicAnim() {
    }

    public void stopMusicAnim() {
    }
}
