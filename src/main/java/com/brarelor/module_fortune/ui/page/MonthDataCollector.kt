/*
 * Wraps a flow of strings into a flow of month fortune beans. Collecting it collects the upstream,
 * and for each string it runs one FortuneService month request and emits the result downstream.
 */
package com.brarelor.module_fortune.ui.page

import com.brarelor.lib_base.data.juhe.JuHeMonthBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class MonthDataCollector(val upstream: Flow<String>) : Flow<JuHeMonthBean?> {
    override suspend fun collect(collector: FlowCollector<JuHeMonthBean?>) {
        // Each collect call makes a new emitter and a fresh pass over upstream, so each collector
        // triggers its own requests.
        upstream.collect(MonthDataEmitter(collector))
    }

    // Turns each constellation name from upstream into its month fortune
    class MonthDataEmitter(val collector: FlowCollector<JuHeMonthBean?>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val response = FortuneService.request { getMonthFortune("YOUR_JUHE_APP_KEY", value, "month") }

            collector.emit(response)
        }

    }
}
