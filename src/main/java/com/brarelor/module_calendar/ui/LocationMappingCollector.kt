/*
 * Reverse-geocodes each incoming location through the fragment and forwards the result downstream,
 * null included, so addresses arrive in the same order as the locations.
 */
package com.brarelor.module_calendar.ui

import android.location.Address
import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

class LocationMappingCollector(
    private val collector: FlowCollector<Address?>,
    private val fragment: CalendarFragment
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        val address = fragment.reverseGeocode(value)
        collector.emit(address)
    }
}
