/*
 * Wraps a bubble view as a card. The view is built lazily from the stored params and scene name on
 * the first getView call, and reportShow sends a show event with the params' component position
 * and scene. destroy releases the ad manager entry keyed by the params hash code.
 */
package app.bubble;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.core.bucomponent.bubble.DPBubbleView;

import ad.AdManager;

import stats.EventReporter;

import widget.BaseCard;

/**
 * 视频气泡组件
 */
public class BubbleWidget extends BaseCard {
    public DPBubbleView bubbleView;
    public String sceneName;
    public DPWidgetBubbleParams params;

    public BubbleWidget(String sceneName, DPWidgetBubbleParams params) {
        this.sceneName = sceneName;
        this.params = params;
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public View getView() {
        // Built once and reused, so later calls return the same view instance.
        if (bubbleView == null) {
            bubbleView = DPBubbleView.b(params, sceneName);
        }
        return bubbleView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        EventReporter.report("video_bubble", params.mComponentPosition, params.mScene, null, null);
    }
}
