/*
 * Each string from the dialog key flow reopens the fragment's calendar picker at
 * CalendarDateManager's selected date; the string itself is not read.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.lib_base.core.CalendarDateManager
import kotlinx.coroutines.flow.FlowCollector

class DialogKeyCollector(private val fragment: CalendarFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 事件到达后，用当前选中日期刷新
        val picker = fragment.calendarPicker
        if (picker != null){
            // Throws NullPointerException when the fragment has no activity, or when the manager
            // or its selectDate is null.
            picker.show(
                fragment.activity!!,
                CalendarDateManager.getInstance()?.selectDate!!
            )
        }
    }
}
