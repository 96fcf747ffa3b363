/*
 * Each Unit received switches the fragment's header back to the edit form and hides the submitted
 * summary row.
 */
package com.brarelor.module_fortune.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.common.Logger2

internal class UserInfoEmitter(private val fragment: FortuneFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Logger2.debug(" userInfo   "  + value)
        fragment.binding.linearEdit.visibility = View.VISIBLE
        fragment.binding.rlSubmit.visibility = View.GONE
    }

}
