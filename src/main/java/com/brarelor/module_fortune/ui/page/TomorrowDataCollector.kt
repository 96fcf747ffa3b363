/*
 * Maps each string from the upstream flow to tomorrow's day fortune. Collection goes through
 * TomorrowDataEmitter, which logs the value, calls getDayFortune with the "tomorrow" period and
 * emits the nullable bean downstream before upstream can deliver its next value.
 */
package com.brarelor.module_fortune.ui.page

import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2
import network.FortuneService

/**
 * 抓住上游数据
 */
class TomorrowDataCollector(private val upstream: Flow<String>) : Flow<ConstellationJuHeBean?> {
    override suspend fun collect(collector: FlowCollector<ConstellationJuHeBean?>) {
        // A new emitter is wrapped around each downstream collector, so every collection repeats
        // the requests.
        upstream.collect(TomorrowDataEmitter(collector))
    }

    class TomorrowDataEmitter(private val collector: FlowCollector<ConstellationJuHeBean?>) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            Logger2.debug("fetchTomorrowDataFlow dododo, $value")
            // The incoming string is passed through unchanged as the second argument. Only the
            // third argument picks tomorrow's period.
            val response = FortuneService.request { getDayFortune("YOUR_JUHE_APP_KEY", value, "tomorrow") }
            collector.emit(response)


        }
    }
}
