/*
 * On each dialog signal, shows a ConstellationDialog for the fragment's current constellation
 * under a fixed tag; when the constellation is null, nothing is shown.
 */
package com.brarelor.module_calendar.ui

import com.brarelor.module_calendar.weight.ConstellationDialog
import kotlinx.coroutines.flow.FlowCollector

class ConstellationDialogCollector(private val fragment: CalendarFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.constellation?.let { constellation ->
            ConstellationDialog(constellation)
                .show(fragment.childFragmentManager, "DIALOG_CONSTELLATION")
        }
    }
}
