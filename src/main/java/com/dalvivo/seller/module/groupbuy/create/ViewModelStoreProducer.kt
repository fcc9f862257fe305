/*
 * Returns the ViewModelStore of the produced owner; an owner that is not a ViewModelStoreOwner
 * throws ClassCastException.
 */
package com.dalvivo.seller.module.groupbuy.create

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
