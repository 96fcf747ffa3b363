/*
 * Supplies a ViewModelStore lazily: each call asks the producer for its owner and returns that
 * owner's store.
 */
package com.brarelor.module_calendar.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
