/*
 * Catch-style handler for a flow of nullable Address: the exception is discarded and collectors
 * receive null instead.
 */
package com.brarelor.module_calendar.ui

import android.location.Address
import kotlinx.coroutines.flow.FlowCollector

class AddressFlowTransform : suspend (FlowCollector<in Address?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Address?>, e: Throwable) {
        // 出错时向下游发送 null
        collector.emit(null)
    }
}
