/*
 * Maps each string from the upstream flow to a week fortune. On collection, WeekDataEmitter logs
 * each value, requests getWeekFortune with the "week" period and forwards the nullable bean
 * downstream in the same order the strings arrived.
 */
package com.brarelor.module_fortune.ui.page

import com.brarelor.lib_base.data.juhe.JuHeWeekBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2
import network.FortuneService

 class WeekDataCollector(val upstream: Flow<String>) : Flow<JuHeWeekBean?> {

    override suspend fun collect(collector: FlowCollector<JuHeWeekBean?>) {
        // Each collect starts its own upstream collection, so two collectors cause two sets of
        // requests.
        upstream.collect(WeekDataEmitter(collector))
    }

    // Turns each constellation name from upstream into its week fortune
    class WeekDataEmitter(private val collector: FlowCollector<JuHeWeekBean?>) :FlowCollector<String>{
        override suspend fun emit(value: String) {
            Logger2.debug("fetchWeekDataFlow dododo, $value")
            val response = FortuneService.request { getWeekFortune("YOUR_JUHE_APP_KEY", value, "week") }
            // A null response is forwarded as is, so downstream must handle a missing bean.
            collector.emit(response)
        }

    }
}
