/*
 * Turns constellation names into today's fortune requests. query pushes a name into a shared flow,
 * and result maps each name through FortuneService on the IO dispatcher.
 */
package com.brarelor.module_fortune.ui.constellation

import com.brarelor.lib_base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import network.FortuneService

class ConstellationFortuneViewModel : BaseViewModel() {
    /**
     * With one replay slot and DROP_OLDEST, tryEmit never fails and a late collector still
     * receives the latest name.
     */
    private val queryState = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    val result = queryState
        .map { FortuneService.request { getDayFortune("YOUR_JUHE_APP_KEY", it, "today") } }
        .flowOn(Dispatchers.IO)
        // A failed request yields null instead of ending the flow with an error
        .catch { emit(null) }

    fun query(name: String) {
        queryState.tryEmit(name)
    }
}
