/*
 * Turns a flow of city names into weather results. Collecting the wrapper collects the source
 * flow, and each city triggers one lookup whose outcome is emitted in order.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.FortuneService

class WeatherFlowWrapper(
    private val original: Flow<String>,
) : Flow<WeatherJuHeBean?> {

    override suspend fun collect(collector: FlowCollector<WeatherJuHeBean?>) {
        original.collect(WeatherFilterCollector(collector))
    }

    // Fetches the weather for each city and emits it only when error_code is 0.
    class WeatherFilterCollector(
        private val collector: FlowCollector<WeatherJuHeBean?>,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            val rawData = FortuneService.getInstance()?.getJuHeApi()?.getWeather("YOUR_JUHE_WEATHER_KEY", value)
            // A null rawData makes error_code null, which is not 0, so a missing response and a
            // failed response both emit null.
            val filtered = if (rawData?.error_code == 0) rawData else null
            collector.emit(filtered)
        }
    }
}
