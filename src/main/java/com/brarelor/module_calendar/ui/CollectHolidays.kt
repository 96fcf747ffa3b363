/*
 * Observes the stored holiday string on the IO dispatcher and feeds each value to
 * HolidayCollector.
 */
package com.brarelor.module_calendar.ui

import app.common.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 监听节假日数据并交给 HolidayCollector 解析
 */
suspend fun collectHolidays(fragment: CalendarFragment) {
    // The default is an empty string, which HolidayCollector skips.
    SettingsStore.observeString("sp_key_calendar_holiday", "")
        .flowOn(Dispatchers.IO).collect(HolidayCollector(fragment))
}
