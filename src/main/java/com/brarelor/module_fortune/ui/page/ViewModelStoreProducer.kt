/*
 * Supplies a ViewModelStore lazily: each call invokes ownerProducer afresh and returns that
 * owner's viewModelStore.
 */
package com.brarelor.module_fortune.ui.page

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
