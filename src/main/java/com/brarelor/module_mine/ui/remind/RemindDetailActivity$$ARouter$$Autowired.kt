package com.brarelor.module_mine.ui.remind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import q.a_2

class `RemindDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = a_2.c().g(SerializationService::class.java)
        val substitute = target as RemindDetailActivity
        substitute.model = substitute.intent.getParcelableExtra<DBRemindModel>("model")
    }
}
