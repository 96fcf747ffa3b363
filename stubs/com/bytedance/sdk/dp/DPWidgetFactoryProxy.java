// Stand-in for the content SDK's widget factory proxy, which ReflectWidgetFactory loads by name: it creates the SDK parts that are in the build.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;

import org.json.JSONObject;

import app.news.NewsTabFragment;

import com.bytedance.sdk.dp.proguard.banner.BannerFactory;
import com.bytedance.sdk.dp.proguard.push.InnerPushLauncher;
import com.bytedance.sdk.dp.proguard.singlecard.SingleCardLoader;
import com.bytedance.sdk.dp.proguard.videocard.VideoCardRequest;

import org.json.JSONObject;

import widget.universal.UniversalWidgetLoader;

import app.nativedata.NativeDataRouter;
import app.news.ApiNewsManager;
import app.support.ApiParamsUtil;
import app.support.PushNewsHelper;

public class DPWidgetFactoryProxy implements IDPWidgetFactory {

    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        params.mCardStyle = 2;
        return createGrid(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        com.bytedance.sdk.dp.proguard.draw.DrawLayoutUtils draw = new com.bytedance.sdk.dp.proguard.draw.DrawLayoutUtils();
        draw.setDrawParams(params);
        return draw;
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        app.grid.GridFragment grid = new app.grid.GridFragment();
        grid.setGridParams(params);
        return grid;
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        app.livecard2.LiveCardFragment card = new app.livecard2.LiveCardFragment();
        card.setParams(params);
        return card;
    }

    @Override
    public void createLiveEntrance(Context context, ILiveEntranceCallback callback) {
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new NewsOneTabFragment(params);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        NewsTabFragment tabs = new NewsTabFragment();
        tabs.setNewsParams(params);
        return tabs;
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String input, IEnterListener enterListener) {
        ApiNewsManager.getInstance().enterNews(params, input, enterListener);
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String category) {
        NativeDataRouter.create().onNewsClick(params, groupId, category);
    }

    @Override
    public void enterVideoDetail(DPWidgetVideoParams params, long groupId, String category) {
        NativeDataRouter.create().onVideoClick(params, groupId, category);
    }

    @Override
    public String getApiParams() {
        return ApiParamsUtil.getInstance().getParams(null);
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        return ApiParamsUtil.getInstance().getParams(scene);
    }

    @Override
    public void loadBanner(DPWidgetBannerParams params, Callback callback) {
        BannerFactory.create().loadBanner(params, callback);
    }

    /**
     * The callback is never called in this stub, whereas the SDK answers a bubble request through
     * it.
     */
    @Override
    public void loadBubble(DPWidgetBubbleParams params, Callback callback) {
    }

    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        VideoCardRequest.create().load(params, callback, 3);
    }

    @Override
    public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
        InnerPushLauncher.create().launch(params, callback);
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener callback) {
        NativeDataRouter.create().loadNews(params, callback);
    }

    @Override
    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener callback) {
        NativeDataRouter.create().loadVideo(params, callback);
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        VideoCardRequest.create().load(params, callback, 2);
    }

    /**
     * The callback is never called here, whereas the SDK reports the text-chain result through it.
     */
    @Override
    public void loadTextChain(DPWidgetTextChainParams params, Callback callback) {
    }

    @Override
    public void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback) {
        UniversalWidgetLoader.create().open(params, callback);
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        VideoCardRequest.create().load(params, callback, 1);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        SingleCardLoader.create().loadCard(params, callback, 0);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        SingleCardLoader.create().loadCard(params, callback, 1);
    }

    @Override
    public void notifyUserInfo(DPUser user) {
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        PushNewsHelper.openNewsFromPush(params);
    }

    @Override
    public void uploadLog(String category, String event, JSONObject params) {
    }
}
