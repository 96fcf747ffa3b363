/*
 * Entry point for loading a video single card: it maps the scene from the params, substitutes a
 * fixed default when the result is empty, and hands it to a new presenter that fetches data and
 * answers the callback.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.support.CategoryMapper;

/**
 * 视频单卡加载入口
 */
public class SingleCardLoader {

    public String scene;

    public static SingleCardLoader create() {
        return new SingleCardLoader();
    }

    public void loadCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int cardType) {
        // Null params send an empty scene to the mapper.
        scene = CategoryMapper.getPrimaryValue(
                params == null ? "" : params.mScene
        );
        if (TextUtils.isEmpty(scene)) {
            scene = "open_sv_daoliu_card";
        }

        SingleCardPresenter presenter = new SingleCardPresenter();
        // The resolved scene is passed as the presenter's page id.
        presenter.setup(cardType, params, scene);
        presenter.loadData(callback);
    }

}
