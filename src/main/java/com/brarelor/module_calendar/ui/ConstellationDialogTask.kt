package com.brarelor.module_calendar.ui

internal suspend fun constellationDialogTask(fragment: CalendarFragment) {
    fragment.calendarViewModelOf().constellationDialogFlow.collect(ConstellationDialogCollector(fragment))
}
