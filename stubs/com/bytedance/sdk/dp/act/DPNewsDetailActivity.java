// Stand-in for the content SDK's news-detail screen: shows the item's title (or the pushed group id) and its category.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.bunewsdetail.e_2;

import app.storage.AppContext;

public class DPNewsDetailActivity extends Activity {
    public static e_2 pending;

    public static void j(e_2 page) {
        pending = page;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        e_2 page = pending;
        if (page != null) {
            // With no item, the group id is shown in place of the title, and the category follows
            // on a second line.
            String title = page.item != null ? page.item.getTitle() : page.groupId;
            text.setText(title + "\n" + page.category);
        }
        setContentView(text);
    }
}
