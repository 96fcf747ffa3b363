/*
 * Reads location data from the activity's data store and passes each value on to the view model.
 */
package com.brarelor.wnl.ui

import app.common.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import proto.locationDataStore

/**
 * 收集定位数据并交给 viewModel
 */
class LocationObserver(private val activity: LauncherActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike launchIn, this suspends until the data flow ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.locationDataStore.data
            .catch {
                // An upstream error is only logged, and then the flow completes normally instead
                // of throwing to the caller.
                Logger2.debug("location error : ${it.message}")
            }
            .flowOn(Dispatchers.Default)
            .collect { data ->
                activity.viewModel.emitLocation(data)
            }
    }
}
