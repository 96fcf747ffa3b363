/*
 * Turns each request body from upstream into one history-today API call, then passes the call's
 * data downstream, or null when the client, service, response or data is missing or the code isn't
 * 2000.
 */
package com.brarelor.module_mine.ui.holiday

import com.brarelor.lib_base.data.HistoryToday
import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiClient

class HistoryResponseCollector(private val downstream: FlowCollector<List<HistoryToday>?>) :

    FlowCollector<HistoryToday.HistoryRequestBody> {

    override suspend fun emit(value: HistoryToday.HistoryRequestBody) {
        val response = ApiClient.getInstance()?.getApiService()?.historyToday(value)

        downstream.emit(
            if (response != null && response.code == 2000 && response.data != null) {
                response.data
            } else {
                null
            }
        )
    }

}
