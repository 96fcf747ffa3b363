// Stand-in for the content SDK's full-screen video page: the card launchers start it with their items; it shows the item played first.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.feed.FeedItem;
import app.storage.AppContext;

public class DPDrawPlayActivity extends Activity {
    public static List<FeedItem> pending = Collections.emptyList();

    private static void open(List<FeedItem> items, int index, String from, String scene) {
        pending = items == null ? Collections.<FeedItem>emptyList() : items;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        intent.putExtra("scene", scene);
        intent.putExtra("index", index);
        FeedItem item = index >= 0 && index < pending.size() ? pending.get(index) : null;
        intent.putExtra("group_id", item == null ? 0L : item.getGroupId());
        context.startActivity(intent);
    }

    private static List<FeedItem> one(FeedItem item) {
        return item == null ? Collections.<FeedItem>emptyList() : Collections.singletonList(item);
    }

    /** News item that is a full-screen video. */
    public static void o(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding, Map<String, Object> extra) {
        open(one(item), 0, "news", scene);
    }

    /** Double feed (staggered grid) item. */
    public static void s(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding) {
        open(one(item), 0, "double_feed", scene);
    }

    /** Grid item. */
    public static void n(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding) {
        open(one(item), 0, "grid", scene);
    }

    /** Inner push native data. */
    public static void u(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "inner_push", scene);
    }

    /** Banner native data. */
    public static void r(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "banner", scene);
    }

    /** Text chain native data. */
    public static void m(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "text_chain", scene);
    }

    /** Universal video element. */
    public static void w(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "universal", scene);
    }

    /** Video banner. */
    public static void start(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "banner", scene);
    }

    /** A news list's video item. */
    public static void start(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding, Map<String, Object> extra) {
        open(one(item), 0, "news", scene);
    }

    /** Inner push card. */
    public static void launch(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener) {
        open(one(item), 0, "inner_push", scene);
    }

    /** Single video card, pop style. */
    public static void startPop(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding) {
        open(one(item), 0, "pop", scene);
    }

    /** Single video card, news style. */
    public static void startSingleCard(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, Object adListener, float topPadding) {
        open(one(item), 0, "single_card", scene);
    }

    /** Video-card strip: its items from the tapped one on; position is where the tap was, for the reports. */
    public static void startFromCard(List<FeedItem> items, String adCodeId, String nativeAdCodeId, int position, String scene, Object listener, Object adListener, float topPadding, int cardType) {
        open(items, 0, "card_" + cardType, scene);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int index = getIntent().getIntExtra("index", 0);
        if (index >= 0 && index < pending.size()) {
            text.setText(pending.get(index).getTitle());
        }
        setContentView(text);
    }
}
