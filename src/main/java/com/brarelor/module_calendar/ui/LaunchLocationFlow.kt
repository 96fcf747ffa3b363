/*
 * Suspends until the fragment's contentLoadFlow returns.
 */
package com.brarelor.module_calendar.ui

suspend fun launchLocationFlow(fragment: CalendarFragment) {
    fragment.contentLoadFlow()
}
