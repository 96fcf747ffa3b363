// Stand-in for the content SDK's full-screen video page (the draw feed part writes the page): here only the launch from a news list's video item.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.Map;

import app.feed.FeedItem;
import app.storage.AppContext;

public class DPDrawPlayActivity extends Activity {

    public static void start(FeedItem item, String drawAdCodeId, String drawNativeAdCodeId, String scene,
                             IDPNewsListener listener, IDPAdListener adListener, float topPadding, Map<String, Object> extra) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("group_id", item.getGroupId());
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
}
