/*
 * Returns the owner's ViewModelStore lazily, calling the owner producer again on each invocation,
 * so no store is cached here.
 */
package com.dalvivo.seller.module.category.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
