/*
 * Extends the feed adapter for draw-style feed ads, reusing its getters while replacing dislike
 * handling and click reporting with the TTDrawFeedAd variants. The same SDK object is held twice,
 * once as the parent's feedAd and once as the typed drawAd used here.
 */
package ads.bridge;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import ads.model.AdModel;

// 竖版视频包装类
public class DrawAdAdapter extends FeedAdAdapter {

    public TTDrawFeedAd drawAd;

    public DrawAdAdapter(TTDrawFeedAd drawAd, long createTime) {
        super(drawAd, createTime);
        this.drawAd = drawAd;
    }

    @Override
    public void showDislikeDialog(Activity activity, final AdModel.AdDialogCallback callback) {
        // With no ad there is no dialog to build, so the callback is never invoked.
        if (drawAd == null) {
            return;
        }
        TTAdDislike dislike = drawAd.getDislikeDialog(activity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    if (callback != null) {
                        callback.onShow();
                    }
                }

                // The SDK's boolean argument is dropped; only the selected position and text reach
                // the app callback.
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (callback != null) {
                        callback.onSelected(i, s);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            dislike.showDislikeDialog();
        }
    }

    @Override
    public void setStateCallback(AdModel.AdStateCallback callback) {
        // If either is null no SDK listener is installed, so an earlier one stays in effect; the
        // draw listener forwards only click and retry events.
        if (drawAd != null && callback != null) {
            drawAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {

                @Override
                public void onClick() {
                    callback.onClick();
                }

                @Override
                public void onClickRetry() {
                    callback.onClickRetry();
                }
            });
        }
    }
}
