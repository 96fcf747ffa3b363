/*
 * Supplies a ViewModelStore lazily, calling the owner producer on each invocation and returning
 * that owner's store.
 */
package com.brarelor.module_fortune.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
