/*
 * Turns each Address2 from a flow into a trimmed place name and sends it as one event to the
 * fragment's calendarViewModel.
 */
package com.brarelor.module_calendar.ui

import kotlinx.coroutines.flow.FlowCollector
import app.proto.Address2
import app.weather.WeatherResources

/**
 * 数据“缓存大厅” (DataStore)
 */
class Address2Collector(private val fragment: CalendarFragment):FlowCollector<Address2>{
    override suspend fun emit(value: Address2) {
        // 取城市名，为空时改用区县名
        val city = if (value.city.isNullOrEmpty()) value.district else value.city
        val cityAddress = WeatherResources.trimRegionSuffix(city)
        fragment.calendarViewModel.sendEvent(cityAddress)

    }
}
