/*
 * Returns the produced owner's ViewModelStore; an owner that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package com.dalvivo.seller.module.order.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
