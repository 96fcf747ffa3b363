/*
 * Turns a flow of constellation names into daily fortune results. Collecting the wrapper collects
 * the source flow, and each name triggers one request whose result is emitted downstream in the
 * same order.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class ConstellationFlowWrapper(
    private val original: Flow<String>,
) : Flow<ConstellationJuHeBean?> {

    override suspend fun collect(collector: FlowCollector<ConstellationJuHeBean?>) {
        original.collect(ConstellationFetchCollector(collector))
    }

    // Fetches today's data for each constellation name and emits it.
    class ConstellationFetchCollector(
        private val collector: FlowCollector<ConstellationJuHeBean?>,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Each emit suspends until this request and the downstream emit finish, so the names
            // are fetched one at a time.
            val dailyData = FortuneService.request { getDayFortune("YOUR_JUHE_CONSTELLATION_KEY", value, "today") }
            collector.emit(dailyData)
        }
    }
}
