package com.brarelor.module_fortune.ui.page

import eventbus.EventBus
import eventbus.FortuneEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common.Logger2
import s9.j_2

class LaunchCollectorsCoroutine(
    val fragment: ConstellationPageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.collectFortuneLists()
        }
        scope.launch {
            fragment.collectFortune()
        }

        scope.launch {
            j_2.f(
                EventBus.observe("KEY_CONSTELLATION")
                    .onEach {
                        Logger2.debug("异步接收")
                        when (it) {
                            is FortuneEvent.Success -> {
                                Logger2.debug("接收 ${it.data}")
                                if (fragment.arguments != null) {
                                    // arg_data 决定查询的时间段
                                    when (fragment.arguments?.getInt("arg_data", 0)) {
                                        0 -> {
                                            fragment.viewModel.sendTodayQuery(it.data)
                                        }

                                        1 -> {
                                            fragment.viewModel.sendTomorrowQuery(it.data)
                                        }

                                        2 -> {
                                            fragment.viewModel.sendWeekQuery(it.data)
                                        }

                                        3 -> {
                                            fragment.viewModel.sendMonthQuery(it.data)
                                        }
                                    }
                                }
                            }

                            is FortuneEvent.Failure -> {}
                        }
                    }
            ).launchIn(this)
        }
    }
}
