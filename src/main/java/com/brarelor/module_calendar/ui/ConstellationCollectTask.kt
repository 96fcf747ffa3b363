package com.brarelor.module_calendar.ui

internal suspend fun constellationCollectTask(fragment: CalendarFragment) {
    fragment.calendarViewModelOf().constellationFlow.collect(ConstellationCollector(fragment))
}
