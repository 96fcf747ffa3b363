/*
 * Carries a picked constellation name to the dialog's collector through a conflated channel, which
 * holds only the latest value not yet received.
 */
package com.brarelor.module_calendar.weight

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ConstellationDialogViewModel : ViewModel() {

    private val channel = Channel<String>(Channel.CONFLATED)
    val flow = channel.receiveAsFlow()

    fun sendConstellation(data: String) {
        channel.trySend(data)
    }
}
