/*
 * Catch handler for a constellation flow that swallows whatever exception it is given and emits a
 * single null instead.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import kotlinx.coroutines.flow.FlowCollector

class ConstellationErrorFallback : suspend (FlowCollector<ConstellationJuHeBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ConstellationJuHeBean?>, cause: Throwable) {
        collector.emit(null)
    }
}
