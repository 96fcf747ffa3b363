/*
 * Copies the launching intent's extras into an AlmanacQueryActivity when ARouter injects it. The
 * target must be that activity type, or the cast below throws ClassCastException.
 */
package com.brarelor.module_almanac.ui.query

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// The form the ARouter compiler writes: reads the routed extras into the @Autowired fields
class `AlmanacQueryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AlmanacQueryActivity
    substitute.keyword = substitute.intent.getStringExtra("name")
    // Passing the current yiMode as the default leaves it unchanged when "isYiMode" is absent,
    // while a missing "name" sets keyword to null.
    substitute.yiMode = substitute.intent.getBooleanExtra("isYiMode", substitute.yiMode)
  }
}
