/*
 * Base ViewModel that gives subclasses a loading flow and a string-keyed registry of event flows,
 * each created on first use.
 */
package com.brarelor.lib_base.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.concurrent.ConcurrentHashMap

open class BaseViewModel : ViewModel() {
    /**
     * Has no replay, so loading values emitted before loadingState is observed are dropped.
     */
    protected val loadingFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    private val loadingLiveData = loadingFlow.asLiveData()

    fun loadingState(): LiveData<Boolean> = loadingLiveData

    fun getEventFlow(key: String): MutableSharedFlow<String> {
        if (!events.containsKey(key)) {
            // If two threads race, putIfAbsent keeps the flow stored first, so both callers get
            // the same instance. A replay of 1 hands the latest value to observers that attach
            // late.
            events.putIfAbsent(key, MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST))
        }
        return events[key]!!
    }

    var events = ConcurrentHashMap<String, MutableSharedFlow<String>>()

    fun <T> observeEvent(key: String) = getEventFlow(key).asLiveData()

    fun postEvent(key: String, value: String) {
        getEventFlow(key).tryEmit(value)
    }

    private val resetChannel = Channel<Unit>(Channel.CONFLATED)
    val resetFlow = resetChannel.receiveAsFlow()

}
