/*
 * Writes each non-null address into the location DataStore by rebuilding the stored record with
 * updateLocation.
 */
package com.brarelor.module_calendar.ui

import android.location.Address
import kotlinx.coroutines.flow.FlowCollector
import proto.locationDataStore

class LocationCollector(private val fragment: CalendarFragment) : FlowCollector<Address?> {
    override suspend fun emit(value: Address?) {
        // A null address, or a fragment with no context because it is detached, leaves the stored
        // data unchanged.
        value?.let { address ->
            fragment.context?.let { context ->
                context.locationDataStore.updateData { current -> updateLocation(current, address) }
            }
        }
    }
}
