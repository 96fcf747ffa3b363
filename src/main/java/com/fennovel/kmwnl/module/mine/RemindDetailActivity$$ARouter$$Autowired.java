/*
 * Fills RemindDetailActivity.remindModel from the intent's "model" parcelable extra when the
 * activity calls ARouter inject. A missing extra leaves the field null.
 */
package com.fennovel.kmwnl.module.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovel.kmwnl.core.db.mdoel.DBRemindModel;

public class RemindDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RemindDetailActivity substitute = (RemindDetailActivity)target;
        // The cast requires the extra to be a DBRemindModel.
        substitute.remindModel = (DBRemindModel)substitute.getIntent().getParcelableExtra("model");
    }
}
