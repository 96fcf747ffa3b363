/*
 * Suspends until the fragment's fetchFunctionData returns.
 */
package com.brarelor.module_calendar.ui

suspend fun launchFunctionFlow(fragment: CalendarFragment) {
    fragment.fetchFunctionData()
}
