/*
 * Suspends until the fragment's fetchWeatherData returns.
 */
package com.brarelor.module_calendar.ui

suspend fun launchWeatherFlow(fragment: CalendarFragment) {
    fragment.fetchWeatherData()
}
