/*
 * Reacts to each agreement event emitted into it: agreed leads to a permission check, disagreed
 * shows the agreement again, and any other value is ignored.
 */
package com.brarelor.wnl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.common.SettingsStore
import app.state.AgreementEvent

/**
 * Agreement 状态收集器。
 */
class YunIndexCollector(private val activity: LauncherActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            AgreementEvent.Agreed -> {
                // Reads only the current stored value, which is false when unset.
                val isYunIndex = SettingsStore.observeBoolean("sp_key_yun_index", false).first()
                activity.checkPermission(isYunIndex)
            }
            AgreementEvent.Disagreed -> {
                activity.showAgreement()
            }
            else -> { /* 其他事件不处理 */ }
        }
    }
}
