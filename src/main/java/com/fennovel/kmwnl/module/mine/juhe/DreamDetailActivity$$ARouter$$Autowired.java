/*
 * Copies the "text" extra from a DreamDetailActivity's launching intent into its dreamText field
 * when ARouter injects the activity.
 */
package com.fennovel.kmwnl.module.mine.juhe;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DreamDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DreamDetailActivity substitute = (DreamDetailActivity) target;
        // Without an extras bundle, or without a "text" key, dreamText keeps its current value
        // instead of being set to null.
        substitute.dreamText = substitute.getIntent().getExtras() == null ? substitute.dreamText : substitute.getIntent().getExtras().getString("text", substitute.dreamText);
    }
}
