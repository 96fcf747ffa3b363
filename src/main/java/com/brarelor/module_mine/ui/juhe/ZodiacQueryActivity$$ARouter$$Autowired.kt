/*
 * Copies the "data" intent extra into the activity's queryData when ARouter injects it. The
 * existing value is kept when there are no extras or no such key.
 */
package com.brarelor.module_mine.ui.juhe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ZodiacQueryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than ZodiacQueryActivity throws ClassCastException here.
        val substitute = target as ZodiacQueryActivity
        val extras = substitute.intent.extras
        substitute.queryData =
            if (extras == null) substitute.queryData
            else extras.getString("data", substitute.queryData)
    }
}
