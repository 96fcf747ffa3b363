/*
 * Feeds every constellation value from the view model into a ConstellationCollector bound to this
 * fragment.
 */
package com.brarelor.module_calendar.ui

internal suspend fun constellationCollectTask(fragment: CalendarFragment) {
    fragment.calendarViewModel.constellationFlow.collect(ConstellationCollector(fragment))
}
