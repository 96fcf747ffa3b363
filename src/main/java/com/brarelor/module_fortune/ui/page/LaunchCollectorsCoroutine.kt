/*
 * Launches three sibling coroutines in the given scope: the fragment's bindFortuneLists, its
 * collectFortuneByArgs, and an observer of EventBus state under "KEY_CONSTELLATION". Each Success
 * event's payload is routed to one viewModel query chosen by the fragment's arguments; Loading
 * events do nothing. invoke returns once all three are launched, without awaiting them.
 */
package com.brarelor.module_fortune.ui.page

import share.state.EventBus
import share.state.FortuneEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common.Logger2

class LaunchCollectorsCoroutine(
    val fragment: ConstellationPageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.bindFortuneLists()
        }
        scope.launch {
            fragment.collectFortuneByArgs()
        }

        scope.launch {
            // launchIn(this) makes collection a child of this coroutine, ending when the scope is
            // cancelled.
            EventBus.observeState("KEY_CONSTELLATION")
                    .onEach {
                        Logger2.debug("异步接收")
                        when (it) {
                            is FortuneEvent.Success -> {
                                Logger2.debug("接收 ${it.success}")
                                // Without arguments the event is logged but no query is sent.
                                if (fragment.arguments != null) {
                                    // arg_data 决定查询的时间段
                                    when (fragment.arguments?.getInt("arg_data", 0)) {
                                        // Missing arg_data reads as 0, so today's query; any value
                                        // other than 0–3 matches no branch and sends nothing.
                                        0 -> {
                                            fragment.viewModel.sendTodayQuery(it.success)
                                        }

                                        1 -> {
                                            fragment.viewModel.sendTomorrowQuery(it.success)
                                        }

                                        2 -> {
                                            fragment.viewModel.sendWeekQuery(it.success)
                                        }

                                        3 -> {
                                            fragment.viewModel.sendMonthQuery(it.success)
                                        }
                                    }
                                }
                            }

                            is FortuneEvent.Loading -> {}
                        }
                    }
            .launchIn(this)
        }
    }
}
