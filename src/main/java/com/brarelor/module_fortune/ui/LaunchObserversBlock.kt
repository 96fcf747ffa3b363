/*
 * Starts three coroutines in the given scope for a FortuneFragment: one loads user info, one saves
 * the entered form on each share event and switches to the submitted view, and one shows the
 * calendar helper on each retry event.
 */
package com.brarelor.module_fortune.ui

import android.view.View
import com.brarelor.module_fortune.R
import app.common.Logger2
import com.brarelor.lib_base.core.WnlCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.proto.UserDataStore

class LaunchObserversBlock(private val fragment: FortuneFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Launched separately so loading user info runs alongside the collectors.
        scope.launch { fragment.loadUserInfo() }
        scope.launch {
            fragment.fortuneViewModel.shareFlow.collect {
                Logger2.debug(" btnComplete   $it")
                // Any checked id other than the woman button, including none, maps to the other
                // value.
                val sex = if (fragment.binding.rgSex.checkedRadioButtonId == R.id.rb_woman) {
                    "女"
                } else {
                    "男"
                }
                // Persist the entered name, sex and date before switching to the result view
                fragment.context?.let { context ->
                    UserDataStore.getStore(context)
                        ?.updateData {
                            it.toBuilder()
                                .setName(fragment.binding.etUserName.text.toString())
                                .setSex(sex)
                                .setDate(fragment.binding.tvSubmit.text.toString())
                                .build()
                        }
                }
                // Reached after updateData finishes writing; with no context nothing is saved, yet
                // the view still switches.
                fragment.binding.linearEdit.visibility = View.GONE
                fragment.binding.rlSubmit.visibility = View.VISIBLE
                fragment.binding.tvUserName.text = fragment.binding.etUserName.text.toString()
                fragment.binding.tvUserDate.text = fragment.binding.tvSubmit.text.toString()
                fragment.hideSoftInputForWindow(fragment.activity?.window)
            }
        }
        scope.launch {
            fragment.fortuneViewModel.retryFlow.collect {
                // Retry does nothing without a calendar helper; otherwise each emission shows a
                // fresh calendar.
                if (fragment.calendarHelper != null) {
                    val calendar = WnlCalendar()
                    fragment.calendarHelper!!.show(fragment.activity!!, calendar)
                }
            }
        }
    }
}
