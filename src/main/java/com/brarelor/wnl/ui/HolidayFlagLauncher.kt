/*
 * Starts collecting the view model's holidayFlag flow within whatever coroutine scope the caller
 * passes in.
 */
package com.brarelor.wnl.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn

/**
 * 在给定作用域中启动 holidayFlag 流
 */
class HolidayFlagLauncher(private val activity: LauncherActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launchIn returns at once; collection runs until that scope is cancelled.
        activity.viewModel.holidayFlag.launchIn(scope)
    }
}
