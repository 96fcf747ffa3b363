/*
 * Supplies the host activity's default ViewModel factory when invoked, so a fragment can build
 * activity-scoped ViewModels.
 */
package com.brarelor.module_calendar.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
