/*
 * Each received string is passed as the query argument to queryBirthday, and the response goes
 * downstream; the safe-call chain sends null when the service or API is absent.
 */
package com.brarelor.module_mine.ui.juhe

import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeBirthdayPBean
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class BaseBeanCollector(private val downstream: FlowCollector<JuHeBaseBean<JuHeBirthdayPBean>?>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(FortuneService.getInstance()?.getJuHeApi()?.queryBirthday("YOUR_JUHE_APP_KEY", value))
    }

}
