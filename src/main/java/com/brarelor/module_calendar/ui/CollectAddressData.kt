/*
 * Collects the location DataStore into an Address2Collector and suspends while that flow is
 * active.
 */
package com.brarelor.module_calendar.ui

import proto.locationDataStore

/**
 * 数据“缓存大厅” (DataStore)
 */
suspend fun collectAddressData(fragment: CalendarFragment){
    // A fragment with no context returns at once without collecting.
    val context = fragment.context?: return
    // Nothing is collected when locationDataStore or its data is null.
    context.locationDataStore?.data?.collect(Address2Collector(fragment))
}
