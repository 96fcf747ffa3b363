/*
 * Wraps a flow of request bodies so that collecting it makes one history-today request per body
 * through HistoryResponseCollector and emits each result or null.
 */
package com.brarelor.module_mine.ui.holiday

import com.brarelor.lib_base.data.HistoryToday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryTodayFlow(private val upstream: Flow<HistoryToday.HistoryRequestBody>) :

    Flow<List<HistoryToday>?> {

    override suspend fun collect(collector: FlowCollector<List<HistoryToday>?>) {

        upstream.collect(HistoryResponseCollector(collector))

    }

}
