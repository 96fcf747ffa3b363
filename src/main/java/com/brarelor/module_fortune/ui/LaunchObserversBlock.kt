package com.brarelor.module_fortune.ui

import android.view.View
import com.brarelor.module_fortune.R
import app.common.Logger2
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.proto.UserDataStore

class LaunchObserversBlock(private val fragment: FortuneFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { observeInitialState(fragment) }
        scope.launch {
            fragment.viewModel.completeClicks().collect {
                Logger2.log(" btnComplete   $it")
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
                fragment.binding.linearEdit.visibility = View.GONE
                fragment.binding.layoutSubmit.visibility = View.VISIBLE
                fragment.binding.tvUserName.text = fragment.binding.etUserName.text.toString()
                fragment.binding.tvUserDate.text = fragment.binding.tvSubmit.text.toString()
                fragment.applyWindow(fragment.activity?.window)
            }
        }
        scope.launch {
            fragment.viewModel.dateClicks().collect {
                if (fragment.calendarNotifier != null) {
                    val calendar = Calendar.getInstance()
                    fragment.calendarNotifier!!.show(fragment.activity!!, calendar)
                }
            }
        }
    }
}
