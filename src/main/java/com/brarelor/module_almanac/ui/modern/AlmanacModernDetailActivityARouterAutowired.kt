/*
 * Copies the routed "position" int extra from the activity's intent into its position field when
 * ARouter injects AlmanacModernDetailActivity, after first looking up the serialization service.
 */
package com.brarelor.module_almanac.ui.modern

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `AlmanacModernDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as AlmanacModernDetailActivity


        substitute.position = substitute.intent
            .getIntExtra("position", substitute.position)


    }
}
