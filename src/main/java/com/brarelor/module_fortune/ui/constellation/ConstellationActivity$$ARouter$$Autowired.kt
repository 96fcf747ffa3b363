/*
 * Copies the route extra stored under "tag" into the target activity's constellationName when
 * ARouter injects it.
 */
package com.brarelor.module_fortune.ui.constellation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ConstellationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConstellationActivity
    // getString returns the current value when the key is missing, and the elvis keeps it when
    // extras is null, so a missing extra leaves the field unchanged.
    substitute.constellationName = substitute.intent.extras?.getString("tag", substitute.constellationName)
      ?: substitute.constellationName
  }
}
