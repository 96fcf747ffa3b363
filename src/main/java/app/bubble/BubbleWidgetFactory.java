/*
 * Builds a bubble widget with a fixed scene name and hands it to the callback synchronously,
 * inside loadWidget. With a null callback the widget is built and then dropped.
 */
package app.bubble;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class BubbleWidgetFactory {

    public static BubbleWidgetFactory create() {
        return new BubbleWidgetFactory();
    }

    public void loadWidget(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        BubbleWidget historyWidget = new BubbleWidget("open_sv_daoliu_card", params);
        if (callback != null) {
            callback.onSuccess(historyWidget);
        }
    }
}
