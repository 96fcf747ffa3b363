/*
 * Returns the ViewModelStore of whatever owner the producer yields. The producer is called again
 * on every invoke, so the owner is looked up at that moment.
 */
package com.brarelor.module_calendar.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
