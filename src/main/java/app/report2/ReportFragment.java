/*
 * Shows a report panel for one feed item and sends the report through ReportApi. Callers configure
 * it with the chained setters and setGroup before its view is built, because getLayoutRes reads
 * the item at that point. loadContent and onDestroy tell the listener that the panel showed or
 * went, and the outcome of the submit button's request reaches it as onResult.
 */
package app.report2;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import api.ReportApi;
import app.api.RequestCallback;
import app.feed.FeedItem;
import app.response.ModelListResponse;
import base.BaseFragment;

/**
 * The report panel over a draw page: it names the video and sends the report; its listener hears
 * when it shows, when it goes and whether the report went through.
 */
public class ReportFragment extends BaseFragment {

    /**
     * Each callback is skipped when no listener is set.
     */
    public interface ReportListener {
        void onShow(BaseFragment source);

        void onHide(BaseFragment source);

        void onResult(boolean success);
    }

    private DPWidgetDrawParams drawParams;
    private int reportSource;
    private ReportListener listener;
    private String category;
    private FeedItem item;

    public static ReportFragment newInstance(boolean isSupport) {
        ReportFragment fragment = new ReportFragment();
        if (isSupport) {
            fragment.getFragment();
        } else {
            fragment.usePlatformFragment();
        }
        return fragment;
    }

    public ReportFragment setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public ReportFragment setReportSource(int reportSource) {
        this.reportSource = reportSource;
        return this;
    }

    public ReportFragment setReportListener(ReportListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both values are read later: the item when the view is built and on submit, the category on
     * submit.
     */
    public void setGroup(String category, FeedItem item) {
        this.category = category;
        this.item = item;
    }

    @Override
    public Object getLayoutRes() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        // Without an item, the title carries no video name.
        title.setText(item == null ? "举报" : "举报：" + item.getTitle());
        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        layout.addView(title);
        layout.addView(submit);
        return layout;
    }

    @Override
    public void loadContent() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onHide(this);
        }
    }

    private void submit() {
        // Without an item the report goes out with id 0; the category is whatever setGroup gave,
        // or null if setGroup was never called.
        long itemId = item == null ? 0 : item.getGroupId();
        // A success answer gives onResult(true), and any error, whatever its code, gives
        // onResult(false).
        ReportApi.submitReport(category, 1, itemId, "", "", new RequestCallback<ModelListResponse>() {
            @Override
            public void onSuccess(ModelListResponse response) {
                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable ModelListResponse response) {
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }
}
