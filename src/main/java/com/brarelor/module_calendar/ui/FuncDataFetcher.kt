/*
 * Flow body that posts an empty JSON object to the function-data endpoint. It emits the returned
 * map of string keys to lists, or null when no usable response comes back.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.FuncBean
import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Emits the function data on success (code 2000 with data), otherwise null.
class FuncDataFetcher : suspend (FlowCollector<Map<String, List<FuncBean>>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Map<String, List<FuncBean>>?>) {
        val requestBody = "{}".toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        // The ?. chain yields null when getInstance() or getApiService() returns null, which leads
        // to the null branch below. Exceptions from the request are not caught here.
        val response = ApiClient.getInstance()?.getApiService()?.fetchFuncData(requestBody)
        if (response == null || response.code != 2000 || response.data == null) {
            collector.emit(null)
            return
        }
        collector.emit(response.data)
    }
}
