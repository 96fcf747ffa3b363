/*
 * Carries a picked name from the grid to the dialog as a one-shot event, and the conflated channel
 * keeps only the newest unread name.
 */
package com.brarelor.module_fortune.ui.constellation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ConstellationFortuneDialogViewModel : ViewModel() {
    private val selectionChannel = Channel<String>(Channel.CONFLATED)
    val selection = selectionChannel.receiveAsFlow()

    fun select(data: String) {
        selectionChannel.trySend(data)
    }
}
