/*
 * Turns a flow of raw locations into a flow of addresses: each call to collect subscribes to the
 * source again and routes every location through LocationMappingCollector to the given collector.
 */
package com.brarelor.module_calendar.ui

import android.location.Address
import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFlowMapper(
    private val source: Flow<Location>,
    private val fragment: CalendarFragment
) : Flow<Address?> {
    override suspend fun collect(collector: FlowCollector<Address?>) {
        source.collect(LocationMappingCollector(collector, fragment))
    }
}
