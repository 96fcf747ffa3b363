/*
 * Entry point for loading a banner: each call builds a fresh presenter bound to a fixed source and
 * the given params, so one call's loading guard never blocks another.
 */
package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class BannerFactory {

    public static BannerFactory create() {
        return new BannerFactory();
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        BannerPresenter presenter = new BannerPresenter();
        presenter.bind(params, "open_sv_daoliu_card");
        presenter.load(callback);
    }
}
