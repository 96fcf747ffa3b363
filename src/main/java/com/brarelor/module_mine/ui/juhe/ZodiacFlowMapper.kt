/*
 * Turns each upstream string into one zodiac query and forwards the response downstream, emitting
 * null whenever getInstance() or getJuHeApi() returns null.
 */
package com.brarelor.module_mine.ui.juhe

import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeZodiacBean
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class ZodiacFlowMapper(private val collector: FlowCollector<JuHeBaseBean<JuHeZodiacBean>?>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val response = FortuneService.getInstance()?.getJuHeApi()?.queryZodiac("YOUR_JUHE_APP_KEY", value)
        collector.emit(response)
    }
}
