/*
 * Suspending block that takes a CoroutineScope, works out the constellation for the current date
 * and posts it to the fragment's mainViewModel under KEY_CONSTELLATION.
 */
package com.brarelor.module_calendar.ui

import app.common.ConstellationHelper
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class ContentLoadCollector(private val fragment: CalendarFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Calendar.getInstance uses the device's default time zone and locale, so the date is
        // local.
        val constellation = ConstellationHelper.getConstellation(Calendar.getInstance())
        fragment.mainViewModel.postEvent("KEY_CONSTELLATION", constellation)
    }
}
