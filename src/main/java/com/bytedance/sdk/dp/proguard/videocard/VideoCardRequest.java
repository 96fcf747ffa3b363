/*
 * Prepares the ad slots for a video card and starts loading its contents. load stores the
 * parameters and resolves the scene. buildPrimaryRequest then creates and requests the card's slot
 * and calls buildSecondaryRequest for the inner slot. Only after both slots exist does a presenter
 * receive them and refresh the cards. Both slots use the parameters' hash code as request id,
 * which VideoCardItem2.destroy later releases.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.text.TextUtils;

import app.storage.AppContext;
import app.support.DisplayUtils;
import app.support.CategoryMapper;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.draw.DrawAdHolder2;
import ad.AdManager;
import ad.AdSlot;

public final class VideoCardRequest {
    public DPWidgetVideoCardParams cardParams;
    public AdSlot primaryRequest;
    public AdSlot secondaryRequest;
    public String cardScene;

    public static VideoCardRequest create() {
        return new VideoCardRequest();
    }

    public final void buildPrimaryRequest(int cardType) {
        // Missing parameters fall back to an empty code id, an empty scene, request id 0 and a
        // card height of 0 for the size helpers.
        String id = cardParams == null ? "" : cardParams.mVideoCardAdCodeId;
        primaryRequest = AdSlot.create(cardParams == null ? "" : cardParams.mScene)
                .setCodeId(id)
                .setExpressCodeId(null)
                .setScene(cardScene)
                .setRequestId(cardParams == null ? 0 : cardParams.hashCode())
                .setWidth(VideoCardAd.computeAdWidth(cardType, cardParams == null ? 0 : cardParams.mCardHeight))
                .setHeight(VideoCardAd.computeCardHeight(cardType, cardParams == null ? 0 : cardParams.mCardHeight));
        AdManager.getInstance()
                .requestAd(2, primaryRequest, cardParams == null ? null : cardParams.mAdListener);
        AdManager.getInstance().prepare(primaryRequest, 0);
        // Called last so that both slots exist by the time load hands them to the presenter.
        buildSecondaryRequest();
    }

    public final void buildSecondaryRequest() {
        String adCodeId = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String nativeAdCodeId = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        int adType;
        // 两个内部广告位都配置时使用原生广告位
        if (TextUtils.isEmpty(adCodeId) || TextUtils.isEmpty(nativeAdCodeId)) {
            adType = 1;
        } else {
            adCodeId = nativeAdCodeId;
            adType = 4;
        }
        secondaryRequest = AdSlot.create(cardParams == null ? "" : cardParams.mScene)
                .setCodeId(adCodeId)
                .setExpressCodeId(null)
                .setRequestId(cardParams == null ? 0 : cardParams.hashCode())
                .setScene(cardScene)
                .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())))
                .setHeight(DrawAdHolder2.computeBottomOffset(0));
        AdManager.getInstance().requestAd(adType, secondaryRequest,
                cardParams == null ? null : cardParams.mAdListener);
    }

    public void load(DPWidgetVideoCardParams params,
                     IDPWidgetFactory.Callback cb,
                     int cardType) {
        cardParams = params;
        String sceneId = cardParams == null ? "" : cardParams.mScene;
        // cardScene must be resolved before the slots are built, because setScene copies it; an
        // empty mapping falls back to the default card scene.
        cardScene = CategoryMapper.getPrimaryValue(sceneId);
        if (TextUtils.isEmpty(cardScene)) {
            cardScene = "open_sv_daoliu_card";
        }
        // This also builds the secondary slot, so both are ready for the presenter below.
        buildPrimaryRequest(cardType);
        VideoCardPresenter presenter = new VideoCardPresenter();
        presenter.setParams(cardParams);
        presenter.setAdSlots(primaryRequest, secondaryRequest);
        presenter.setScene(cardScene);
        presenter.refreshVideoCards(cb, cardType);
    }
}
