/*
 * Saves each address from the fragment's address flow through LocationCollector and suspends while
 * the flow stays active.
 */
package com.brarelor.module_calendar.ui

internal suspend fun locationCollectTask(fragment: CalendarFragment) {
    fragment.addressFlow.collect(LocationCollector(fragment))
}
