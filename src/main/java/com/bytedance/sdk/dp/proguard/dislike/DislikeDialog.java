package com.bytedance.sdk.dp.proguard.dislike;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The "more" dialog of a draw page: report, not interested (dislike), privacy settings and copy
 * link; a tap tells the listener the action ("report", "dislike", "privacy_setting", "copy_link")
 * and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    public interface DislikeListener {
        void onAction(String action);
    }

    private DislikeListener listener;
    private final Button report;
    private final Button dislike;

    private DislikeDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        report = addButton(layout, "举报", "report");
        dislike = addButton(layout, "不感兴趣", "dislike");
        addButton(layout, "个性化推荐设置", "privacy_setting");
        addButton(layout, "复制链接", "copy_link");
        setContentView(layout);
    }

    public static DislikeDialog create(Activity activity) {
        return new DislikeDialog(activity);
    }

    private Button addButton(LinearLayout layout, String text, final String action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(action);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAction(action);
            }
        });
        layout.addView(button);
        return button;
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public void setReportVisible(boolean visible) {
        report.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Without an item there is nothing to dislike. */
    public void setHasItem(boolean hasItem) {
        dislike.setVisibility(hasItem ? View.VISIBLE : View.GONE);
    }
}
