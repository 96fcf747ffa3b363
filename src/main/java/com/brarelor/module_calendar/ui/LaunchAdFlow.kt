/*
 * Suspends until the fragment's fetchAddData returns.
 */
package com.brarelor.module_calendar.ui

suspend fun launchAdFlow(fragment: CalendarFragment){
    fragment.fetchAddData()
}
