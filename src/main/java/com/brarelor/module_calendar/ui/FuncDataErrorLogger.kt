/*
 * Catch handler for the grouped function-data flow: any failure becomes a null emission, and then
 * the exception message is logged at debug level.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.FuncBean
import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2

class FuncDataErrorLogger : suspend (FlowCollector<Map<String, List<FuncBean>>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Map<String, List<FuncBean>>?>, cause: Throwable) {
        collector.emit(null)
        Logger2.debug("funcData error ${cause.message}")
    }
}
