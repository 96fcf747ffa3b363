/*
 * Turns each non-empty holiday JSON string into a list of HolidaysBean.Holidays for the fragment's
 * calendarViewModel; an empty string sends nothing.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.data.HolidaysBean
import app.common.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

class HolidayCollector(private val fragment: CalendarFragment):FlowCollector<String>{
    override suspend fun emit(value: String) {
        // 拿到数据，转换成 List 对象
        if (value.isNotEmpty()) {
            // The key "data" and the element class are passed to JsonUtils.parseList together with
            // the raw string.
            val mHolidaysList = JsonUtils.parseList(
                value,
                "data",
                HolidaysBean.Holidays::class.java
            )

            // The parsed list is forwarded unchanged, with no filtering or sorting.
            fragment.calendarViewModel.emitHolidays( mHolidaysList)
        }
    }
}
