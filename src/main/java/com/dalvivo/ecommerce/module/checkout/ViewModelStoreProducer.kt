/*
 * Returns the ViewModelStore of the owner from ownerProducer. The cast throws ClassCastException
 * if that owner is not a ViewModelStoreOwner.
 */
package com.dalvivo.ecommerce.module.checkout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
