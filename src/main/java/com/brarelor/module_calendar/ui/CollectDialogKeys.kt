package com.brarelor.module_calendar.ui

/**
 * 观察 Dialog 的 key
 */
suspend fun collectDialogKeys(fragment: CalendarFragment){
    fragment.calendarViewModel.dialogKeyFlow.collect(DialogKeyCollector(fragment))
}
