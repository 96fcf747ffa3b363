// Stands in for the content SDK's draw play screen: it hosts the draw fragment for the item (or
// the items) a card, a banner, a push or a news item opened, with the host's ad ids and listeners.
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.proguard.draw.DrawLayoutUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.feed.FeedItem;
import app.storage.AppContext;
import draw.FeedRequestBuilder;

public class DPDrawPlayActivity extends FragmentActivity {
    /**
     * One-slot handoff: open stores the built fragment here and onCreate takes it and clears it,
     * so a second open before the screen is created replaces the first.
     */
    static DrawLayoutUtils pending;
    private DrawLayoutUtils draw;

    /** From a news native-data item or an item entered by API data. */
    public static void o(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener,
                         IDPAdListener adListener, float topPadding, Map<String, Object> extras) {
        open(items(item), 0, 4, "news", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, extras);
    }

    /** From a double feed (staggered grid) item. */
    public static void s(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener,
                         IDPAdListener adListener, float topPadding) {
        open(items(item), 0, 5, "double_feed", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, null);
    }

    /** From a grid item. */
    public static void n(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener,
                         IDPAdListener adListener, float topPadding) {
        open(items(item), 0, 5, "grid", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, null);
    }

    /** From inner-push native data. */
    public static void u(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, IDPAdListener adListener) {
        open(items(item), 0, 10, "inner_push", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From banner native data. */
    public static void r(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, IDPAdListener adListener) {
        open(items(item), 0, 3, "banner", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From text-chain native data. */
    public static void m(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, IDPAdListener adListener) {
        open(items(item), 0, 3, "text_chain", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From the universal video element. */
    public static void w(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, Object listener, IDPAdListener adListener) {
        open(items(item), 0, 3, "universal", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From a banner: the item, then more videos. */
    public static void start(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                             Object listener, IDPAdListener adListener) {
        open(items(item), 0, 3, "banner", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From a news list's video item. */
    public static void start(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                             Object listener, IDPAdListener adListener, float topPadding, Map<String, Object> extras) {
        open(items(item), 0, 4, "news", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, extras);
    }

    /** From an inner push. */
    public static void launch(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                              Object listener, IDPAdListener adListener) {
        open(items(item), 0, 10, "inner_push", adCodeId, nativeAdCodeId, scene, listener, adListener, 0, null);
    }

    /** From a pop-up video card. */
    public static void startPop(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                Object listener, IDPAdListener adListener, float topPadding) {
        open(items(item), 0, 12, "pop", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, null);
    }

    /** From a single video card. */
    public static void startSingleCard(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                       Object listener, IDPAdListener adListener, float topPadding) {
        open(items(item), 0, 13, "single_card", adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, null);
    }

    /** From a strip of video cards: its items from the one tapped on; index is where the tap was, for the reports. */
    public static void startFromCard(List<FeedItem> items, String adCodeId, String nativeAdCodeId, int index, String scene,
                                     Object listener, IDPAdListener adListener, float topPadding, int cardType) {
        // index is not used: the copied list always opens at position 0, and only its first item
        // is marked selected.
        List<FeedItem> list = new ArrayList<>(items == null ? new ArrayList<>() : items);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == 0);
        }
        open(list, 0, 2, "card_" + cardType, adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, null);
    }

    private static List<FeedItem> items(FeedItem item) {
        List<FeedItem> list = new ArrayList<>();
        if (item != null) {
            list.add(item);
        }
        return list;
    }

    private static void open(List<FeedItem> items, int index, int mode, String from, String adCodeId, String nativeAdCodeId, String scene,
                             Object listener, IDPAdListener adListener, float topPadding, Map<String, Object> extras) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().scene(scene).adListener(adListener);
        // A listener that is null or not an IDPDrawListener is dropped.
        if (listener instanceof IDPDrawListener) {
            params.listener((IDPDrawListener) listener);
        }
        params.mAdCodeId = adCodeId;
        params.mNativeAdCodeId = nativeAdCodeId;
        params.mReportTopPadding = topPadding;
        DrawLayoutUtils fragment = new DrawLayoutUtils();
        fragment.setDrawParams(params);
        fragment.bindFeedData(FeedRequestBuilder.create().setItems(items).setType(mode).setPosition(index)
                .setChannel(scene).setParams(extras));
        pending = fragment;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        intent.putExtra("scene", scene);
        intent.putExtra("group_id", index >= 0 && index < items.size() ? items.get(index).getGroupId() : 0L);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.primary);
        setContentView(root);
        draw = pending;
        pending = null;
        // When nothing is pending, as on a second onCreate after the first took the fragment, the
        // screen closes at once.
        if (draw == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.primary, draw.getFragment()).commitNow();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the draw fragment allows it; otherwise the press is
        // consumed.
        if (draw == null || draw.canBackPress()) {
            super.onBackPressed();
        }
    }
}
