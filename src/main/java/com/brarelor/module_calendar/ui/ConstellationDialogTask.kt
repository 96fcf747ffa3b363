/*
 * Collects the view model's dialog signals and suspends until that flow ends or the scope is
 * cancelled.
 */
package com.brarelor.module_calendar.ui

internal suspend fun constellationDialogTask(fragment: CalendarFragment) {
    fragment.calendarViewModel.dialogFlow.collect(ConstellationDialogCollector(fragment))
}
