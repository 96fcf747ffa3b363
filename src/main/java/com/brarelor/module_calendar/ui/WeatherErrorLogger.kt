/*
 * Catch handler for the weather flow: it logs the exception message at debug level first, then
 * emits null so collectors get an empty result.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2

class WeatherErrorLogger : suspend (FlowCollector<WeatherJuHeBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<WeatherJuHeBean?>, cause: Throwable) {
        Logger2.debug("error: ${cause.message}")
        collector.emit(null)
    }
}
