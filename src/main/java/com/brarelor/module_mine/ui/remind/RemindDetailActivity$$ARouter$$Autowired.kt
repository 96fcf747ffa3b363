/*
 * Copies route arguments into RemindDetailActivity. inject looks up a SerializationService through
 * ARouter, casts the target to that activity and sets its model from the Parcelable intent extra
 * stored under the key "model".
 */
package com.brarelor.module_mine.ui.remind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.alibaba.android.arouter.launcher.ARouter

class `RemindDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RemindDetailActivity
        substitute.model = substitute.intent.getParcelableExtra<DBRemindModel>("model")
    }
}
