/*
 * Starts ten separate coroutines in the given scope, one for each flow the calendar screen
 * observes, so the collectors run side by side and none waits on another.
 */
package com.brarelor.module_calendar.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarStartupTask(private val fragment: CalendarFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as the launches are made; the collectors live as long as the scope, and
     * cancelling the scope stops them all.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { collectCalendarItems(fragment) }
        scope.launch { collectSelectedDate(fragment) }
        scope.launch { collectAlmanac(fragment) }
        scope.launch { collectWeather(fragment) }
        scope.launch { collectFestivals(fragment) }
        scope.launch { collectHolidays(fragment) }
        scope.launch { locationCollectTask(fragment) }
        scope.launch { constellationCollectTask(fragment) }
        scope.launch { constellationDialogTask(fragment) }
        scope.launch { collectScrollEvents(fragment) }
    }
}
