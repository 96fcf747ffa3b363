/*
 * Starts one inner push request: each launch builds a new presenter with a fixed source and loads
 * it, so the in-flight guard never spans two launches.
 */
package com.bytedance.sdk.dp.proguard.push;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class InnerPushLauncher {

    public static InnerPushLauncher create() {
        return new InnerPushLauncher();
    }

    public void launch(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        InnerPushPresenter presenter = new InnerPushPresenter();
        presenter.setup(params, "open_sv_daoliu_card");
        presenter.load(callback);
    }
}
