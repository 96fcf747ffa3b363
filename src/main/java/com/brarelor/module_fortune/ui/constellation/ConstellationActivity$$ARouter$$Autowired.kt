package com.brarelor.module_fortune.ui.constellation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import q.a_2

open class `ConstellationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = a_2.c().g(SerializationService::class.java)
    val substitute = target as ConstellationActivity
    substitute.constellationName = substitute.intent.extras?.getString("tag", substitute.constellationName)
      ?: substitute.constellationName
  }
}
