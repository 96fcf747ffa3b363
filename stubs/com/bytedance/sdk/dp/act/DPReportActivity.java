// Stands in for the content SDK's report screen: a submit button sends the report and the listener hears the result.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import api.ReportApi;
import app.api.RequestCallback;
import app.feed.FeedItem;
import app.response.ModelListResponse;
import app.storage.AppContext;

public class DPReportActivity extends Activity {
    public interface ReportResultListener {
        void onResult(boolean success);
    }

    static ReportResultListener pendingListener;
    static FeedItem pendingItem;
    static String pendingCategory;

    /**
     * params and position are not used.
     */
    public static void start(DPWidgetDrawParams params, int position, String category, FeedItem item, ReportResultListener listener) {
        pendingListener = listener;
        pendingItem = item;
        pendingCategory = category;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ReportResultListener listener = pendingListener;
        final FeedItem item = pendingItem;
        final String category = pendingCategory;
        Button submit = new Button(this);
        submit.setText("提交");
        // Each tap submits with the fixed reason 1 and empty text fields; the listener hears true
        // or false, and the screen closes either way.
        submit.setOnClickListener(v -> ReportApi.submitReport(category, 1, item == null ? 0 : item.getGroupId(), "", "",
                new RequestCallback<ModelListResponse>() {
                    @Override
                    public void onSuccess(ModelListResponse response) {
                        if (listener != null) {
                            listener.onResult(true);
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, @Nullable ModelListResponse response) {
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        finish();
                    }
                }));
        setContentView(submit);
    }
}
