// Stands in for the content SDK's author page: shows the author's name.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPDrawListener;

import java.util.Map;

import app.feed.FeedItem;
import app.storage.AppContext;

public class DPAuthorActivity extends Activity {
    /**
     * Only the author's name is shown: userId goes into the intent but is never read, and the
     * other arguments are ignored.
     */
    public static void start(FeedItem item, long userId, String adCodeId, String scene, IDPDrawListener listener,
                             float topPadding, Map<String, Object> extras) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPAuthorActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("name", item != null && item.getAuthor() != null ? item.getAuthor().getName() : null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("name"));
        setContentView(text);
    }
}
